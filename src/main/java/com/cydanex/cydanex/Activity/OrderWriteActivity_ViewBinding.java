/*
 * Butter Knife binding for OrderWriteActivity. The constructor looks up each view in source, casts
 * it to the field's type, and attaches debouncing click listeners to the back, pay and address
 * views, all of which forward to target.onClick. unbind nulls every field, removes those listeners
 * and drops target, so a second call throws. Utils raises an exception when a required view is
 * missing or has the wrong type.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class OrderWriteActivity_ViewBinding<T extends OrderWriteActivity> implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View viewImgBack;
  private View viewPay;
  private View viewAddressRela;

  @UiThread
  public OrderWriteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops repeated clicks that come in quick succession before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderwrite_img_head = Utils.findRequiredViewAsType(source, R.id.orderwrite_img_head, "field 'orderwrite_img_head'", ImageView.class);
    target.orderwrite_tv_name = Utils.findRequiredViewAsType(source, R.id.orderwrite_tv_name, "field 'orderwrite_tv_name'", TextView.class);
    target.orderwrite_tv_points = Utils.findRequiredViewAsType(source, R.id.orderwrite_tv_points, "field 'orderwrite_tv_points'", TextView.class);
    target.orderwrite_tv_number = Utils.findRequiredViewAsType(source, R.id.orderwrite_tv_number, "field 'orderwrite_tv_number'", TextView.class);
    target.orderwrite_tv_price = Utils.findRequiredViewAsType(source, R.id.orderwrite_tv_price, "field 'orderwrite_tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderwrite_tv_pay, "field 'orderwrite_tv_pay' and method 'onClick'");
    target.orderwrite_tv_pay = Utils.castView(view, R.id.orderwrite_tv_pay, "field 'orderwrite_tv_pay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_detail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'address_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.orderwrite_address_rela, "field 'orderwrite_address_rela' and method 'onClick'");
    target.orderwrite_address_rela = Utils.castView(view, R.id.orderwrite_address_rela, "field 'orderwrite_address_rela'", RelativeLayout.class);
    viewAddressRela = view;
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
    // Guards against a second unbind, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.orderwrite_img_head = null;
    target.orderwrite_tv_name = null;
    target.orderwrite_tv_points = null;
    target.orderwrite_tv_number = null;
    target.orderwrite_tv_price = null;
    target.orderwrite_tv_pay = null;
    target.address_name = null;
    target.address_phone = null;
    target.address_detail = null;
    target.orderwrite_address_rela = null;

    // Listeners are removed before the view references are dropped, so no listener keeps the
    // target activity alive.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewAddressRela.setOnClickListener(null);
    viewAddressRela = null;
    this.target = null;
  }
}
