/*
 * Wires a VedioFragment_TX to the views of its layout. The constructor fetches every required view
 * from source, casts it and assigns it to the target field of the same name. The first-play image
 * is wired to target.onClick through a debounced listener. unbind clears the same fields, detaches
 * that listener and forgets the target; calling it again throws.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.R;

public class VedioFragment_TX_ViewBinding<T extends VedioFragment_TX> implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Reference to the play button, kept so its listener can be removed during unbind.
   */
  private View playBtnView;

  @UiThread
  public VedioFragment_TX_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw when an id is absent from source or the view cannot be cast to the
    // requested class.
    target.loadingLayout_video = Utils.findRequiredViewAsType(source, R.id.loadingLayout_video, "field 'loadingLayout_video'", LoadingLayout.class);
    target.frame_play = Utils.findRequiredViewAsType(source, R.id.frame_play, "field 'frame_play'", RelativeLayout.class);
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.pv_video, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    View view;
    // Fetched uncast, so one reference serves both the typed field and the click wiring.
    view = Utils.findRequiredView(source, R.id.img_firstplay, "field 'mPlayBtnView' and method 'onClick'");
    target.mPlayBtnView = Utils.castView(view, R.id.img_firstplay, "field 'mPlayBtnView'", ImageView.class);
    playBtnView = view;
    // Repeated quick taps are suppressed before the call reaches target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frame_book = Utils.findRequiredViewAsType(source, R.id.frame_book, "field 'frame_book'", FrameLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_brife = Utils.findRequiredViewAsType(source, R.id.tv_brife, "field 'tv_brife'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.line_full_tx = Utils.findRequiredViewAsType(source, R.id.line_full_tx, "field 'line_full_tx'", LinearLayout.class);
    target.bookcontent_img = Utils.findRequiredViewAsType(source, R.id.bookcontent_img, "field 'bookcontent_img'", ImageView.class);
    target.bookcontent_title = Utils.findRequiredViewAsType(source, R.id.bookcontent_title, "field 'bookcontent_title'", TextView.class);
    target.bookcontent_author = Utils.findRequiredViewAsType(source, R.id.bookcontent_author, "field 'bookcontent_author'", TextView.class);
    target.bookcontent_content = Utils.findRequiredViewAsType(source, R.id.bookcontent_content, "field 'bookcontent_content'", TextView.class);
    target.buy_good_books = Utils.findRequiredViewAsType(source, R.id.buy_good_books, "field 'buy_good_books'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingLayout_video = null;
    target.frame_play = null;
    target.mSuperVideoPlayer = null;
    target.mPlayBtnView = null;
    target.frame_book = null;
    target.img_head = null;
    target.tv_name = null;
    target.tv_brife = null;
    target.tv_reason = null;
    target.line_full_tx = null;
    target.bookcontent_img = null;
    target.bookcontent_title = null;
    target.bookcontent_author = null;
    target.bookcontent_content = null;
    target.buy_good_books = null;
    // Detaching the listener drops its reference to target before the binding forgets the view.
    playBtnView.setOnClickListener(null);
    playBtnView = null;

    this.target = null;
  }
}
