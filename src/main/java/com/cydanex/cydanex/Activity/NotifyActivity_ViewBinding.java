/*
 * Connects the views in the given source view to NotifyActivity's annotated fields and sends
 * clicks on the back arrow and read-all text to its onClick. unbind clears those fields and both
 * click listeners and may be called only once.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.cydanex.cydanex.R;

public class NotifyActivity_ViewBinding<T extends NotifyActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View tvReadedView;

  @UiThread
  public NotifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looks up a required view, failing with the quoted description if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // A debouncing listener ignores rapid repeat taps before passing the click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rela_result = Utils.findRequiredViewAsType(source, R.id.rela_result, "field 'rela_result'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.nescr, "field 'scroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_readed, "field 'tv_readed' and method 'onClick'");
    target.tv_readed = Utils.castView(view, R.id.tv_readed, "field 'tv_readed'", TextView.class);
    tvReadedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.notify_recy = Utils.findRequiredViewAsType(source, R.id.notify_recy, "field 'notify_recy'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.rela_result = null;
    target.scroll = null;
    target.tv_readed = null;
    target.notify_recy = null;

    // Removes the listeners so the views no longer hold a reference that leads back to the
    // activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvReadedView.setOnClickListener(null);
    tvReadedView = null;

    this.target = null;
  }
}
