/*
 * Connects HomeFragment's view fields to the views found by id under a source view, and routes
 * clicks on twelve of those views to the fragment's onViewClicked. The constructor looks up each
 * required view, checks its type, assigns it to the target field and, where a click handler
 * exists, keeps the view in a private field and attaches a debouncing listener. Unbind reverses
 * this: it nulls every bound field on the target, detaches each stored listener and then drops the
 * target. After unbind, calling it again throws.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each view{number} field holds one view that has a click listener, kept only so unbind can
   * remove that listener from the same view.
   */
  private View view2131296603;

  private View view2131296601;

  private View view2131296606;

  private View view2131296885;

  private View view2131296886;

  private View view2131296918;

  private View view2131296888;

  /**
   * The same role as the fields above, for another clickable view.
   */
  private View view2131296777;

  private View view2131296821;

  private View view2131296778;

  private View view2131296884;

  /**
   * The last stored view; it has a listener but no matching field on the target.
   */
  private View view2131297058;

  /**
   * Must run on the main thread, because it looks up views and attaches listeners to them.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the id is not found under source; the quoted text
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.home_message, "field 'home_message' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before assigning it, and names the
    // field in the error if the type does not match.
    target.home_message = Utils.castView(view, R.id.home_message, "field 'home_message'", LinearLayout.class);
    // Kept so unbind can clear this view's listener even after the target field has been nulled.
    view2131296603 = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the fragment must
        // tell the sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views that have only a field get no listener and no stored reference; unbind only nulls
    // their field.
    target.img_news = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'img_news'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_address, "field 'home_address' and method 'onViewClicked'");
    target.home_address = Utils.castView(view, R.id.home_address, "field 'home_address'", TextView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "field 'home_search' and method 'onViewClicked'");
    target.home_search = Utils.castView(view, R.id.home_search, "field 'home_search'", LinearLayout.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home_old_recyclerview = Utils.findRequiredViewAsType(source, R.id.home_old_recyclerview, "field 'home_old_recyclerview'", RecyclerView.class);
    target.home_school_recyclerview = Utils.findRequiredViewAsType(source, R.id.home_school_recyclerview, "field 'home_school_recyclerview'", RecyclerView.class);
    target.home_booktype = Utils.findRequiredViewAsType(source, R.id.home_booktype, "field 'home_booktype'", RecyclerView.class);
    target.loadingLayoutMain = Utils.findRequiredViewAsType(source, R.id.loadingLayout_main, "field 'loadingLayoutMain'", LoadingLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.more_old, "field 'more_old' and method 'onViewClicked'");
    target.more_old = Utils.castView(view, R.id.more_old, "field 'more_old'", TextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_school, "field 'more_school' and method 'onViewClicked'");
    target.more_school = Utils.castView(view, R.id.more_school, "field 'more_school'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_brife = Utils.findRequiredViewAsType(source, R.id.tv_brife, "field 'tv_brife'", TextView.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_bookbrife = Utils.findRequiredViewAsType(source, R.id.tv_bookbrife, "field 'tv_bookbrife'", TextView.class);
    // The field bannerViewHome is bound to the id bannerView_yiqidu; the field name and the id
    // differ.
    target.bannerViewHome = Utils.findRequiredViewAsType(source, R.id.bannerView_yiqidu, "field 'bannerViewHome'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.onebook, "field 'onebook' and method 'onViewClicked'");
    target.onebook = Utils.castView(view, R.id.onebook, "field 'onebook'", LinearLayout.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frame_vip = Utils.findRequiredViewAsType(source, R.id.frame_vip, "field 'frame_vip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_vip, "field 'more_vip' and method 'onViewClicked'");
    target.more_vip = Utils.castView(view, R.id.more_vip, "field 'more_vip'", TextView.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.home_vip_recyclerview = Utils.findRequiredViewAsType(source, R.id.home_vip_recyclerview, "field 'home_vip_recyclerview'", RecyclerView.class);
    target.msg_num = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msg_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_button, "field 'live_button' and method 'onViewClicked'");
    target.live_button = Utils.castView(view, R.id.live_button, "field 'live_button'", ImageView.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayout_live_title = Utils.findRequiredViewAsType(source, R.id.relativelayout_live_title, "field 'relativelayout_live_title'", RelativeLayout.class);
    target.goto_live_rela = Utils.findRequiredViewAsType(source, R.id.goto_live_rela, "field 'goto_live_rela'", RelativeLayout.class);
    target.live_img = Utils.findRequiredViewAsType(source, R.id.live_img, "field 'live_img'", ImageView.class);
    target.live_title = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'live_title'", TextView.class);
    target.live_ceo = Utils.findRequiredViewAsType(source, R.id.live_ceo, "field 'live_ceo'", TextView.class);
    target.item_live_state = Utils.findRequiredViewAsType(source, R.id.item_live_state, "field 'item_live_state'", TextView.class);
    target.item_live_state_img = Utils.findRequiredViewAsType(source, R.id.item_live_state_img, "field 'item_live_state_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.meizhou, "field 'meizhou' and method 'onViewClicked'");
    target.meizhou = Utils.castView(view, R.id.meizhou, "field 'meizhou'", TextView.class);
    view2131296821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the two that follow have a click handler but no field on the target, so only
    // the stored reference keeps them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.live_button_, "method 'onViewClicked'");
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_live, "method 'onViewClicked'");
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click binding; the same onViewClicked receives it.
    view = Utils.findRequiredView(source, R.id.saoyisao, "method 'onViewClicked'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails at once instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the fragment no longer holds its views after unbind.
    target.home_message = null;
    target.img_news = null;
    target.home_address = null;
    target.home_search = null;
    target.home_old_recyclerview = null;
    target.home_school_recyclerview = null;
    target.home_booktype = null;
    target.loadingLayoutMain = null;
    target.img1 = null;
    target.img2 = null;
    target.more_old = null;
    target.more_school = null;
    target.tv_name = null;
    target.tv_brife = null;
    target.tv_bookname = null;
    target.tv_bookbrife = null;
    target.bannerViewHome = null;
    target.onebook = null;
    target.frame_vip = null;
    target.more_vip = null;
    target.home_vip_recyclerview = null;
    target.msg_num = null;
    target.live_button = null;
    target.relativelayout_live_title = null;
    target.goto_live_rela = null;
    target.live_img = null;
    target.live_title = null;
    target.live_ceo = null;
    target.item_live_state = null;
    target.item_live_state_img = null;
    target.meizhou = null;

    // Each listener holds the target, so it is removed from the view before the stored reference
    // is dropped; otherwise the view would still keep the target alive.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296821.setOnClickListener(null);
    view2131296821 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;

    // Cleared last, after the fields and listeners are released, so any later call to unbind hits
    // the check at the top.
    this.target = null;
  }
}
