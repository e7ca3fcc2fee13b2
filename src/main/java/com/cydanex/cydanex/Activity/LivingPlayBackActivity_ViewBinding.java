/*
 * Connects LivingPlayBackActivity's view fields and click handling to a view hierarchy, and later
 * undoes that connection. The constructor finds each view in `source` by resource id, assigns it
 * to the matching field of `target`, and routes clicks on the interactive views to
 * `target.onClick`. Views given a listener are also held in private fields, which is how `unbind`
 * later finds them to detach their listeners. `unbind` may be called once: it nulls the activity's
 * view fields, then removes and releases each listener.
 */
package com.cydanex.cydanex.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.SuperVideoPlayer;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.R;

/**
 * Ties the activity to its views and to the listeners that call back into it. Those ties last
 * until `unbind` clears them.
 */
public class LivingPlayBackActivity_ViewBinding<T extends LivingPlayBackActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by `unbind`; the null value is what makes a second `unbind`
   * throw.
   */
  protected T target;

  /**
   * Private handles to the views that received click listeners. The views without an activity
   * field, such as the two `rela_select` rows, `img_back`, `share`, `gift` and `tv_report_`, are
   * reachable here only.
   */
  private View imgFirstplayView;

  private View talkView;

  private View edContentView;

  private View likeView;

  private View commentView;

  private View jianjieImView;

  private View fullTxGoneView;

  private View relaSelect1View;

  private View relaSelect2View;

  private View imgBackView;

  private View shareView;

  private View giftView;

  private View tvReportView;

  /**
   * Must be called on the UI thread. A missing id or a view of the wrong class aborts construction
   * with an exception that quotes the field or method description passed to the lookup.
   */
  @UiThread
  public LivingPlayBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", ScrollBottomScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.frame_play = Utils.findRequiredViewAsType(source, R.id.frame_play, "field 'frame_play'", RelativeLayout.class);
    // The field name does not follow the id: the view with id `pv_video` lands in
    // `mSuperVideoPlayer`. Renaming either side requires changing this line.
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.pv_video, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    // Found once as a plain view, cast into `mPlayBtnView`, stored in `imgFirstplayView` for
    // `unbind`, then given its listener. The same sequence repeats for every clickable view that
    // also has a field.
    view = Utils.findRequiredView(source, R.id.img_firstplay, "field 'mPlayBtnView' and method 'onClick'");
    target.mPlayBtnView = Utils.castView(view, R.id.img_firstplay, "field 'mPlayBtnView'", ImageView.class);
    imgFirstplayView = view;
    // The anonymous listener captures `target`, so the view holds the activity until `unbind`
    // clears the listener. Debouncing drops a click that comes in before the listener has
    // re-enabled itself after the last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_full_tx = Utils.findRequiredViewAsType(source, R.id.line_full_tx, "field 'line_full_tx'", LinearLayout.class);
    target.tv_isselect1 = Utils.findRequiredViewAsType(source, R.id.tv_isselect1, "field 'tv_isselect1'", TextView.class);
    target.tv_isselect2 = Utils.findRequiredViewAsType(source, R.id.tv_isselect2, "field 'tv_isselect2'", TextView.class);
    target.img_isselect1 = Utils.findRequiredViewAsType(source, R.id.img_isselect1, "field 'img_isselect1'", TextView.class);
    target.img_isselect2 = Utils.findRequiredViewAsType(source, R.id.img_isselect2, "field 'img_isselect2'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.talk_menu = Utils.findRequiredViewAsType(source, R.id.talk_menu, "field 'talk_menu'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.talk, "field 'talk' and method 'onClick'");
    target.talk = Utils.castView(view, R.id.talk, "field 'talk'", ImageView.class);
    talkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // An editable text field is wired to the shared click handler as well, so a tap on the input
    // goes through `onClick` like the buttons do.
    view = Utils.findRequiredView(source, R.id.ed_content, "field 'ed_content' and method 'onClick'");
    target.ed_content = Utils.castView(view, R.id.ed_content, "field 'ed_content'", EditText.class);
    edContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views such as this one get no listener and so need no private handle; `unbind`
    // just nulls the activity's field.
    target.talk_r1 = Utils.findRequiredViewAsType(source, R.id.talk_r1, "field 'talk_r1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.like_num = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
    target.wu_text = Utils.findRequiredViewAsType(source, R.id.wu_text, "field 'wu_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jianjie_im, "field 'jianjie_im' and method 'onClick'");
    target.jianjie_im = Utils.castView(view, R.id.jianjie_im, "field 'jianjie_im'", ImageView.class);
    jianjieImView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rela_title = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'rela_title'", RelativeLayout.class);
    // No cast is applied here: the activity's `full_tx_gone` field receives the view as a plain
    // `View`.
    view = Utils.findRequiredView(source, R.id.full_tx_gone, "field 'full_tx_gone' and method 'onClick'");
    target.full_tx_gone = view;
    fullTxGoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both selection rows and the later views through `tv_report_` are bound for clicks only.
    // `onClick` must distinguish every one of these by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.rela_select1, "method 'onClick'");
    relaSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_select2, "method 'onClick'");
    relaSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_, "method 'onClick'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local because the field is nulled right away, yet the activity's fields still have
    // to be cleared.
    T target = this.target;
    // Guards against a double `unbind`, which would otherwise act on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomScrollView = null;
    target.loadingLayout = null;
    target.frame_play = null;
    target.mSuperVideoPlayer = null;
    target.mPlayBtnView = null;
    target.line_full_tx = null;
    target.tv_isselect1 = null;
    target.tv_isselect2 = null;
    target.img_isselect1 = null;
    target.img_isselect2 = null;
    target.tv_number = null;
    target.talk_menu = null;
    target.talk = null;
    target.ed_content = null;
    target.talk_r1 = null;
    target.like = null;
    target.like_num = null;
    target.wu_text = null;
    target.comment = null;
    target.jianjie_im = null;
    target.rela_title = null;
    target.full_tx_gone = null;

    // Each clickable view is detached and forgotten in turn. Without this, the anonymous listeners
    // would keep the activity reachable for as long as the views live.
    imgFirstplayView.setOnClickListener(null);
    imgFirstplayView = null;
    talkView.setOnClickListener(null);
    talkView = null;
    edContentView.setOnClickListener(null);
    edContentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    jianjieImView.setOnClickListener(null);
    jianjieImView = null;
    fullTxGoneView.setOnClickListener(null);
    fullTxGoneView = null;
    relaSelect1View.setOnClickListener(null);
    relaSelect1View = null;
    relaSelect2View.setOnClickListener(null);
    relaSelect2View = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    // After the last handle is cleared, the binding keeps no references to views or the activity.
    // A new instance is needed to bind again.
    tvReportView.setOnClickListener(null);
    tvReportView = null;
  }
}
