/*
 * Connects a ModifyPassword instance to its layout. The constructor finds each required view in
 * source by id, stores it in the matching target field, and forwards clicks on img_back and
 * modify_bt to target.onClick through debouncing listeners. The two clickable views are kept so
 * that unbind can detach their listeners before clearing every field.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class ModifyPassword_ViewBinding<T extends ModifyPassword> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View imgBackView;

  private View modifyBtView;

  @UiThread
  public ModifyPassword_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, with a message naming the field and method, if the layout lacks this id, so a
    // missing view shows up at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // Wrapped in DebouncingOnClickListener so that quick repeated taps are not all delivered to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_modifyold = Utils.findRequiredViewAsType(source, R.id.edit_modifyold, "field 'edit_modifyold'", EditText.class);
    target.edit_modifynew = Utils.findRequiredViewAsType(source, R.id.edit_modifynew, "field 'edit_modifynew'", EditText.class);
    target.edit_modifynewagin = Utils.findRequiredViewAsType(source, R.id.edit_modifynewagin, "field 'edit_modifynewagin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_bt, "field 'modify_bt' and method 'onClick'");
    target.modify_bt = Utils.castView(view, R.id.modify_bt, "field 'modify_bt'", Button.class);
    modifyBtView = view;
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
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.edit_modifyold = null;
    target.edit_modifynew = null;
    target.edit_modifynewagin = null;
    target.modify_bt = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    modifyBtView.setOnClickListener(null);
    modifyBtView = null;

    this.target = null;
  }
}
