/*
 * Connects PeopleReadingActivity's annotated fields and click handler to the inflated layout. The
 * constructor finds each required view by id and casts it into the target's field. For img_back
 * and tv_exchange it also attaches a debouncing listener that forwards to target.onClick. unbind
 * nulls those fields, detaches the two listeners and drops the target, so the bindings can be
 * cleared only once and a second call throws.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.R;

public class PeopleReadingActivity_ViewBinding<T extends PeopleReadingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can still detach this view's listener after the target's field has
   * been nulled.
   */
  private View imgBackView;

  private View tvExchangeView;

  @UiThread
  public PeopleReadingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_booknum = Utils.findRequiredViewAsType(source, R.id.tv_booknum, "field 'tv_booknum'", TextView.class);
    target.tv_booktime = Utils.findRequiredViewAsType(source, R.id.tv_booktime, "field 'tv_booktime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tv_exchange' and method 'onClick'");
    target.tv_exchange = Utils.castView(view, R.id.tv_exchange, "field 'tv_exchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id spelled scoll is bound to the field named scroll.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scoll, "field 'scroll'", NestedScrollView.class);
    target.peopleread_recy = Utils.findRequiredViewAsType(source, R.id.peopleread_recy, "field 'peopleread_recy'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.tv_booknum = null;
    target.tv_booktime = null;
    target.tv_exchange = null;
    target.scroll = null;
    target.peopleread_recy = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;

    this.target = null;
  }
}
