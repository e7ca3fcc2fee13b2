/*
 * Connects SearchActivity's view fields and click handler to a view tree. The constructor looks up
 * each id in source, casts the view to the field's type and assigns it to the target, and sends
 * clicks on home_message, search_delete and searchresult_delete to target.onClick. Those three
 * views are kept in fields so that unbind can remove their click listeners; unbind also nulls
 * every bound field of the target and can succeed only once.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the home_message click listener.
   */
  private View view2131296603;

  /**
   * Kept only so unbind can remove the search_delete click listener.
   */
  private View view2131297075;

  /**
   * Kept only so unbind can remove the searchresult_delete click listener.
   */
  private View view2131297086;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing; the text names the field and method that need
    // the view, for the error message.
    view = Utils.findRequiredView(source, R.id.home_message, "field 'home_message' and method 'onClick'");
    target.home_message = Utils.castView(view, R.id.home_message, "field 'home_message'", LinearLayout.class);
    view2131296603 = view;
    // The debouncing listener drops repeated clicks that come in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_result = Utils.findRequiredViewAsType(source, R.id.line_result, "field 'line_result'", LinearLayout.class);
    target.line_normal = Utils.findRequiredViewAsType(source, R.id.line_normal, "field 'line_normal'", LinearLayout.class);
    target.rela_result = Utils.findRequiredViewAsType(source, R.id.rela_result, "field 'rela_result'", RelativeLayout.class);
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'onClick'");
    target.search_delete = Utils.castView(view, R.id.search_delete, "field 'search_delete'", TextView.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.search_hot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'search_hot'", RecyclerView.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", RecyclerView.class);
    target.search_result = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'search_result'", RecyclerView.class);
    // searchresult_delete has no field in SearchActivity; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.searchresult_delete, "method 'onClick'");
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home_message = null;
    target.line_result = null;
    target.line_normal = null;
    target.rela_result = null;
    target.ed_search = null;
    target.tv_sure = null;
    target.search_delete = null;
    target.search_hot = null;
    target.search_history = null;
    target.search_result = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click handlers.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;

    this.target = null;
  }
}
