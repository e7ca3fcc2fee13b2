/*
 * Binds a VipUpdateActivity to its layout. The constructor looks up required views by id in source
 * and fills the activity's fields. It also makes six views call the activity's onClick with the
 * tapped view: the back image, the three line_vip rows, btn_update and go_quanyi. unbind clears
 * the fields and detaches the six listeners; it may run only once, after construction.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class VipUpdateActivity_ViewBinding<T extends VipUpdateActivity> implements Unbinder {
  /**
   * Null once unbind has run; the null check at the start of unbind relies on this.
   */
  protected T target;

  private View imgBackView;

  private View lineVip1View;

  private View lineVip2View;

  private View lineVip3View;

  private View btnUpdateView;

  /**
   * go_quanyi is tracked only here. The activity has no field for it, so this is the sole
   * reference unbind has for removing its listener.
   */
  private View goQuanyiView;

  @UiThread
  public VipUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming both the field and the method from
    // this description. castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_vip1, "field 'line_vip1' and method 'onClick'");
    target.line_vip1 = Utils.castView(view, R.id.line_vip1, "field 'line_vip1'", LinearLayout.class);
    lineVip1View = view;
    // Each line_vipN row is clickable, while its img_vipN image, bound right after, gets no
    // listener. The activity's onClick therefore receives the row itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_vip1 = Utils.findRequiredViewAsType(source, R.id.img_vip1, "field 'img_vip1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_vip2, "field 'line_vip2' and method 'onClick'");
    target.line_vip2 = Utils.castView(view, R.id.line_vip2, "field 'line_vip2'", LinearLayout.class);
    lineVip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_vip2 = Utils.findRequiredViewAsType(source, R.id.img_vip2, "field 'img_vip2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.line_vip3, "field 'line_vip3' and method 'onClick'");
    target.line_vip3 = Utils.castView(view, R.id.line_vip3, "field 'line_vip3'", LinearLayout.class);
    lineVip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_vip3 = Utils.findRequiredViewAsType(source, R.id.img_vip3, "field 'img_vip3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onClick'");
    // btn_update must be a Button in the layout; castView rejects any other view type.
    target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_quanyi, "method 'onClick'");
    goQuanyiView = view;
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

    // Eight activity fields are cleared here. go_quanyi has no field, so it appears only in the
    // listener block below.
    target.img_back = null;
    target.line_vip1 = null;
    target.img_vip1 = null;
    target.line_vip2 = null;
    target.img_vip2 = null;
    target.line_vip3 = null;
    target.img_vip3 = null;
    target.btn_update = null;

    // Listeners are removed through the views saved in the constructor, not through the activity
    // fields nulled above, which is why this order works.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lineVip1View.setOnClickListener(null);
    lineVip1View = null;
    lineVip2View.setOnClickListener(null);
    lineVip2View = null;
    lineVip3View.setOnClickListener(null);
    lineVip3View = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    goQuanyiView.setOnClickListener(null);
    goQuanyiView = null;

    this.target = null;
  }
}
