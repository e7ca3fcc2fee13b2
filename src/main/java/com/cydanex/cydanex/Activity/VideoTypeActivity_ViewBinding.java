/*
 * Connects VideoTypeActivity's annotated view fields to views in a layout and sends clicks on
 * seven of them to the activity's single onClick method. The constructor looks up each view by id
 * and checks its type, using the description string when a view is missing or of the wrong type.
 * Each clickable view is also kept in a private field, so that unbind can remove its listener.
 * unbind then nulls the activity's fields and these references, and a second call throws.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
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

public class VideoTypeActivity_ViewBinding<T extends VideoTypeActivity> implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, and a null value marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * This field and the six after it keep the clickable views so that unbind can detach their
   * listeners.
   */
  private View view2131296643;

  private View view2131297400;

  private View view2131297143;

  private View view2131297144;

  private View view2131296768;

  private View view2131297245;

  private View view2131297246;

  @UiThread
  public VideoTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because the view is needed both for the typed field and for
    // attaching the listener.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296643 = view;
    // Each listener forwards the clicked view to target.onClick, which picks the action from the
    // view id.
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
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tv_sort' and method 'onClick'");
    target.tv_sort = Utils.castView(view, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    view2131297400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_r1, "field 'sort_r1' and method 'onClick'");
    target.sort_r1 = Utils.castView(view, R.id.sort_r1, "field 'sort_r1'", RelativeLayout.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_r2, "field 'sort_r2' and method 'onClick'");
    target.sort_r2 = Utils.castView(view, R.id.sort_r2, "field 'sort_r2'", RelativeLayout.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rela_sort, like the image and name views, is bound without a click listener.
    target.rela_sort = Utils.findRequiredViewAsType(source, R.id.rela_sort, "field 'rela_sort'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.line_sort, "field 'line_sort' and method 'onClick'");
    target.line_sort = Utils.castView(view, R.id.line_sort, "field 'line_sort'", LinearLayout.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131297246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The frame that the activity's fragment transactions add panes into.
    target.viewPager_frame = Utils.findRequiredViewAsType(source, R.id.viewPager_frame, "field 'viewPager_frame'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields drops its references to the layout's views.
    target.tabLayout = null;
    target.img_back = null;
    target.img1 = null;
    target.img2 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_sort = null;
    target.sort_r1 = null;
    target.sort_r2 = null;
    target.rela_sort = null;
    target.line_sort = null;
    target.tv1 = null;
    target.tv2 = null;
    target.viewPager_frame = null;

    // Removing each listener breaks the link from the view back to target, which the anonymous
    // listeners capture.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297400.setOnClickListener(null);
    view2131297400 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297246.setOnClickListener(null);
    view2131297246 = null;

    // Set last so that a later unbind call fails at the guard above.
    this.target = null;
  }
}
