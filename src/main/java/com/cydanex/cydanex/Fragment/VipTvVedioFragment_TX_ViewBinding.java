/*
 * Binds the views of a VipTvVedioFragment_TX into its fields and wires two of them, the play image
 * and the "more" text, to the target's onClick. The constructor does the binding and must run once
 * per view hierarchy. unbind reverses it: it clears the fields and detaches both click listeners.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.SuperVideoPlayer;
import com.cydanex.cydanex.R;

public class VipTvVedioFragment_TX_ViewBinding<T extends VipTvVedioFragment_TX> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable views so that unbind can detach their listeners later.
   */
  private View view2131296648;

  private View view2131297336;

  @UiThread
  public VipTvVedioFragment_TX_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has another type, so a
    // layout mismatch fails here rather than later.
    target.loadingLayout_video = Utils.findRequiredViewAsType(source, R.id.loadingLayout_video, "field 'loadingLayout_video'", LoadingLayout.class);
    target.frame_play = Utils.findRequiredViewAsType(source, R.id.frame_play, "field 'frame_play'", RelativeLayout.class);
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.pv_video, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.img_firstplay, "field 'mPlayBtnView' and method 'onClick'");
    target.mPlayBtnView = Utils.castView(view, R.id.img_firstplay, "field 'mPlayBtnView'", ImageView.class);
    view2131296648 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then forwards
    // the clicked view so the target's onClick can tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_ceobrife = Utils.findRequiredViewAsType(source, R.id.tv_ceobrife, "field 'tv_ceobrife'", TextView.class);
    target.tv_zcdshbrife = Utils.findRequiredViewAsType(source, R.id.tv_zcdshbrife, "field 'tv_zcdshbrife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    view2131297336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_full_tx = Utils.findRequiredViewAsType(source, R.id.line_full_tx, "field 'line_full_tx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_video = null;
    target.frame_play = null;
    target.mSuperVideoPlayer = null;
    target.mPlayBtnView = null;
    target.tv_title = null;
    target.tv_ceobrife = null;
    target.tv_zcdshbrife = null;
    target.tv_more = null;
    target.line_full_tx = null;

    // Removing the listeners drops their hold on the target, so the fragment is not kept reachable
    // through these views.
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131297336.setOnClickListener(null);
    view2131297336 = null;

    this.target = null;
  }
}
