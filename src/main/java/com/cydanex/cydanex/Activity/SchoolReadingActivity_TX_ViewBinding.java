/*
 * Wires a reading-screen activity to its layout: the constructor looks up each view by resource
 * id, type-checks it and stores it in a field of the target. Twelve of those views also get a
 * click listener that forwards every click to the target's single onViewClicked(View) method. The
 * binding keeps the target and those twelve clickable views so that unbind() can later clear the
 * target's fields, detach every listener and mark itself spent. The constructor must run once the
 * layout is attached, and unbind() exactly once after that.
 */
package com.cydanex.cydanex.Activity;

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
 * The type parameter lets the same binding serve SchoolReadingActivity_TX or any subclass of it,
 * because every field it writes is reached through T.
 */
public class SchoolReadingActivity_TX_ViewBinding<T extends SchoolReadingActivity_TX> implements Unbinder {
    /**
     * Set in the constructor and set back to null at the end of unbind(); unbind() reads a null
     * here as "already unbound".
     */
    protected T target;

    /**
     * Each of the twelve *ClickView fields holds the raw view that received a listener, so
     * unbind() can call setOnClickListener(null) on exactly those views and then drop them.
     */
    private View relaSelect1ClickView;

    private View relaSelect2ClickView;

    private View tvReportClickView;

    private View tvCollectionClickView;

    private View tvGuanzhuClickView;

    private View edTalkClickView;

    private View imgBackClickView;

    private View tvInviteClickView;

    private View imageViewStartReadClickView;

    private View tvRoteClickView;

    private View imageViewLastReadClickView;

    private View imageViewNextReadClickView;

