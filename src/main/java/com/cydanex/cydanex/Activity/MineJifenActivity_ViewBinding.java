/*
 * Binds a MineJifenActivity's tv_jifen_nums text, tv_jfdh text, PullToRefreshRecyclerView,
 * NestedScrollView and back image to its fields. Clicks on tv_jfdh and the back image go to the
 * activity's single onClick. unbind nulls all five fields, removes both listeners and drops the
 * target, and it may run only once.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.cydanex.R;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;

public class MineJifenActivity_ViewBinding<T extends MineJifenActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still reach them
   * to remove their listeners.
   */
  private View tvJfdhView;

  private View imgBackView;

  @UiThread
  public MineJifenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // tv_jifen_nums takes no clicks, so it is only looked up and cast and needs no saved view.
    target.tv_jifen_nums = Utils.findRequiredViewAsType(source, R.id.tv_jifen_nums, "field 'tv_jifen_nums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jfdh, "field 'tv_jfdh' and method 'onClick'");
    target.tv_jfdh = Utils.castView(view, R.id.tv_jfdh, "field 'tv_jfdh'", TextView.class);
    tvJfdhView = view;
    // The anonymous listener holds target, so the target stays reachable from this view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jifen_pullrecy = Utils.findRequiredViewAsType(source, R.id.jifen_pullrecy, "field 'jifen_pullrecy'", PullToRefreshRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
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

    target.tv_jifen_nums = null;
    target.tv_jfdh = null;
    target.jifen_pullrecy = null;
    target.scrollView = null;
    target.img_back = null;

    tvJfdhView.setOnClickListener(null);
    tvJfdhView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
