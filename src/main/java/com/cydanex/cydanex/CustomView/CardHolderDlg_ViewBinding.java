/*
 * Looks up three views of the card dialog by id in the source view and stores them in the target's
 * fields. unbind() then sets those fields and its own target to null so the dialog's views can be
 * freed.
 */
package com.cydanex.cydanex.CustomView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class CardHolderDlg_ViewBinding<T extends CardHolderDlg> implements Unbinder {
  protected T target;

  @UiThread
  public CardHolderDlg_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_tosee = Utils.findRequiredViewAsType(source, R.id.tv_tosee, "field 'tv_tosee'", TextView.class);
    // img_close is bound from the view whose id is dlg_close, so the field name and the id differ.
    target.img_close = Utils.findRequiredViewAsType(source, R.id.dlg_close, "field 'img_close'", ImageView.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tosee = null;
    target.img_close = null;
    target.r1 = null;

    this.target = null;
  }
}
