/*
 * Binds an AddressEditActivity's back image, address_title, ac_address_add and four EditTexts to
 * its fields. Clicks on the back image, ac_address_add and et_city go to the activity's single
 * onClick. unbind clears all seven fields, removes the three listeners and detaches the target,
 * and a second call throws.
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

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View acAddressAddView;

  /**
   * et_city is an EditText that also takes clicks, so its view is saved for unbind like the other
   * clickable views.
   */
  private View etCityView;

  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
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
    target.address_title = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'address_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ac_address_add, "field 'ac_address_add' and method 'onClick'");
    target.ac_address_add = Utils.castView(view, R.id.ac_address_add, "field 'ac_address_add'", TextView.class);
    acAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_name, et_phone and et_detail get no listener, so only their fields need clearing later.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_detail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'et_detail'", EditText.class);
    // Found untyped first because the plain view is needed again for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'onClick'");
    target.et_city = Utils.castView(view, R.id.et_city, "field 'et_city'", EditText.class);
    etCityView = view;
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
    // Set to null at the end of the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.address_title = null;
    target.ac_address_add = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_detail = null;
    target.et_city = null;

    // The saved views are used here because the target's fields were just set to null.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    acAddressAddView.setOnClickListener(null);
    acAddressAddView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;

    this.target = null;
  }
}