    /**
     * Precondition: source must contain a view for every id used below, or the lookup throws
     * IllegalStateException naming the field. Fields assigned before the failing lookup stay set
     * on the target.
     */
    @UiThread
    public SchoolReadingActivity_TX_ViewBinding(final T target, View source) {
        this.target = target;

        // A view with no click handler is fetched and type-checked in one step; the quoted text
        // only names the field in the exception message.
        target.loadingLayoutRead = Utils.findRequiredViewAsType(source, R.id.loadingLayout_read, "field 'loadingLayoutRead'", LoadingLayout.class);
        target.dakareading_framelayout = Utils.findRequiredViewAsType(source, R.id.dakareading_framelayout, "field 'dakareading_framelayout'", FrameLayout.class);
        // One reusable local holds each clickable view between lookup, cast and listener setup.
        View view;
        // For clickable views, lookup and cast are separate steps because the uncast View is also
        // kept in a ClickView field and given the listener.
        view = Utils.findRequiredView(source, R.id.rela_select1, "field 'rela_select1' and method 'onViewClicked'");
        target.rela_select1 = Utils.castView(view, R.id.rela_select1, "field 'rela_select1'", RelativeLayout.class);
        relaSelect1ClickView = view;
        // Butter Knife's debouncing listener drops clicks that repeat in quick succession and
        // passes the rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twelve listeners call this same method with the clicked view, so the target
                // must tell the views apart from the argument.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_select2, "field 'rela_select2' and method 'onViewClicked'");
        target.rela_select2 = Utils.castView(view, R.id.rela_select2, "field 'rela_select2'", RelativeLayout.class);
        relaSelect2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // talk_r1 and r1 are bound for the target's own use and get no listener.
        target.talk_r1 = Utils.findRequiredViewAsType(source, R.id.talk_r1, "field 'talk_r1'", RelativeLayout.class);
        target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClicked'");
        target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
        tvReportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ed_content is only looked up; unlike ed_talk below, tapping it does not reach
        // onViewClicked.
        target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
        target.tv_isselect1 = Utils.findRequiredViewAsType(source, R.id.tv_isselect1, "field 'tv_isselect1'", TextView.class);
        target.tv_isselect2 = Utils.findRequiredViewAsType(source, R.id.tv_isselect2, "field 'tv_isselect2'", TextView.class);
        // Both img_isselect views are checked against TextView, so the layout's views under these
        // ids must be TextView instances or the cast fails.
        target.img_isselect1 = Utils.findRequiredViewAsType(source, R.id.img_isselect1, "field 'img_isselect1'", TextView.class);
        target.img_isselect2 = Utils.findRequiredViewAsType(source, R.id.img_isselect2, "field 'img_isselect2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onViewClicked'");
        target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
        tvCollectionClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_guanzhu, "field 'tv_guanzhu' and method 'onViewClicked'");
        target.tv_guanzhu = Utils.castView(view, R.id.tv_guanzhu, "field 'tv_guanzhu'", TextView.class);
        tvGuanzhuClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ed_talk is an EditText that also forwards taps to onViewClicked, so a tap on the input
        // field runs the shared handler as well as focusing it.
        view = Utils.findRequiredView(source, R.id.ed_talk, "field 'ed_talk' and method 'onViewClicked'");
        target.ed_talk = Utils.castView(view, R.id.ed_talk, "field 'ed_talk'", EditText.class);
        edTalkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        imgBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tv_invite' and method 'onViewClicked'");
        // The cast here is to ImageView, so the view under R.id.tv_invite must be an ImageView
        // whatever its name suggests.
        target.tv_invite = Utils.castView(view, R.id.tv_invite, "field 'tv_invite'", ImageView.class);
        tvInviteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.school_title = Utils.findRequiredViewAsType(source, R.id.school_title, "field 'school_title'", TextView.class);
        target.recycler_yiqidu = Utils.findRequiredViewAsType(source, R.id.recycler_yiqidu, "field 'recycler_yiqidu'", RecyclerView.class);
        target.recycler_like = Utils.findRequiredViewAsType(source, R.id.recycler_like, "field 'recycler_like'", RecyclerView.class);
        // recycler_talk is checked as the library's PullToRefreshRecyclerView, while the two lists
        // above are plain support RecyclerViews.
        target.recycler_talk = Utils.findRequiredViewAsType(source, R.id.recycler_talk, "field 'recycler_talk'", PullToRefreshRecyclerView.class);
        // imageView_start_read, imageView_last_read and imageView_next_read all reach
        // onViewClicked through the same path.
        view = Utils.findRequiredView(source, R.id.imageView_start_read, "field 'imageView_start_read' and method 'onViewClicked'");
        target.imageView_start_read = Utils.castView(view, R.id.imageView_start_read, "field 'imageView_start_read'", ImageView.class);
        imageViewStartReadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textView_nameChapter_read = Utils.findRequiredViewAsType(source, R.id.textView_nameChapter_read, "field 'textView_nameChapter_read'", TextView.class);
        target.imageView_avatar_read = Utils.findRequiredViewAsType(source, R.id.imageView_avatar_read, "field 'imageView_avatar_read'", RoundedImageView.class);
        target.textView_startTime_read = Utils.findRequiredViewAsType(source, R.id.textView_startTime_read, "field 'textView_startTime_read'", TextView.class);
        target.textView_AllTime_read = Utils.findRequiredViewAsType(source, R.id.textView_AllTime_read, "field 'textView_AllTime_read'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rote, "field 'tv_rote' and method 'onViewClicked'");
        target.tv_rote = Utils.castView(view, R.id.tv_rote, "field 'tv_rote'", TextView.class);
        tvRoteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field name sbVideo differs from the id sb_video; the message text uses the field
        // name so an error points at the Java field.
        target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", SeekBar.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.imageView_last_read, "field 'imageView_last_read' and method 'onViewClicked'");
        target.imageView_last_read = Utils.castView(view, R.id.imageView_last_read, "field 'imageView_last_read'", ImageView.class);
        imageViewLastReadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_next_read, "field 'imageView_next_read' and method 'onViewClicked'");
        target.imageView_next_read = Utils.castView(view, R.id.imageView_next_read, "field 'imageView_next_read'", ImageView.class);
        imageViewNextReadClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.school_scroll = Utils.findRequiredViewAsType(source, R.id.school_scroll, "field 'school_scroll'", ScrollBottomScrollView.class);
        target.img_no_linear = Utils.findRequiredViewAsType(source, R.id.img_no_linear, "field 'img_no_linear'", LinearLayout.class);
        // mView is bound to R.id.video_view as a TXCloudVideoView and is the last lookup, so a
        // missing video view fails only after every earlier field is set.
        target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", TXCloudVideoView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied into a local first so the null check and every clear below use the
        // same reference.
        T target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All 34 view fields set in the constructor are cleared, so the target no longer holds
        // views from the old layout.
        target.loadingLayoutRead = null;
        target.dakareading_framelayout = null;
        target.rela_select1 = null;
        target.rela_select2 = null;
        target.talk_r1 = null;
        target.r1 = null;
        target.tv_report = null;
        target.ed_content = null;
        target.tv_isselect1 = null;
        target.tv_isselect2 = null;
        target.img_isselect1 = null;
        target.img_isselect2 = null;
        target.tv_collection = null;
        target.tv_guanzhu = null;
        target.ed_talk = null;
        target.img_back = null;
        target.tv_invite = null;
        target.school_title = null;
        target.recycler_yiqidu = null;
        target.recycler_like = null;
        target.recycler_talk = null;
        target.imageView_start_read = null;
        target.textView_nameChapter_read = null;
        target.imageView_avatar_read = null;
        target.textView_startTime_read = null;
        target.textView_AllTime_read = null;
        target.tv_rote = null;
        target.sbVideo = null;
        target.bar = null;
        target.imageView_last_read = null;
        target.imageView_next_read = null;
        target.school_scroll = null;
        target.img_no_linear = null;
        target.mView = null;

        // Setting each listener to null removes the anonymous DebouncingOnClickListener, which
        // captures the target. Without this, a view that outlives the binding would keep the
        // activity reachable and could still call onViewClicked after unbinding.
        relaSelect1ClickView.setOnClickListener(null);
        relaSelect1ClickView = null;
        relaSelect2ClickView.setOnClickListener(null);
        relaSelect2ClickView = null;
        tvReportClickView.setOnClickListener(null);
        tvReportClickView = null;
        tvCollectionClickView.setOnClickListener(null);
        tvCollectionClickView = null;
        tvGuanzhuClickView.setOnClickListener(null);
        tvGuanzhuClickView = null;
        edTalkClickView.setOnClickListener(null);
        edTalkClickView = null;
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        tvInviteClickView.setOnClickListener(null);
        tvInviteClickView = null;
        imageViewStartReadClickView.setOnClickListener(null);
        imageViewStartReadClickView = null;
        tvRoteClickView.setOnClickListener(null);
        tvRoteClickView = null;
        imageViewLastReadClickView.setOnClickListener(null);
        imageViewLastReadClickView = null;
        imageViewNextReadClickView.setOnClickListener(null);
        imageViewNextReadClickView = null;

        // Cleared last, after all other cleanup has succeeded, so the guard above only trips once
        // unbinding has run to the end.
        this.target = null;
    }
}
