/*
 * Connects ActivityDetailDlg's three view fields to views found by id under the source view, and
 * clears them in unbind. ButterKnife.bind(this) in the dialog's onCreate creates it.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class ActivityDetailDlg_ViewBinding<T extends ActivityDetailDlg> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityDetailDlg_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name appears in that error.
    target.dialog_detail_bt = Utils.findRequiredViewAsType(source, R.id.dialog_detail_bt, "field 'dialog_detail_bt'", Button.class);
    target.dialog_detail_recy = Utils.findRequiredViewAsType(source, R.id.dialog_detail_recy, "field 'dialog_detail_recy'", RecyclerView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialog_detail_bt = null;
    target.dialog_detail_recy = null;
    target.img_close = null;

    this.target = null;
  }
}
