/*
 * Binds eight views of a MyActivityRecordsActivity to its fields: the back image,
 * tv_activity_line1/tv1 and line2/tv2, the rela_activity_start and rela_activity_end layouts, and
 * frame_activity. Three of them, the back image and the two layouts, forward clicks to the
 * activity's single onClick. unbind nulls all eight fields, removes the three listeners and
 * detaches the target, and calling it again throws.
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

public class MyActivityRecordsActivity_ViewBinding<T extends MyActivityRecordsActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  /**
   * Clicks are taken on the two RelativeLayouts; the text views bound beside them get no listener.
   */
  private View relaActivityStartView;

  private View relaActivityEndView;

  @UiThread
  public MyActivityRecordsActivity_ViewBinding(final T target, View source) {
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
    // tv_activity_line1 and tv_activity_tv1 are bound by type only and take no clicks.
    target.tv_activity_line1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_line1, "field 'tv_activity_line1'", TextView.class);
    target.tv_activity_tv1 = Utils.findRequiredViewAsType(source, R.id.tv_activity_tv1, "field 'tv_activity_tv1'", TextView.class);
    // If the layout has no rela_activity_start, findRequiredView throws, and the description names
    // both the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.rela_activity_start, "field 'rela_activity_start' and method 'onClick'");
    target.rela_activity_start = Utils.castView(view, R.id.rela_activity_start, "field 'rela_activity_start'", RelativeLayout.class);
    relaActivityStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_activity_line2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_line2, "field 'tv_activity_line2'", TextView.class);
    target.tv_activity_tv2 = Utils.findRequiredViewAsType(source, R.id.tv_activity_tv2, "field 'tv_activity_tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rela_activity_end, "field 'rela_activity_end' and method 'onClick'");
    target.rela_activity_end = Utils.castView(view, R.id.rela_activity_end, "field 'rela_activity_end'", RelativeLayout.class);
    relaActivityEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // frame_activity is bound last and gets no listener; unbind only nulls it.
    target.frame_activity = Utils.findRequiredViewAsType(source, R.id.frame_activity, "field 'frame_activity'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Null after a first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.tv_activity_line1 = null;
    target.tv_activity_tv1 = null;
    target.rela_activity_start = null;
    target.tv_activity_line2 = null;
    target.tv_activity_tv2 = null;
    target.rela_activity_end = null;
    target.frame_activity = null;

    // Listener removal runs after the fields are cleared but uses the saved views, which are still
    // set at this point.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    relaActivityStartView.setOnClickListener(null);
    relaActivityStartView = null;
    relaActivityEndView.setOnClickListener(null);
    relaActivityEndView = null;

    this.target = null;
  }
}
