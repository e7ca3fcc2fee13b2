/*
 * Connects LiveThirdLiuActivity's fields to views in an inflated layout, and routes clicks on 12
 * views to the activity's single onClick(View). The constructor looks up each required view by ID,
 * assigns it to the target, and installs a debounced listener wherever a click is handled. It also
 * keeps each clickable view in its own field. unbind reverses this: it nulls every target field,
 * detaches the 12 listeners and drops the target, and it may be called only once per binding.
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

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.R;

public class LiveThirdLiuActivity_ViewBinding<T extends LiveThirdLiuActivity> implements Unbinder {
  /**
   * Activity receiving the views; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the following View fields hold the clickable views so that unbind can clear their
   * listeners; within this class they are read nowhere else.
   */
  private View view2131624052;

  private View view2131624045;

  private View view2131624061;

  private View view2131624060;

  private View view2131624056;

  private View view2131624064;

  private View view2131624051;

  private View view2131624050;

  private View view2131624059;

  private View view2131624041;

  private View view2131624062;

  private View view2131624040;

  /**
   * source must already contain every ID used below. The required lookups fail on a missing view,
   * and the typed ones on a view of a different class, so the layout and these types must change
   * together.
   */
  @UiThread
  public LiveThirdLiuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into the target field if the
    // activity has one, stored for unbind and given the listener.
    View view;
    target.bottomScrollView = Utils.findRequiredViewAsType(source, R.id.bottomScrollView, "field 'bottomScrollView'", ScrollBottomScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.frame_play = Utils.findRequiredViewAsType(source, R.id.frame_play, "field 'frame_play'", RelativeLayout.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", TXCloudVideoView.class);
    target.line_full_tx = Utils.findRequiredViewAsType(source, R.id.line_full_tx, "field 'line_full_tx'", LinearLayout.class);
    target.tv_isselect1 = Utils.findRequiredViewAsType(source, R.id.tv_isselect1, "field 'tv_isselect1'", TextView.class);
    target.tv_isselect2 = Utils.findRequiredViewAsType(source, R.id.tv_isselect2, "field 'tv_isselect2'", TextView.class);
    // img_isselect1 and img_isselect2 are bound as TextView, so the layout must declare TextViews
    // for those IDs.
    target.img_isselect1 = Utils.findRequiredViewAsType(source, R.id.img_isselect1, "field 'img_isselect1'", TextView.class);
    target.img_isselect2 = Utils.findRequiredViewAsType(source, R.id.img_isselect2, "field 'img_isselect2'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.talk_menu = Utils.findRequiredViewAsType(source, R.id.talk_menu, "field 'talk_menu'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.talk, "field 'talk' and method 'onClick'");
    target.talk = Utils.castView(view, R.id.talk, "field 'talk'", ImageView.class);
    view2131624052 = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable it posts after the previous one, so a fast double tap reaches onClick once. Every
    // listener calls the same target.onClick, which must tell the views apart by the view it is
    // passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_content, "field 'ed_content' and method 'onClick'");
    target.ed_content = Utils.castView(view, R.id.ed_content, "field 'ed_content'", EditText.class);
    view2131624045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.talk_r1 = Utils.findRequiredViewAsType(source, R.id.talk_r1, "field 'talk_r1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.like, "field 'like' and method 'onClick'");
    target.like = Utils.castView(view, R.id.like, "field 'like'", ImageView.class);
    view2131624061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.like_num = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'like_num'", TextView.class);
    target.wu_text = Utils.findRequiredViewAsType(source, R.id.wu_text, "field 'wu_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment, "field 'comment' and method 'onClick'");
    target.comment = Utils.castView(view, R.id.comment, "field 'comment'", ImageView.class);
    view2131624060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jianjie_im, "field 'jianjie_im' and method 'onClick'");
    target.jianjie_im = Utils.castView(view, R.id.jianjie_im, "field 'jianjie_im'", ImageView.class);
    view2131624056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.rela_title = Utils.findRequiredViewAsType(source, R.id.rela_title, "field 'rela_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.full_tx_gone, "field 'full_tx_gone' and method 'onClick'");
    // full_tx_gone is assigned without a cast, so the target field accepts any View.
    target.full_tx_gone = view;
    view2131624064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_, "field 'tv_report_' and method 'onClick'");
    target.tv_report_ = Utils.castView(view, R.id.tv_report_, "field 'tv_report_'", TextView.class);
    view2131624051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rela_select1, rela_select2, img_back, share and gift have no field on the target. They are
    // found only to attach onClick, so the description string names just the method.
    view = Utils.findRequiredView(source, R.id.rela_select1, "method 'onClick'");
    view2131624050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_select2, "method 'onClick'");
    view2131624059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131624041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131624062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift, "method 'onClick'");
    view2131624040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws rather than
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the 22 target fields drops the activity's references to these views.
    target.bottomScrollView = null;
    target.loadingLayout = null;
    target.frame_play = null;
    target.video_view = null;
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
    target.tv_report_ = null;

    // Each stored view loses its listener before the field is released, so a later click can no
    // longer reach onClick on the activity.
    view2131624052.setOnClickListener(null);
    view2131624052 = null;
    view2131624045.setOnClickListener(null);
    view2131624045 = null;
    view2131624061.setOnClickListener(null);
    view2131624061 = null;
    view2131624060.setOnClickListener(null);
    view2131624060 = null;
    view2131624056.setOnClickListener(null);
    view2131624056 = null;
    view2131624064.setOnClickListener(null);
    view2131624064 = null;
    view2131624051.setOnClickListener(null);
    view2131624051 = null;
    view2131624050.setOnClickListener(null);
    view2131624050 = null;
    view2131624059.setOnClickListener(null);
    view2131624059 = null;
    view2131624041.setOnClickListener(null);
    view2131624041 = null;
    view2131624062.setOnClickListener(null);
    view2131624062 = null;
    view2131624040.setOnClickListener(null);
    view2131624040 = null;

    // Cleared last; from here on target is null, which the check at the top of unbind relies on.
    this.target = null;
  }
}
