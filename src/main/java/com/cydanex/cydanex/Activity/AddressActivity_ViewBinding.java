/*
 * Connects an AddressActivity layout's back image, address_recy list and ac_address_add text to
 * the activity's fields. Clicks on the back image and ac_address_add go to the activity's onClick.
 * unbind nulls the three fields, removes both listeners and detaches the target, and a second call
 * throws.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class AddressActivity_ViewBinding<T extends AddressActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove this view's listener, whose anonymous class holds the target.
   */
  private View imgBackView;

  private View acAddressAddView;

  @UiThread
  public AddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no img_back, and the error names the field and method given in this
    // string.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The listener is debounced: a second click that comes before the main thread re-enables
    // clicks is dropped, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address_recy = Utils.findRequiredViewAsType(source, R.id.address_recy, "field 'address_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ac_address_add, "field 'ac_address_add' and method 'onClick'");
    target.ac_address_add = Utils.castView(view, R.id.ac_address_add, "field 'ac_address_add'", TextView.class);
    acAddressAddView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.address_recy = null;
    target.ac_address_add = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    acAddressAddView.setOnClickListener(null);
    acAddressAddView = null;

    this.target = null;
  }
}
