/*
 * Connects the activity's annotated fields to views in the inflated layout and routes taps on the
 * sort and back buttons to its onClick. unbind reverses all of this. Each lookup is required, so a
 * missing view, or one of the wrong type, fails during construction.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.R;
import com.zhouwei.mzbanner.MZBannerView;

public class BookListActivity_ViewBinding<T extends BookListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view2131296373;

  private View view2131296643;

  @UiThread
  public BookListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.loadingLayout_shop = Utils.findRequiredViewAsType(source, R.id.loadingLayout_shop, "field 'loadingLayout_shop'", LoadingLayout.class);
    target.bannerView_shop = Utils.findRequiredViewAsType(source, R.id.bannerView_shop, "field 'bannerView_shop'", MZBannerView.class);
    target.pullToRefreshrecycler_shop = Utils.findRequiredViewAsType(source, R.id.pullToRefreshrecycler_shop, "field 'pullToRefreshrecycler_shop'", PullToRefreshRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.bt_sort, "field 'bt_sort' and method 'onClick'");
    target.bt_sort = Utils.castView(view, R.id.bt_sort, "field 'bt_sort'", TextView.class);
    view2131296373 = view;
    // DebouncingOnClickListener handles a burst of taps on the view only once, so onClick does not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the view fields and listeners so the activity holds no views afterwards; a second call
   * throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_shop = null;
    target.bannerView_shop = null;
    target.pullToRefreshrecycler_shop = null;
    target.bt_sort = null;
    target.tv_sort = null;
    target.img_back = null;

    view2131296373.setOnClickListener(null);
    view2131296373 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;

    this.target = null;
  }
}
