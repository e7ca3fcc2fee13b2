/*
 * Binds and clears the two view fields of LivingPlayBackCommentFragment. The constructor finds
 * recycler_talk and img_no_linear in the inflated view by id, and the lookup fails if either is
 * missing or has the wrong type. unbind sets both back to null and may run only once.
 */
package com.cydanex.cydanex.Fragment.Living;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.R;

public class LivingPlayBackCommentFragment_ViewBinding<T extends LivingPlayBackCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LivingPlayBackCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recycler_talk = Utils.findRequiredViewAsType(source, R.id.recycler_talk, "field 'recycler_talk'", PullToRefreshRecyclerView.class);
    target.img_no_linear = Utils.findRequiredViewAsType(source, R.id.img_no_linear, "field 'img_no_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_talk = null;
    target.img_no_linear = null;

    this.target = null;
  }
}
