/*
 * Fills FriendsConsumeActivity's five view fields from a root view and routes clicks on the back
 * image to its onClick. unbind clears those fields and that listener, and only the first call
 * succeeds.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.R;

public class FriendsConsumeActivity_ViewBinding<T extends FriendsConsumeActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public FriendsConsumeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The back image is kept in imgBackView so unbind can remove its listener. The debouncing
    // listener passes the view to onClick, which finishes the screen for that id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rela_invite = Utils.findRequiredViewAsType(source, R.id.rela_invite, "field 'rela_invite'", RelativeLayout.class);
    target.line_invite = Utils.findRequiredViewAsType(source, R.id.line_invite, "field 'line_invite'", LinearLayout.class);
    // The field named scroll is bound to the layout id scoll. The description string names the
    // field in the exception thrown if the id is missing.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scoll, "field 'scroll'", NestedScrollView.class);
    target.recycler_invite = Utils.findRequiredViewAsType(source, R.id.recycler_invite, "field 'recycler_invite'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.rela_invite = null;
    target.line_invite = null;
    target.scroll = null;
    target.recycler_invite = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
