/*
 * Binds four text views of the live-talk dialog into the target's fields and clears them again.
 * The constructor expects the inflated layout as source and fails if any of the four ids is
 * missing. unbind() may run only once, because it nulls the stored target and throws when called
 * again.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class LivingKaiboYuyuehDlg_ViewBinding<T extends LivingKaiboYuyuehDlg> implements Unbinder {
  protected T target;

  @UiThread
  public LivingKaiboYuyuehDlg_ViewBinding(T target, View source) {
    this.target = target;

    // Each call passes a readable field description that is used in the exception message when the
    // view is missing or has another type.
    target.dialog_living_ceo = Utils.findRequiredViewAsType(source, R.id.dialog_living_ceo, "field 'dialog_living_ceo'", TextView.class);
    target.dialog_living_time = Utils.findRequiredViewAsType(source, R.id.dialog_living_time, "field 'dialog_living_time'", TextView.class);
    target.dialog_living_title = Utils.findRequiredViewAsType(source, R.id.dialog_living_title, "field 'dialog_living_title'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialog_living_ceo = null;
    target.dialog_living_time = null;
    target.dialog_living_title = null;
    target.tv_close = null;

    this.target = null;
  }
}
