/*
 * Wires a VipTvProgramActivity to its layout. Each view is found by id in source and most are
 * stored in the activity's fields. Five of them (img_back, tv_sort, line_sort, sort_r1 and
 * sort_r2) send their clicks to the activity's single onClick, which tells them apart by the view
 * it receives. The constructor must run before the activity touches any bound field; unbind
 * reverses both steps and may run only once.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class VipTvProgramActivity_ViewBinding<T extends VipTvProgramActivity> implements Unbinder {
  /**
   * Held so unbind can clear the same activity it filled. It is set to null last in unbind.
   */
  protected T target;

  /**
   * Each of these five fields holds a view that got a click listener, so unbind can detach it.
   * sort_r1 and sort_r2 have no field in the activity and are reachable only through these.
   */
  private View imgBackView;

  private View lineSortView;

  private View sortR1View;

  private View sortR2View;

  private View tvSortView;

  @UiThread
  public VipTvProgramActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so one tap
    // cannot fire onClick twice. Every listener here forwards the tapped view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frame_content = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frame_content'", FrameLayout.class);
    // tabLayout and viewPager are only stored here; linking them together is left to the activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rela_sort = Utils.findRequiredViewAsType(source, R.id.rela_sort, "field 'rela_sort'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'onClick'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    tvSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_sort, "field 'line_sort' and method 'onClick'");
    target.line_sort = Utils.castView(view, R.id.line_sort, "field 'line_sort'", LinearLayout.class);
    lineSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    // Only the listener is bound for sort_r1. The activity has no field for it, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.sort_r1, "method 'onClick'");
    sortR1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_r2, "method 'onClick'");
    sortR2View = view;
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
    // A second call fails here rather than with a NullPointerException on the view fields below,
    // which the first call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields drops its references to the layout, so nothing reaches
    // those views through the activity after this point.
    target.img_back = null;
    target.frame_content = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.rela_sort = null;
    target.tv_sort = null;
    target.line_sort = null;
    target.img1 = null;
    target.img2 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;

    // Removing each listener breaks the link from the view back to this binding and, through the
    // anonymous listener, to the activity. It uses the views saved in the constructor because the
    // activity's fields were just nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    lineSortView.setOnClickListener(null);
    lineSortView = null;
    sortR1View.setOnClickListener(null);
    sortR1View = null;
    sortR2View.setOnClickListener(null);
    sortR2View = null;
    tvSortView.setOnClickListener(null);
    tvSortView = null;

    // Cleared last; from here on the check above rejects any further unbind.
    this.target = null;
  }
}
