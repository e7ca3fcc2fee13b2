/*
 * Binds JifenDuihuanActivity's views to its fields and sends taps on the back button and the three
 * header rows to its onClick, then releases them on unbind. The constructor resolves every view
 * from the source by id. Unbind clears the seven fields and the four listeners and may run only
 * once.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;

public class JifenDuihuanActivity_ViewBinding<T extends JifenDuihuanActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds a clickable view so that unbind can remove its listener later.
   */
  private View view2131296643;

  private View view2131296709;

  private View view2131296710;

  private View view2131296708;

  @UiThread
  public JifenDuihuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if the id is absent, so the layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296643 = view;
    // All four listeners call the same onClick, which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jfdh_line_jifen, "field 'jfdh_line_jifen' and method 'onClick'");
    target.jfdh_line_jifen = Utils.castView(view, R.id.jfdh_line_jifen, "field 'jfdh_line_jifen'", LinearLayout.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jfdh_line_records, "field 'jfdh_line_records' and method 'onClick'");
    target.jfdh_line_records = Utils.castView(view, R.id.jfdh_line_records, "field 'jfdh_line_records'", LinearLayout.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jfdh_line_gets, "field 'jfdh_line_gets' and method 'onClick'");
    target.jfdh_line_gets = Utils.castView(view, R.id.jfdh_line_gets, "field 'jfdh_line_gets'", LinearLayout.class);
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get only a typed field assignment and no listener.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.jfdh_tv_jifen = Utils.findRequiredViewAsType(source, R.id.jfdh_tv_jifen, "field 'jfdh_tv_jifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after target has been set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.jfdh_line_jifen = null;
    target.jfdh_line_records = null;
    target.jfdh_line_gets = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.jfdh_tv_jifen = null;

    // Removing the listeners breaks the link from each view back to target through its anonymous
    // listener.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
