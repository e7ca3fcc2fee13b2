/*
 * Binds a PersonNameActivity's back image, personname_et input and personname_save text to its
 * fields. Clicks on the back image and the save view go to the activity's onClick. unbind nulls
 * the three fields, removes both listeners and detaches the target, and a second call throws.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class PersonNameActivity_ViewBinding<T extends PersonNameActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  /**
   * Named after the layout id ac_personname_save, while the target field is personname_save; the
   * lookups below use the id.
   */
  private View acPersonnameSaveView;

  @UiThread
  public PersonNameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input is only bound; it gets no listener and needs no saved view.
    target.personname_et = Utils.findRequiredViewAsType(source, R.id.ac_personname_et, "field 'personname_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ac_personname_save, "field 'personname_save' and method 'onClick'");
    target.personname_save = Utils.castView(view, R.id.ac_personname_save, "field 'personname_save'", TextView.class);
    acPersonnameSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.personname_et = null;
    target.personname_save = null;

    // The saved views let unbind remove listeners after the target's fields are already null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    acPersonnameSaveView.setOnClickListener(null);
    acPersonnameSaveView = null;

    this.target = null;
  }
}
