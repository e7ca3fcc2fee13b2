/*
 * Binds the fields of a DakaMainAdapter.ViewHolder to views in an inflated item. The constructor
 * looks up each view by id and type, and unbind clears those fields and its own target reference.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and names the field
 * in its message.
 */
package com.cydanex.cydanex.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class DakaMainAdapter$ViewHolder_ViewBinding<T extends DakaMainAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DakaMainAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageViewItemDaka = Utils.findRequiredViewAsType(source, R.id.imageView_item_daka, "field 'imageViewItemDaka'", ImageView.class);
    target.textViewItemNameDaka = Utils.findRequiredViewAsType(source, R.id.textView_item_name_daka, "field 'textViewItemNameDaka'", TextView.class);
    target.textViewItemDescDaka = Utils.findRequiredViewAsType(source, R.id.textView_item_desc_daka, "field 'textViewItemDescDaka'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewItemDaka = null;
    target.textViewItemNameDaka = null;
    target.textViewItemDescDaka = null;

    this.target = null;
  }
}
