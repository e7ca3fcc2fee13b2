/*
 * Attaches the fragment's layout views to the target's fields and sends clicks on two of them to
 * the target's onClick. It keeps those two views so that unbind can take their listeners off
 * without looking them up again. The constructor runs once, after the root view exists. unbind
 * then clears every field it set, and a second call throws.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.R;
import com.zhouwei.mzbanner.MZBannerView;

public class ZCFragment_ViewBinding<T extends ZCFragment> implements Unbinder {
  /**
   * Held until unbind, and null afterwards, which is how unbind tells that the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view2131296373;

  private View view2131296886;

  @UiThread
  public ZCFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field, through the description string,
    // when the id is absent or the view has a different type.
    target.loadingLayout_shop = Utils.findRequiredViewAsType(source, R.id.loadingLayout_shop, "field 'loadingLayout_shop'", LoadingLayout.class);
    target.bannerView_shop = Utils.findRequiredViewAsType(source, R.id.bannerView_shop, "field 'bannerView_shop'", MZBannerView.class);
    target.pullToRefreshrecycler_shop = Utils.findRequiredViewAsType(source, R.id.pullToRefreshrecycler_shop, "field 'pullToRefreshrecycler_shop'", PullToRefreshRecyclerView.class);
    // The view is found as a plain View first because the same instance is both cast into a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_sort, "field 'bt_sort' and method 'onClick'");
    target.bt_sort = (TextView) Utils.castView(view, R.id.bt_sort, "field 'bt_sort'", TextView.class);
    view2131296373 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick, which
    // forwards to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_school, "field 'more_school' and method 'onClick'");
    target.more_school = (TextView) Utils.castView(view, R.id.more_school, "field 'more_school'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zc_booktype = Utils.findRequiredViewAsType(source, R.id.zc_booktype, "field 'zc_booktype'", RecyclerView.class);
    target.shop_scroll = Utils.findRequiredViewAsType(source, R.id.shop_scroll, "field 'shop_scroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind, before any listener view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_shop = null;
    target.bannerView_shop = null;
    target.pullToRefreshrecycler_shop = null;
    target.bt_sort = null;
    target.tv_sort = null;
    target.more_school = null;
    target.zc_booktype = null;
    target.shop_scroll = null;

    // Removing the listeners matters because each anonymous listener captures target, so the views
    // would otherwise still reach the fragment.
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;

    // Cleared last, so any later unbind call hits the check above.
    this.target = null;
  }
}
