/*
 * Wires a CommentActivity's view fields and click handling to the views found under a given root,
 * and later undoes that wiring. The constructor looks up each required id, casts it to the
 * declared type, and stores it in the activity's field. Four of those views also get a click
 * listener that forwards to the activity's OnClick. unbind reverses both steps and can succeed
 * only once after the constructor, because it clears the target it checks.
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
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Views that received click listeners are kept separately so unbind can detach the listeners
   * after the target's own fields are nulled.
   */
  private View imgBackView;

  private View edTalkView;

  private View tvTalkcountView;

  private View tvSharecountView;

  /**
   * Must run on the UI thread. Every lookup is required: if an id is absent from the layout or has
   * the wrong view type, ButterKnife throws, and the quoted description names the field. Binding
   * therefore fails at once instead of leaving a null field behind.
   */
  @UiThread
  public CommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, the view is found once, cast for the
    // field, kept for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending on
    // the main thread, so a double tap reaches OnClick once. The clicked view is passed through so
    // OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.recycler_talk = Utils.findRequiredViewAsType(source, R.id.recycler_talk, "field 'recycler_talk'", PullToRefreshRecyclerView.class);
    target.img_no_linear = Utils.findRequiredViewAsType(source, R.id.img_no_linear, "field 'img_no_linear'", LinearLayout.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ed_talk, "field 'ed_talk' and method 'OnClick'");
    target.ed_talk = Utils.castView(view, R.id.ed_talk, "field 'ed_talk'", EditText.class);
    edTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.talk_r1 = Utils.findRequiredViewAsType(source, R.id.talk_r1, "field 'talk_r1'", RelativeLayout.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
    target.img_recy = Utils.findRequiredViewAsType(source, R.id.img_recy, "field 'img_recy'", CircleImageView.class);
    target.tv_talkname = Utils.findRequiredViewAsType(source, R.id.tv_talkname, "field 'tv_talkname'", TextView.class);
    target.tv_talkcontent = Utils.findRequiredViewAsType(source, R.id.tv_talkcontent, "field 'tv_talkcontent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_talkcount, "field 'tv_talkcount' and method 'OnClick'");
    target.tv_talkcount = Utils.castView(view, R.id.tv_talkcount, "field 'tv_talkcount'", TextView.class);
    tvTalkcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sharecount, "field 'tv_sharecount' and method 'OnClick'");
    target.tv_sharecount = Utils.castView(view, R.id.tv_sharecount, "field 'tv_sharecount'", TextView.class);
    tvSharecountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.dakaread_scroll = Utils.findRequiredViewAsType(source, R.id.dakaread_scroll, "field 'dakaread_scroll'", ScrollBottomScrollView.class);
    target.loadingLayoutRead = Utils.findRequiredViewAsType(source, R.id.loadingLayout_read, "field 'loadingLayoutRead'", LoadingLayout.class);
  }

  /**
   * The null check on target comes first, so a repeated call fails with IllegalStateException
   * before touching any view. target is cleared last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img_back = null;
    target.recycler_talk = null;
    target.img_no_linear = null;
    target.ed_content = null;
    target.ed_talk = null;
    target.talk_r1 = null;
    target.r1 = null;
    target.img_recy = null;
    target.tv_talkname = null;
    target.tv_talkcontent = null;
    target.tv_talkcount = null;
    target.tv_comment = null;
    target.tv_sharecount = null;
    target.dakaread_scroll = null;
    target.loadingLayoutRead = null;

    // Detaching the listeners drops the anonymous classes' captured references to the activity, so
    // these views no longer keep it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    edTalkView.setOnClickListener(null);
    edTalkView = null;
    tvTalkcountView.setOnClickListener(null);
    tvTalkcountView = null;
    tvSharecountView.setOnClickListener(null);
    tvSharecountView = null;

    this.target = null;
  }
}
