/*
 * Looks up views by resource id in a source view hierarchy, stores them in fields of a fragment of
 * type MediaFragment_TX_NEW, and routes clicks on several of them to that fragment's single
 * onViewClicked method. The constructor does all lookups and listener wiring in one pass. It keeps
 * its own reference to each clickable view so that unbind can later detach the listeners. unbind
 * clears every injected field on the fragment and then drops the fragment itself. So the required
 * order is construct once, then unbind once; a second unbind fails.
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

/**
 * Implements the ButterKnife Unbinder contract, so whoever holds the returned object must call
 * unbind when the bound views go away. The type parameter lets a subclass of the fragment be bound
 * through the same code while keeping its concrete type in the target field.
 */
public class MediaFragment_TX_NEW_ViewBinding<T extends MediaFragment_TX_NEW> implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It is non-null from construction until unbind,
   * and unbind uses its null state to detect a repeated call.
   */
  protected T target;

  /**
   * Each of the fields ending in Clicked below keeps the view that received a click listener.
   * unbind uses them to set the listener back to null, because the target's own fields are already
   * nulled by then and could not be used for that step.
   */
  private View relaSelect1Clicked;

  private View relaSelect2Clicked;

  private View relaSelect3Clicked;

  private View tvCollectionClicked;

  private View tvGuanzhuClicked;

  private View tvReportClicked;

  private View edTalkClicked;

  private View imgBackClicked;

  private View tvInviteClicked;

  private View moreBookClicked;

  private View reReading1Clicked;

  private View reReading2Clicked;

  private View imageViewLastReadClicked;

  private View imageViewLastRead1Clicked;

  private View imageViewNextReadClicked;

  private View imageViewNextRead1Clicked;

  private View imageViewStartReadClicked;

  private View imageViewStartRead1Clicked;

  private View tvRoteClicked;

  private View tvRote1Clicked;

  /**
   * Must run on the main thread, as the annotation states, because it reads and mutates views. Any
   * required id missing from source, or present with an incompatible view class, makes the
   * ButterKnife Utils calls throw IllegalStateException. Construction then stops part way, leaving
   * earlier fields on target already assigned.
   */
  @UiThread
  public MediaFragment_TX_NEW_ViewBinding(final T target, View source) {
    // Stored first, so the listener closures and unbind can reach the same fragment instance.
    this.target = target;

    // findRequiredViewAsType combines the lookup and the checked cast. The quoted description
    // string appears only in the exception message when the id is absent or the view has the wrong
    // class.
    target.loadingLayoutRead = Utils.findRequiredViewAsType(source, R.id.loadingLayout_read, "field 'loadingLayoutRead'", LoadingLayout.class);
    target.dakareading_framelayout = Utils.findRequiredViewAsType(source, R.id.dakareading_framelayout, "field 'dakareading_framelayout'", FrameLayout.class);
    // Reused scratch variable for every view that needs both a field assignment and a click
    // listener. For those views the lookup and the cast are split into two calls so the raw View
    // can also be saved and given a listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports that both
    // the injection and the click binding depend on this id.
    view = Utils.findRequiredView(source, R.id.rela_select1, "field 'rela_select1' and method 'onViewClicked'");
    target.rela_select1 = Utils.castView(view, R.id.rela_select1, "field 'rela_select1'", RelativeLayout.class);
    // Saved here rather than read back from target later, because unbind nulls target.rela_select1
    // before it clears the listeners.
    relaSelect1Clicked = view;
    // DebouncingOnClickListener from ButterKnife forwards to doClick and suppresses further clicks
    // from any such listener until the main thread's next pass. Tapping two bound views almost at
    // once therefore yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener in this constructor forwards to this one method with the clicked
        // view as argument. The fragment has to tell the sources apart from that view, for example
        // by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_select2, "field 'rela_select2' and method 'onViewClicked'");
    target.rela_select2 = Utils.castView(view, R.id.rela_select2, "field 'rela_select2'", RelativeLayout.class);
    relaSelect2Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rela_select3, "field 'rela_select3' and method 'onViewClicked'");
    target.rela_select3 = Utils.castView(view, R.id.rela_select3, "field 'rela_select3'", RelativeLayout.class);
    relaSelect3Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener follow; these views are only injected into fields and need no
    // entry in the Clicked bookkeeping.
    target.tv_isselect1 = Utils.findRequiredViewAsType(source, R.id.tv_isselect1, "field 'tv_isselect1'", TextView.class);
    target.tv_isselect2 = Utils.findRequiredViewAsType(source, R.id.tv_isselect2, "field 'tv_isselect2'", TextView.class);
    target.tv_isselect3 = Utils.findRequiredViewAsType(source, R.id.tv_isselect3, "field 'tv_isselect3'", TextView.class);
    target.img_isselect1 = Utils.findRequiredViewAsType(source, R.id.img_isselect1, "field 'img_isselect1'", TextView.class);
    target.img_isselect2 = Utils.findRequiredViewAsType(source, R.id.img_isselect2, "field 'img_isselect2'", TextView.class);
    target.img_isselect3 = Utils.findRequiredViewAsType(source, R.id.img_isselect3, "field 'img_isselect3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onViewClicked'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    tvCollectionClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
    target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
    tvGuanzhuClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClicked'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    tvReportClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // An EditText also gets a click listener here, so taps on the text field reach onViewClicked
    // as well as any focus or keyboard handling the widget does itself.
    view = Utils.findRequiredView(source, R.id.ed_talk, "field 'ed_talk' and method 'onViewClicked'");
    target.ed_talk = Utils.castView(view, R.id.ed_talk, "field 'ed_talk'", EditText.class);
    edTalkClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second EditText is injected without a listener, so taps on it never reach onViewClicked.
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onViewClicked'");
    target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    tvInviteClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RecyclerView fields are only located here; adapters and layout managers are not set in this
    // constructor.
    target.recycler_yiqidu = Utils.findRequiredViewAsType(source, R.id.recycler_yiqidu, "field 'recycler_yiqidu'", RecyclerView.class);
    target.recycler_book = Utils.findRequiredViewAsType(source, R.id.recycler_book, "field 'recycler_book'", RecyclerView.class);
    target.recycler_like = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'recycler_like'", RecyclerView.class);
    target.talk_r1 = Utils.findRequiredViewAsType(source, R.id.talk_r1, "field 'talk_r1'", RelativeLayout.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    // Bound as PullToRefreshRecyclerView rather than the support RecyclerView used for the other
    // lists, so the layout must declare that class or a subclass of it for the checked cast to
    // pass.
    target.recycler_talk = Utils.findRequiredViewAsType(source, R.id.recycler_talk, "field 'recycler_talk'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_book, "field 'more_book' and method 'onViewClicked'");
    target.more_book = Utils.castView(view, R.id.more_book, "field 'more_book'", TextView.class);
    moreBookClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the project's ScrollBottomScrollView type, so the layout must use that custom class
    // at this id.
    target.dakaread_scroll = Utils.findRequiredViewAsType(source, R.id.dakaread_scroll, "field 'dakaread_scroll'", ScrollBottomScrollView.class);
    view = Utils.findRequiredView(source, R.id.re_reading1, "field 're_reading1' and method 'onViewClicked'");
    target.re_reading1 = Utils.castView(view, R.id.re_reading1, "field 're_reading1'", RelativeLayout.class);
    reReading1Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_reading2, "field 're_reading2' and method 'onViewClicked'");
    target.re_reading2 = Utils.castView(view, R.id.re_reading2, "field 're_reading2'", RelativeLayout.class);
    reReading2Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.textView_nameChapter_read = Utils.findRequiredViewAsType(source, R.id.textView_nameChapter_read, "field 'textView_nameChapter_read'", TextView.class);
    target.textView_nameChapter_read_1 = Utils.findRequiredViewAsType(source, R.id.textView_nameChapter_read_1, "field 'textView_nameChapter_read_1'", TextView.class);
    // The following groups come in pairs, a plain id and one with a _1 suffix, and each member of
    // a pair gets its own field and, where clickable, its own listener and Clicked reference.
    view = Utils.findRequiredView(source, R.id.imageView_last_read, "field 'imageView_last_read' and method 'onViewClicked'");
    target.imageView_last_read = Utils.castView(view, R.id.imageView_last_read, "field 'imageView_last_read'", ImageView.class);
    imageViewLastReadClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_last_read_1, "field 'imageView_last_read_1' and method 'onViewClicked'");
    target.imageView_last_read_1 = Utils.castView(view, R.id.imageView_last_read_1, "field 'imageView_last_read_1'", ImageView.class);
    imageViewLastRead1Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_next_read, "field 'imageView_next_read' and method 'onViewClicked'");
    target.imageView_next_read = Utils.castView(view, R.id.imageView_next_read, "field 'imageView_next_read'", ImageView.class);
    imageViewNextReadClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_next_read_1, "field 'imageView_next_read_1' and method 'onViewClicked'");
    target.imageView_next_read_1 = Utils.castView(view, R.id.imageView_next_read_1, "field 'imageView_next_read_1'", ImageView.class);
    imageViewNextRead1Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // RoundedImageView comes from the makeramen library; the layout must declare that class for
    // these two ids.
    target.imageView_avatar_read = Utils.findRequiredViewAsType(source, R.id.imageView_avatar_read, "field 'imageView_avatar_read'", RoundedImageView.class);
    target.imageView_avatar_read_1 = Utils.findRequiredViewAsType(source, R.id.imageView_avatar_read_1, "field 'imageView_avatar_read_1'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView_start_read, "field 'imageView_start_read' and method 'onViewClicked'");
    target.imageView_start_read = Utils.castView(view, R.id.imageView_start_read, "field 'imageView_start_read'", ImageView.class);
    imageViewStartReadClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_start_read_1, "field 'imageView_start_read_1' and method 'onViewClicked'");
    target.imageView_start_read_1 = Utils.castView(view, R.id.imageView_start_read_1, "field 'imageView_start_read_1'", ImageView.class);
    imageViewStartRead1Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView_startTime_read = Utils.findRequiredViewAsType(source, R.id.textView_startTime_read, "field 'textView_startTime_read'", TextView.class);
    target.textView_startTime_read_1 = Utils.findRequiredViewAsType(source, R.id.textView_startTime_read_1, "field 'textView_startTime_read_1'", TextView.class);
    // The field names sbVideo and sbVideo_1 differ from their ids sb_video and sb_video_1, so
    // renaming either side means updating the id reference and the description string together.
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
    target.sbVideo_1 = Utils.findRequiredViewAsType(source, R.id.sb_video_1, "field 'sbVideo_1'", SeekBar.class);
    target.textView_AllTime_read = Utils.findRequiredViewAsType(source, R.id.textView_AllTime_read, "field 'textView_AllTime_read'", TextView.class);
    target.textView_AllTime_read_1 = Utils.findRequiredViewAsType(source, R.id.textView_AllTime_read_1, "field 'textView_AllTime_read_1'", TextView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.bar_1 = Utils.findRequiredViewAsType(source, R.id.bar_1, "field 'bar_1'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_rote, "field 'tv_rote' and method 'onViewClicked'");
    target.tv_rote = Utils.castView(view, R.id.tv_rote, "field 'tv_rote'", TextView.class);
    tvRoteClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rote_1, "field 'tv_rote_1' and method 'onViewClicked'");
    target.tv_rote_1 = Utils.castView(view, R.id.tv_rote_1, "field 'tv_rote_1'", TextView.class);
    tvRote1Clicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.daka_linearLayout = Utils.findRequiredViewAsType(source, R.id.daka_linearLayout, "field 'daka_linearLayout'", LinearLayout.class);
    target.shutong_linearLayout = Utils.findRequiredViewAsType(source, R.id.shutong_linearLayout, "field 'shutong_linearLayout'", LinearLayout.class);
    // Field mView maps to id video_view and mView_1 to video_view_1, both cast to the Tencent
    // TXCloudVideoView class. These are the last lookups, so a failure here happens after every
    // earlier field has been set.
    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", TXCloudVideoView.class);
    target.mView_1 = Utils.findRequiredViewAsType(source, R.id.video_view_1, "field 'mView_1'", TXCloudVideoView.class);
  }

  /**
   * CallSuper requires any overriding subclass to call this method, otherwise the fields and
   * listeners set up here stay attached to the fragment and its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and all field clearing act on one fixed reference.
    T target = this.target;
    // A null target means unbind already ran, so calling it twice throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is set back to null, so the fragment no longer holds
    // views from the old hierarchy. Any fragment code that reads these fields after unbind sees
    // null.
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

    // Each saved clickable view has its listener removed before the reference is dropped, so the
    // listener closures, which capture target, stop keeping the fragment reachable. This relies on
    // the constructor having finished, since every Clicked field is dereferenced without a null
    // check.
    relaSelect1Clicked.setOnClickListener(null);
    relaSelect1Clicked = null;
    relaSelect2Clicked.setOnClickListener(null);
    relaSelect2Clicked = null;
    relaSelect3Clicked.setOnClickListener(null);
    relaSelect3Clicked = null;
    tvCollectionClicked.setOnClickListener(null);
    tvCollectionClicked = null;
    tvGuanzhuClicked.setOnClickListener(null);
    tvGuanzhuClicked = null;
    tvReportClicked.setOnClickListener(null);
    tvReportClicked = null;
    edTalkClicked.setOnClickListener(null);
    edTalkClicked = null;
    imgBackClicked.setOnClickListener(null);
    imgBackClicked = null;
    tvInviteClicked.setOnClickListener(null);
    tvInviteClicked = null;
    moreBookClicked.setOnClickListener(null);
    moreBookClicked = null;
    reReading1Clicked.setOnClickListener(null);
    reReading1Clicked = null;
    reReading2Clicked.setOnClickListener(null);
    reReading2Clicked = null;
    imageViewLastReadClicked.setOnClickListener(null);
    imageViewLastReadClicked = null;
    imageViewLastRead1Clicked.setOnClickListener(null);
    imageViewLastRead1Clicked = null;
    imageViewNextReadClicked.setOnClickListener(null);
    imageViewNextReadClicked = null;
    imageViewNextRead1Clicked.setOnClickListener(null);
    imageViewNextRead1Clicked = null;
    imageViewStartReadClicked.setOnClickListener(null);
    imageViewStartReadClicked = null;
    imageViewStartRead1Clicked.setOnClickListener(null);
    imageViewStartRead1Clicked = null;
    tvRoteClicked.setOnClickListener(null);
    tvRoteClicked = null;
    tvRote1Clicked.setOnClickListener(null);
    tvRote1Clicked = null;

    // Cleared last, so the check near the start of this method rejects any later call to unbind.
    this.target = null;
  }
}
