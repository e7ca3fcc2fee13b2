/*
 * Connects a VipTvDetailActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view by id in source, stores it in the activity's fields, and routes
 * clicks on img_back and tv_invite to the activity's onClick. unbind undoes all of this; it must
 * run after the constructor and at most once.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class VipTvDetailActivity_ViewBinding<T extends VipTvDetailActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set here, because unbind nulls the
   * activity's own field for this view first.
   */
  private View imgBackView;

  private View tvInviteView;

  @UiThread
  public VipTvDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception that findRequiredView throws when the layout
    // has no view with this id, so a missing view fails at bind time rather than later as a null
    // field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onClick'");
    // tv_invite is bound as an ImageView; castView throws if the layout's view has a different
    // type.
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", ImageView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rela_title = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'rela_title'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.frame_content = null;
    target.tv_invite = null;
    target.tv_title = null;
    target.rela_title = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;

    this.target = null;
  }
}
