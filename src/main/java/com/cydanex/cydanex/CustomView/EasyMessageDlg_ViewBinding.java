/*
 * Binds the message text view and the button view of an EasyMessageDlg to its fields in the
 * constructor and clears them in unbind. Unbind may run once per binding; a second call throws
 * because the target reference is already null.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class EasyMessageDlg_ViewBinding<T extends EasyMessageDlg> implements Unbinder {
  protected T target;

  @UiThread
  public EasyMessageDlg_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the source view, or construction throws an exception naming the
    // field.
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tx_info, "field 'tv_info'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_info = null;
    target.tv_ok = null;

    this.target = null;
  }
}
