/*
 * Wires the views of an inflated layout into the fields of a MediaFragment_TX, and detaches them
 * again when the fragment is done with them. The constructor looks up every view by its resource
 * id under the given root, casts it to the field's type and stores it on the target. Twenty of
 * those views also get a debouncing click listener that forwards to the target's single
 * onViewClicked(View) method, so that method must tell them apart by the clicked view. unbind()
 * reverses both steps and may run only once per binding; a second call throws.
 */
package com.cydanex.cydanex.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.R;

public class MediaFragment_TX_ViewBinding<T extends MediaFragment_TX> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind(); unbind() treats null here as
   * "already unbound", which is how a repeated call is detected.
   */
  protected T target;

  /**
   * Each ...ClickView field keeps its own reference to a view that has a listener, because
   * unbind() nulls the target's fields first and still needs these references to remove the
   * listeners afterwards.
   */
  private View rela_select1ClickView;

  private View rela_select2ClickView;

  private View rela_select3ClickView;

  private View tv_collectionClickView;

  private View tv_guanzhuClickView;

  private View tv_reportClickView;

  private View ed_talkClickView;

  private View img_backClickView;

  private View tv_inviteClickView;

  private View more_bookClickView;

  private View re_reading1ClickView;

  private View re_reading2ClickView;

  private View imageView_last_readClickView;

  private View imageView_last_read_1ClickView;

  private View imageView_next_readClickView;

  private View imageView_next_read_1ClickView;

  private View imageView_start_readClickView;

  private View imageView_start_read_1ClickView;

  private View tv_roteClickView;

  private View tv_rote_1ClickView;

  /**
   * Must run on the main thread, after the layout under source has been inflated. Any id missing
   * from that layout, or any view of the wrong class, makes a lookup throw, so a half-bound
   * fragment cannot come out of this constructor.
   */
  @UiThread
  public MediaFragment_TX_ViewBinding(final T target, View source) {
    // Stored before any lookup because the listeners below capture target directly, while unbind()
    // reaches it only through this field.
    this.target = target;

    // Reused for each clickable view: first holds the uncast view, then is stored in the matching
    // ...ClickView field and gets the listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text only names
    // the field in the exception message when the id is absent or the class does not match.
    target.loadingLayoutRead = Utils.findRequiredViewAsType(source, R.id.loadingLayout_read, "field 'loadingLayoutRead'", LoadingLayout.class);
    target.dakareading_framelayout = Utils.findRequiredViewAsType(source, R.id.dakareading_framelayout, "field 'dakareading_framelayout'", FrameLayout.class);
    // Clickable views are first found as plain View so that the same reference can be cast for the
    // field and also kept for the listener. The message names both the field and onViewClicked,
    // since both depend on this id.
    view = Utils.findRequiredView(source, R.id.rela_select1, "field 'rela_select1' and method 'onViewClicked'");
    // castView fails here if the layout declares rela_select1 as something other than a
    // RelativeLayout.
    target.rela_select1 = Utils.castView(view, R.id.rela_select1, "field 'rela_select1'", RelativeLayout.class);
    rela_select1ClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on in a task posted to the main thread. Example: if img_back and tv_invite are tapped within
    // the same frame, only the first tap reaches onViewClicked and the second is dropped. The
    // debounce works across buttons, not per button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this class calls this same method with the clicked view, so
        // adding a new clickable id here also needs a matching case in the target's onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_select2, "field 'rela_select2' and method 'onViewClicked'");
    target.rela_select2 = Utils.castView(view, R.id.rela_select2, "field 'rela_select2'", RelativeLayout.class);
    rela_select2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_select3, "field 'rela_select3' and method 'onViewClicked'");
    target.rela_select3 = Utils.castView(view, R.id.rela_select3, "field 'rela_select3'", RelativeLayout.class);
    rela_select3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only looked up and cast; the target handles them in its
    // own code.
    target.tv_isselect1 = Utils.findRequiredViewAsType(source, R.id.tv_isselect1, "field 'tv_isselect1'", TextView.class);
    target.tv_isselect2 = Utils.findRequiredViewAsType(source, R.id.tv_isselect2, "field 'tv_isselect2'", TextView.class);
    target.tv_isselect3 = Utils.findRequiredViewAsType(source, R.id.tv_isselect3, "field 'tv_isselect3'", TextView.class);
    // These three are bound as TextView, so the target's fields and the layout must both use a
    // TextView subclass for these ids.
    target.img_isselect1 = Utils.findRequiredViewAsType(source, R.id.img_isselect1, "field 'img_isselect1'", TextView.class);
    target.img_isselect2 = Utils.findRequiredViewAsType(source, R.id.img_isselect2, "field 'img_isselect2'", TextView.class);
    target.img_isselect3 = Utils.findRequiredViewAsType(source, R.id.img_isselect3, "field 'img_isselect3'", TextView.class);
    // The same find, cast, store and listen sequence as for rela_select1. The order of these
    // blocks does not matter, because each lookup depends only on source.
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onViewClicked'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    tv_collectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    tv_guanzhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClicked'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    tv_reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The EditText ed_talk gets a click listener like the buttons, while ed_content below is only
    // bound and gets none.
    view = Utils.findRequiredView(source, R.id.ed_talk, "field 'ed_talk' and method 'onViewClicked'");
    target.ed_talk = Utils.castView(view, R.id.ed_talk, "field 'ed_talk'", EditText.class);
    ed_talkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    img_backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onViewClicked'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    tv_inviteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three RecyclerViews are only bound here; adapters and layout managers have to be set by
    // the target before they show anything.
    target.recycler_yiqidu = Utils.findRequiredViewAsType(source, R.id.recycler_yiqidu, "field 'recycler_yiqidu'", RecyclerView.class);
    target.recycler_book = Utils.findRequiredViewAsType(source, R.id.recycler_book, "field 'recycler_book'", RecyclerView.class);
    target.recycler_like = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'recycler_like'", RecyclerView.class);
    target.talk_r1 = Utils.findRequiredViewAsType(source, R.id.talk_r1, "field 'talk_r1'", RelativeLayout.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    // recycler_talk uses the library's PullToRefreshRecyclerView type, so the layout must declare
    // that class for this id and not a plain RecyclerView.
    target.recycler_talk = Utils.findRequiredViewAsType(source, R.id.recycler_talk, "field 'recycler_talk'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_book, "field 'more_book' and method 'onViewClicked'");
    target.more_book = Utils.castView(view, R.id.more_book, "field 'more_book'", TextView.class);
    more_bookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the project's own ScrollBottomScrollView; any scroll callbacks it offers are
    // attached by the target, not here.
    target.dakaread_scroll = Utils.findRequiredViewAsType(source, R.id.dakaread_scroll, "field 'dakaread_scroll'", ScrollBottomScrollView.class);
    view = Utils.findRequiredView(source, R.id.re_reading1, "field 're_reading1' and method 'onViewClicked'");
    target.re_reading1 = Utils.castView(view, R.id.re_reading1, "field 're_reading1'", RelativeLayout.class);
    re_reading1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_reading2, "field 're_reading2' and method 'onViewClicked'");
    target.re_reading2 = Utils.castView(view, R.id.re_reading2, "field 're_reading2'", RelativeLayout.class);
    re_reading2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The block from here to img_no_linear is lookup and cast only, with no listeners, so none of
    // these views needs a ClickView field or cleanup beyond nulling.
    target.re_recy1 = Utils.findRequiredViewAsType(source, R.id.re_recy1, "field 're_recy1'", RelativeLayout.class);
    target.re_recy2 = Utils.findRequiredViewAsType(source, R.id.re_recy2, "field 're_recy2'", RelativeLayout.class);
    target.rela_result = Utils.findRequiredViewAsType(source, R.id.rela_result, "field 'rela_result'", RelativeLayout.class);
    target.recycler_bandu = Utils.findRequiredViewAsType(source, R.id.recycler_bandu, "field 'recycler_bandu'", RecyclerView.class);
    target.tv_bottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tv_bottom1'", TextView.class);
    target.tv_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom2, "field 'tv_bottom2'", TextView.class);
    target.bookcontent_img = Utils.findRequiredViewAsType(source, R.id.bookcontent_img, "field 'bookcontent_img'", ImageView.class);
    target.bookcontent_title = Utils.findRequiredViewAsType(source, R.id.bookcontent_title, "field 'bookcontent_title'", TextView.class);
    target.bookcontent_author = Utils.findRequiredViewAsType(source, R.id.bookcontent_author, "field 'bookcontent_author'", TextView.class);
    target.bookcontent_content = Utils.findRequiredViewAsType(source, R.id.bookcontent_content, "field 'bookcontent_content'", TextView.class);
    target.buy_good_books = Utils.findRequiredViewAsType(source, R.id.buy_good_books, "field 'buy_good_books'", TextView.class);
    target.img_no_linear = Utils.findRequiredViewAsType(source, R.id.img_no_linear, "field 'img_no_linear'", LinearLayout.class);
    // Many controls from here on come in pairs, a base id and a twin with the _1 suffix. Both are
    // required and are bound independently, so removing either one from the layout breaks the
    // constructor.
    target.textView_nameChapter_read = Utils.findRequiredViewAsType(source, R.id.textView_nameChapter_read, "field 'textView_nameChapter_read'", TextView.class);
    target.textView_nameChapter_read_1 = Utils.findRequiredViewAsType(source, R.id.textView_nameChapter_read_1, "field 'textView_nameChapter_read_1'", TextView.class);
    // The previous, next and start controls of both twins all route to onViewClicked like the
    // others; the target separates the twins only by the view it receives.
    view = Utils.findRequiredView(source, R.id.imageView_last_read, "field 'imageView_last_read' and method 'onViewClicked'");
    target.imageView_last_read = Utils.castView(view, R.id.imageView_last_read, "field 'imageView_last_read'", ImageView.class);
    imageView_last_readClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_last_read_1, "field 'imageView_last_read_1' and method 'onViewClicked'");
    target.imageView_last_read_1 = Utils.castView(view, R.id.imageView_last_read_1, "field 'imageView_last_read_1'", ImageView.class);
    imageView_last_read_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_next_read, "field 'imageView_next_read' and method 'onViewClicked'");
    target.imageView_next_read = Utils.castView(view, R.id.imageView_next_read, "field 'imageView_next_read'", ImageView.class);
    imageView_next_readClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_next_read_1, "field 'imageView_next_read_1' and method 'onViewClicked'");
    target.imageView_next_read_1 = Utils.castView(view, R.id.imageView_next_read_1, "field 'imageView_next_read_1'", ImageView.class);
    imageView_next_read_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as RoundedImageView from the makeramen library, which the layout must use for both
    // avatar ids.
    target.imageView_avatar_read = Utils.findRequiredViewAsType(source, R.id.imageView_avatar_read, "field 'imageView_avatar_read'", RoundedImageView.class);
    target.imageView_avatar_read_1 = Utils.findRequiredViewAsType(source, R.id.imageView_avatar_read_1, "field 'imageView_avatar_read_1'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView_start_read, "field 'imageView_start_read' and method 'onViewClicked'");
    target.imageView_start_read = Utils.castView(view, R.id.imageView_start_read, "field 'imageView_start_read'", ImageView.class);
    imageView_start_readClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_start_read_1, "field 'imageView_start_read_1' and method 'onViewClicked'");
    target.imageView_start_read_1 = Utils.castView(view, R.id.imageView_start_read_1, "field 'imageView_start_read_1'", ImageView.class);
    imageView_start_read_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView_startTime_read = Utils.findRequiredViewAsType(source, R.id.textView_startTime_read, "field 'textView_startTime_read'", TextView.class);
    target.textView_startTime_read_1 = Utils.findRequiredViewAsType(source, R.id.textView_startTime_read_1, "field 'textView_startTime_read_1'", TextView.class);
    // The layout ids sb_video and sb_video_1 differ from the field names sbVideo and sbVideo_1;
    // the id is what is looked up and the field is what is assigned.
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.sbVideo_1 = Utils.findRequiredViewAsType(source, R.id.sb_video_1, "field 'sbVideo_1'", SeekBar.class);
    target.textView_AllTime_read = Utils.findRequiredViewAsType(source, R.id.textView_AllTime_read, "field 'textView_AllTime_read'", TextView.class);
    target.textView_AllTime_read_1 = Utils.findRequiredViewAsType(source, R.id.textView_AllTime_read_1, "field 'textView_AllTime_read_1'", TextView.class);
    // Both ProgressBars are plain lookups; their visibility and progress are left to the target.
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.bar_1 = Utils.findRequiredViewAsType(source, R.id.bar_1, "field 'bar_1'", ProgressBar.class);
    // tv_rote and tv_rote_1 are the last two of the twenty clickable views, with the same listener
    // setup as every other one.
    view = Utils.findRequiredView(source, R.id.tv_rote, "field 'tv_rote' and method 'onViewClicked'");
    target.tv_rote = Utils.castView(view, R.id.tv_rote, "field 'tv_rote'", TextView.class);
    tv_roteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rote_1, "field 'tv_rote_1' and method 'onViewClicked'");
    target.tv_rote_1 = Utils.castView(view, R.id.tv_rote_1, "field 'tv_rote_1'", TextView.class);
    tv_rote_1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining bindings are lookups only and are the last assignments the constructor makes
    // to target.
    target.daka_linearLayout = Utils.findRequiredViewAsType(source, R.id.daka_linearLayout, "field 'daka_linearLayout'", LinearLayout.class);
    target.shutong_linearLayout = Utils.findRequiredViewAsType(source, R.id.shutong_linearLayout, "field 'shutong_linearLayout'", LinearLayout.class);
    // The two TXCloudVideoView fields come from the Tencent RTMP library's UI package and are read
    // from the ids video_view and video_view_1, not from names matching the fields.
    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", TXCloudVideoView.class);
    target.mView_1 = Utils.findRequiredViewAsType(source, R.id.video_view_1, "field 'mView_1'", TXCloudVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy so the check and the field clearing below work on one reference, even though
    // this.target is set to null at the end.
    T target = this.target;
    // Works as the guard against a second unbind: the first call ends by setting this.target to
    // null. Example: unbind(); unbind(); makes the second call throw IllegalStateException with no
    // other effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all 64 view fields set by the constructor, so the target no longer refers to the
    // views after this call; reading any of them from then on gives null.
    target.loadingLayoutRead = null;
    target.dakareading_framelayout = null;
    target.rela_select1 = null;
    target.rela_select2 = null;
    target.rela_select3 = null;
    target.tv_isselect1 = null;
    target.tv_isselect2 = null;
    target.tv_isselect3 = null;
    target.img_isselect1 = null;
    target.img_isselect2 = null;
    target.img_isselect3 = null;
    target.tv_collection = null;
    target.tv_guanzhu = null;
    target.tv_report = null;
    target.ed_talk = null;
    target.ed_content = null;
    target.img_back = null;
    target.tv_invite = null;
    target.recycler_yiqidu = null;
    target.recycler_book = null;
    target.recycler_like = null;
    target.talk_r1 = null;
    target.r1 = null;
    target.recycler_talk = null;
    target.more_book = null;
    target.dakaread_scroll = null;
    target.re_reading1 = null;
    target.re_reading2 = null;
    target.re_recy1 = null;
    target.re_recy2 = null;
    target.rela_result = null;
    target.recycler_bandu = null;
    target.tv_bottom1 = null;
    target.tv_bottom2 = null;
    target.bookcontent_img = null;
    target.bookcontent_title = null;
    target.bookcontent_author = null;
    target.bookcontent_content = null;
    target.buy_good_books = null;
    target.img_no_linear = null;
    target.textView_nameChapter_read = null;
    target.textView_nameChapter_read_1 = null;
    target.imageView_last_read = null;
    target.imageView_last_read_1 = null;
    target.imageView_next_read = null;
    target.imageView_next_read_1 = null;
    target.imageView_avatar_read = null;
    target.imageView_avatar_read_1 = null;
    target.imageView_start_read = null;
    target.imageView_start_read_1 = null;
    target.textView_startTime_read = null;
    target.textView_startTime_read_1 = null;
    target.sbVideo = null;
    target.sbVideo_1 = null;
    target.textView_AllTime_read = null;
    target.textView_AllTime_read_1 = null;
    target.bar = null;
    target.bar_1 = null;
    target.tv_rote = null;
    target.tv_rote_1 = null;
    target.daka_linearLayout = null;
    target.shutong_linearLayout = null;
    target.mView = null;
    target.mView_1 = null;

    // Removing each listener matters because every anonymous listener captures target. Leaving it
    // on the view would keep the fragment reachable from the view and would still forward clicks
    // to it. Each field is nulled right after its listener is removed.
    rela_select1ClickView.setOnClickListener(null);
    rela_select1ClickView = null;
    rela_select2ClickView.setOnClickListener(null);
    rela_select2ClickView = null;
    rela_select3ClickView.setOnClickListener(null);
    rela_select3ClickView = null;
    tv_collectionClickView.setOnClickListener(null);
    tv_collectionClickView = null;
    tv_guanzhuClickView.setOnClickListener(null);
    tv_guanzhuClickView = null;
    tv_reportClickView.setOnClickListener(null);
    tv_reportClickView = null;
    ed_talkClickView.setOnClickListener(null);
    ed_talkClickView = null;
    img_backClickView.setOnClickListener(null);
    img_backClickView = null;
    tv_inviteClickView.setOnClickListener(null);
    tv_inviteClickView = null;
    more_bookClickView.setOnClickListener(null);
    more_bookClickView = null;
    re_reading1ClickView.setOnClickListener(null);
    re_reading1ClickView = null;
    re_reading2ClickView.setOnClickListener(null);
    re_reading2ClickView = null;
    imageView_last_readClickView.setOnClickListener(null);
    imageView_last_readClickView = null;
    imageView_last_read_1ClickView.setOnClickListener(null);
    imageView_last_read_1ClickView = null;
    imageView_next_readClickView.setOnClickListener(null);
    imageView_next_readClickView = null;
    imageView_next_read_1ClickView.setOnClickListener(null);
    imageView_next_read_1ClickView = null;
    imageView_start_readClickView.setOnClickListener(null);
    imageView_start_readClickView = null;
    imageView_start_read_1ClickView.setOnClickListener(null);
    imageView_start_read_1ClickView = null;
    tv_roteClickView.setOnClickListener(null);
    tv_roteClickView = null;
    tv_rote_1ClickView.setOnClickListener(null);
    tv_rote_1ClickView = null;

    // Cleared last so that the null check at the top can detect a repeated call; setting it
    // earlier would leave nothing to guard the steps above.
    this.target = null;
  }
}
