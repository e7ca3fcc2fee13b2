/*
 * Binds the line_detail, tv_join and img_back fields of ActivityDetail to views found in source,
 * and routes taps on the join button and the back image to target.OnClick. unbind clears those
 * fields, removes both click listeners and drops the target. Any further call to unbind then
 * throws.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class ActivityDetail_ViewBinding<T extends ActivityDetail> implements Unbinder {
  protected T target;

  private View view2131297325;

  private View view2131296643;

  @UiThread
  public ActivityDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field, so a missing view id is reported by field
    // name.
    target.line_detail = Utils.findRequiredViewAsType(source, R.id.line_detail, "field 'line_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'OnClick'");
    target.tv_join = Utils.castView(view, R.id.tv_join, "field 'tv_join'", TextView.class);
    view2131297325 = view;
    // The debouncing listener drops repeat taps that come too quickly, so join is not started
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line_detail = null;
    target.tv_join = null;
    target.img_back = null;

    // Removing the listeners leaves the views with no reference back to the activity after
    // unbinding.
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;

    this.target = null;
  }
}
