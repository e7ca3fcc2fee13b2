/*
 * Binds VideoTypeDaKaFragment's single viewPager field to the required ViewPager under source,
 * throwing if the id is absent or of another type, and unbind clears it.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class VideoTypeDaKaFragment_ViewBinding<T extends VideoTypeDaKaFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoTypeDaKaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
