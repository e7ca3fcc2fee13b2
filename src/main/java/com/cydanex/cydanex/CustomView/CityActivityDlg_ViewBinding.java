/*
 * Binds six views of a CityActivityDlg: the constructor looks up each id in the given source view
 * and stores the view in the matching field of the target, and unbind sets those fields back to
 * null. The constructor must run before unbind, and unbind works once per binding.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.cydanex.cydanex.R;

public class CityActivityDlg_ViewBinding<T extends CityActivityDlg> implements Unbinder {
  protected T target;

  @UiThread
  public CityActivityDlg_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type, so the layout must contain all six ids.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'tv_title'", TextView.class);
    target.img_activity_head = Utils.findRequiredViewAsType(source, R.id.img_activity_head, "field 'img_activity_head'", RoundedImageView.class);
    target.tv_lookdetail = Utils.findRequiredViewAsType(source, R.id.lookdetail, "field 'tv_lookdetail'", TextView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_time = null;
    target.tv_title = null;
    target.img_activity_head = null;
    target.tv_lookdetail = null;
    target.img_close = null;

    // Clearing the stored target is what makes a second unbind call throw instead of clearing the
    // fields twice.
    this.target = null;
  }
}
