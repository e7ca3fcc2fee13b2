/*
 * Connects LivingNoticeActivity's view fields and click handling to a view hierarchy, and later
 * undoes that connection. The constructor looks up each view in `source` by resource id, stores it
 * in the matching field of `target`, and wires the clickable views to `target.OnClick`. Each
 * clickable view is also kept in a private field so that `unbind` can detach its listener.
 * `unbind` can run once per instance: it clears the activity's view fields, then removes and
 * forgets every listener it set.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.R;

/**
 * Holds the activity, and the views whose listeners call back into it, from construction until
 * `unbind`.
 */
public class LivingNoticeActivity_ViewBinding<T extends LivingNoticeActivity> implements Unbinder {
  /**
   * Non-null from the constructor until `unbind`; `unbind` uses a null value to detect that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * These view fields exist only so `unbind` can remove the click listeners the constructor set;
   * the activity never sees them.
   */
  private View kaiboView;

  private View kaiboUnderscoreView;

  private View shareView;

  private View sendView;

  private View edTalkView;

  private View imgBackView;

  private View tvReportView;

  /**
   * Must run on the UI thread. Every lookup is required, so a layout without one of these ids, or
   * with a view of an unexpected type, stops construction with an exception naming the field or
   * method.
   */
  @UiThread
  public LivingNoticeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into the activity's field
    // if it has one, saved for `unbind`, then given its listener.
    View view;
    // The quoted description only feeds the exception message if the id is missing or the view
    // cannot be cast to the given class.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.all_time = Utils.findRequiredViewAsType(source, R.id.all_time, "field 'all_time'", TextView.class);
    target.ceo_name = Utils.findRequiredViewAsType(source, R.id.ceo_name, "field 'ceo_name'", TextView.class);
    target.live_desc = Utils.findRequiredViewAsType(source, R.id.live_desc, "field 'live_desc'", TextView.class);
    target.recycler_talk = Utils.findRequiredViewAsType(source, R.id.recycler_talk, "field 'recycler_talk'", PullToRefreshRecyclerView.class);
    target.img_no_linear = Utils.findRequiredViewAsType(source, R.id.img_no_linear, "field 'img_no_linear'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", ScrollBottomScrollView.class);
    // The view is first found untyped so the same instance can be both cast into `target.kaibo`
    // and kept in `kaiboView` for listener removal.
    view = Utils.findRequiredView(source, R.id.kaibo, "field 'kaibo' and method 'OnClick'");
    target.kaibo = Utils.castView(view, R.id.kaibo, "field 'kaibo'", TextView.class);
    kaiboView = view;
    // The listener captures `target`, so the view keeps the activity reachable until `unbind`
    // removes it. The debouncing base class drops a click that arrives before it has re-enabled
    // itself after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Shares the single `OnClick` handler with the other clickable views, so that handler has to
    // tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.kaibo_, "field 'kaibo_' and method 'OnClick'");
    target.kaibo_ = Utils.castView(view, R.id.kaibo_, "field 'kaibo_'", TextView.class);
    kaiboUnderscoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.question_title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'question_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'OnClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'OnClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_talk, "field 'ed_talk' and method 'OnClick'");
    target.ed_talk = Utils.castView(view, R.id.ed_talk, "field 'ed_talk'", EditText.class);
    edTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.talk_r1 = Utils.findRequiredViewAsType(source, R.id.talk_r1, "field 'talk_r1'", RelativeLayout.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    target.top_pic_img = Utils.findRequiredViewAsType(source, R.id.top_pic_img, "field 'top_pic_img'", ImageView.class);
    target.mDays_Tv = Utils.findRequiredViewAsType(source, R.id.days_tv, "field 'mDays_Tv'", TextView.class);
    target.mHours_Tv = Utils.findRequiredViewAsType(source, R.id.hours_tv, "field 'mHours_Tv'", TextView.class);
    target.mMinutes_Tv = Utils.findRequiredViewAsType(source, R.id.minutes_tv, "field 'mMinutes_Tv'", TextView.class);
    target.mSeconds_Tv = Utils.findRequiredViewAsType(source, R.id.seconds_tv, "field 'mSeconds_Tv'", TextView.class);
    // Bound only for its click; the activity has no field for this view, so only `imgBackView`
    // refers to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_, "method 'OnClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be nulled first while the fields below are still cleared
    // through the local.
    T target = this.target;
    // A second `unbind` call fails here instead of clearing fields on a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.all_time = null;
    target.ceo_name = null;
    target.live_desc = null;
    target.recycler_talk = null;
    target.img_no_linear = null;
    target.loadingLayout = null;
    target.bottomScrollView = null;
    target.kaibo = null;
    target.kaibo_ = null;
    target.question_title = null;
    target.share = null;
    target.send = null;
    target.ed_talk = null;
    target.ed_content = null;
    target.talk_r1 = null;
    target.r1 = null;
    target.top_pic_img = null;
    target.mDays_Tv = null;
    target.mHours_Tv = null;
    target.mMinutes_Tv = null;
    target.mSeconds_Tv = null;

    // Removing each listener drops the anonymous class's hold on the activity; after this the
    // binding keeps no view references.
    kaiboView.setOnClickListener(null);
    kaiboView = null;
    kaiboUnderscoreView.setOnClickListener(null);
    kaiboUnderscoreView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    edTalkView.setOnClickListener(null);
    edTalkView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
