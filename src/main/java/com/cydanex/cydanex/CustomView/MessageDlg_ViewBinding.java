/*
 * Binds the seven views that MessageDlg uses (four text views and three plain views) to its fields
 * when constructed, and sets all of them back to null in unbind. Construction must come before
 * unbind, and unbind works once per binding; a second call throws because the target has already
 * been cleared.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class MessageDlg_ViewBinding<T extends MessageDlg> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDlg_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'tv_title1'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tx_info, "field 'tv_info'", TextView.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'tv_cancle'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'tv_ok'", TextView.class);
    // These three views are looked up without a type cast because their fields are declared as
    // View; a missing id still throws.
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v_2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v_3, "field 'v3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title1 = null;
    target.tv_info = null;
    target.tv_cancle = null;
    target.tv_ok = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;

    this.target = null;
  }
}
