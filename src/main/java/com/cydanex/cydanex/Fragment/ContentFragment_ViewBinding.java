/*
 * Connects ContentFragment's five annotated view fields to views in an inflated layout and clears
 * them again. The constructor looks each view up by id with its expected type. unbind sets all
 * five fields to null and drops the target, so it can succeed only once per binding.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.R;

public class ContentFragment_ViewBinding<T extends ContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, naming the
    // field in its message.
    target.loadingLayout_content = Utils.findRequiredViewAsType(source, R.id.loadingLayout_content, "field 'loadingLayout_content'", LoadingLayout.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_bookcontent = Utils.findRequiredViewAsType(source, R.id.tv_bookcontent, "field 'tv_bookcontent'", TextView.class);
    target.tv_ms = Utils.findRequiredViewAsType(source, R.id.tv_ms, "field 'tv_ms'", TextView.class);
    target.img_book = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'img_book'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_content = null;
    target.tv_bookname = null;
    target.tv_bookcontent = null;
    target.tv_ms = null;
    target.img_book = null;

    this.target = null;
  }
}
