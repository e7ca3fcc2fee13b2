/*
 * Binds a JifenRecordsActivity's rela_result layout, PullToRefreshRecyclerView, NestedScrollView
 * and back image to its fields. Only the back image gets a listener, which forwards to the
 * activity's onClick. unbind clears the four fields, removes that listener and detaches the
 * target.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;

public class JifenRecordsActivity_ViewBinding<T extends JifenRecordsActivity> implements Unbinder {
  protected T target;

  /**
   * The one clickable view, kept so unbind can remove its listener.
   */
  private View imgBackView;

  @UiThread
  public JifenRecordsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rela_result = Utils.findRequiredViewAsType(source, R.id.rela_result, "field 'rela_result'", RelativeLayout.class);
    target.jifenrecords_recy = Utils.findRequiredViewAsType(source, R.id.jifenrecords_recy, "field 'jifenrecords_recy'", PullToRefreshRecyclerView.class);
    // The field name scroll differs from the layout id nescr, so renaming either side breaks this
    // lookup or the field reference.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.nescr, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rela_result = null;
    target.jifenrecords_recy = null;
    target.scroll = null;
    target.img_back = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
