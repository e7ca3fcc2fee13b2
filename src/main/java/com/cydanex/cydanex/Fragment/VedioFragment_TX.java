/*
 * Shows one book's video program: it posts the session, book id and ceo id to the server, fills
 * the header, the book card and a child content fragment from the reply, and sets up the video
 * player with a free-play limit unless the program's is_play is 1. Tapping the play image starts
 * or resumes the video. When the free time ends, the user sees a login prompt, an exchange dialog
 * or a VIP popup, chosen by login state and isExchange. Rotation switches between a full-screen
 * player and a 200 dp portrait player. When the view is destroyed, the watched time is recorded
 * and posted for logged-in users.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.util.DensityUtil;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.MediaController;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.SuperVideoPlayer;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.VodRspData;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.CheckPlayBean;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.VideoData;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.CircleImageView;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.CustomView.PeopleReadingDlg;
import com.cydanex.cydanex.Fragment.DakaReadFragment.BookContentFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.CheckPlayPost;
import com.cydanex.cydanex.PostBean.DakaReadPost;
import com.cydanex.cydanex.PostBean.ExchangeBookPost;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.PhoneUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频
 */

public class VedioFragment_TX extends BaseFragment {
    /**
     * Switches between loading, error and success pages around the program request; getData's
     * callbacks only change it while it is still in Loading.
     */
    @BindView(R.id.loadingLayout_video)
    LoadingLayout loadingLayout_video;
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_brife)
    TextView tv_brife;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    /**
     * Bound video player; its lifecycle methods are forwarded from this fragment, and its current
     * time feeds the listening record.
     */
    @BindView(R.id.pv_video)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.frame_play)
    RelativeLayout frame_play;
    /**
     * Play image over the player; it is shown when playback stops or closes and hidden when
     * playback starts or resumes.
     */
    @BindView(R.id.img_firstplay)
    ImageView mPlayBtnView;
    @BindView(R.id.frame_book)
    FrameLayout frame_book;
    @BindView(R.id.bookcontent_img)
    ImageView bookcontent_img;
    @BindView(R.id.bookcontent_title)
    TextView bookcontent_title;
    @BindView(R.id.bookcontent_author)
    TextView bookcontent_author;
    @BindView(R.id.bookcontent_content)
    TextView bookcontent_content;
    @BindView(R.id.buy_good_books)
    TextView buy_good_books;
    /**
     * Fragment-side content hidden in landscape so the player can take the whole screen.
     */
    @BindView(R.id.line_full_tx)
    LinearLayout line_full_tx;


    /**
     * Program returned by the last successful getData; onClick, postExchangeBook and
     * setDuihuanResult read it, so they rely on setViewData having run.
     */
    private VideoData.VideoProgram program;
    private BookContentFragment bookContentFragment;
    /**
     * Read at click time by the buy button listener, so a later setViewData changes the target
     * without a new listener.
     */
    private String buy_good_books_url = "";
    /**
     * 1 means the book can be exchanged when free play ends; set from the program, refreshed by
     * the check_play reply in onResume, and reset to 0 after a successful exchange.
     */
    private int isExchange = 0;
    private FragmentManager fragmentManager;
    private Unbinder unbinder;
    /**
     * Book and ceo ids come from the fragment arguments and are sent with every request here; they
     * stay empty strings when no arguments are given.
     */
    private String book_id = "";
    private String ceo_id = "";
    /**
     * Used only to build the title shown in the exchange dialog.
     */
    private String book_name = "";
    /**
     * Cached host activity; the isFinishing checks in the network callbacks and dialogs use it.
     */
    private Activity activity;
    /**
     * View in the host activity's layout, toggled together with line_full_tx on rotation.
     */
    private LinearLayout linearLayout;
    /**
     * Login prompt, built once and reused on later free-play ends.
     */
    private MessageDlg dlg = null;
    /**
     * VIP popup, built on first use and shown again on later calls.
     */
    private PopupWindow popupWindow1;


    /****************************** 生命周期 ***************************************/
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate and bind the views first; every bound field below is null until ButterKnife.bind
        // runs.
        View view = inflater.inflate(R.layout.fragment_vedio_tx, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = getActivity();
        // Arguments are optional; without them book_id and ceo_id keep their empty defaults.
        if (getArguments() != null) {
            book_id = getArguments().getString("book_id");
            ceo_id = getArguments().getString("ceo_id");
        }
        // The host activity's layout must contain this id, because onConfigurationChanged toggles
        // the view without a null check.
        linearLayout = (LinearLayout) getActivity().findViewById(R.id.line_activityfull_tx);
        // Configure the placeholder pages once, then start in Loading so the first reply can move
        // it to Success or Error.
        loadingLayout_video.setLoadingPage(R.layout.define_loading_page).setEmptyText("暂无相关数据")
                .setErrorText("数据异常").setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error).setErrorTextSize(16).setReloadButtonText("点我重新加载哦");
        loadingLayout_video.setStatus(LoadingLayout.Loading);
        loadingLayout_video.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // getData is asynchronous, so the status set right after it is already Loading
                // when the reply arrives and the callbacks can act on it.
                getData();
                loadingLayout_video.setStatus(LoadingLayout.Loading);
            }
        });
        // Child manager that hosts BookContentFragment inside frame_book.
        fragmentManager = getChildFragmentManager();
        // Register the callback before any video can load, so the free-play and page-switch events
        // reach this fragment.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        getData();
        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the player again at fragment destruction; onDestroyView already calls the same
        // method when the view goes away.
        super.onDestroy();
        LogUtil.e("vedio", "vedio run onDestroy");
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
            LogUtil.e("vlc", "vedio run onDestroy11");
        }
    }

    @Override
    public void onDestroyView() {
        LogUtil.e("vedio", "vedio run ondestroyview");
        // Record the watch before releasing the player, since getCurrenTime is read from it; both
        // listen_time and total_time take that same value.
        if (mSuperVideoPlayer != null) {
            periodInfo.setChapter_id("0");
            periodInfo.setListen_time(mSuperVideoPlayer.getCurrenTime() + "");
            periodInfo.setTotal_time(mSuperVideoPlayer.getCurrenTime() + "");
            periodInfoList.add(periodInfo);
            LogUtil.e("===>674", mSuperVideoPlayer.getCurrenTime() + "");
            // Post only for logged-in users who actually watched something, so a time of 0 sends
            // nothing.
            if (Constants.isLogin(getActivity().getApplicationContext()) && mSuperVideoPlayer.getCurrenTime() > 0) {
                postListenTime();
            }
            // Release the player and call super before unbinding; unbind clears the bound fields,
            // so any later use of mSuperVideoPlayer would see null.
            mSuperVideoPlayer.onDestroy();
            LogUtil.e("vlc", "vedio run ondestroyview11");
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume, ask check_play whether the book can be exchanged; book_id is sent only
        // when it is not null.
        CheckPlayPost post = new CheckPlayPost();
        post.setSession(Constants.session);
        if (book_id != null) {
            post.setBook_id(book_id);
        }
        final String postJson = new Gson().toJson(post);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/home/check_play").content(postJson)
                .build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_checkplay", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a reply with a "data" object updates isExchange; an error, malformed
                    // JSON or a missing field keeps the previous value.
                    if (jsonObject.optJSONObject("data") != null) {
                        CheckPlayBean bean = new Gson().fromJson(response, CheckPlayBean.class);
                        try {
                            isExchange = bean.getData().getIs_exchange();
                            LogUtil.e("VedioFragment_TX onResume 中的isExchange", isExchange + "");
                        } catch (Exception e) {
                        }
                    }

                } catch (JSONException e1) {
                }

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("vlc", "vedio run onPause");
        // Pause playback whenever the fragment pauses; onResume does not restart it, so the user
        // resumes with the play image.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
            LogUtil.e("vlc", "vedio run onPause11");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("vlc", "vedio run onStop");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pause when hidden, for example by a fragment transaction; showing the fragment again
        // does not resume playback.
        if (hidden) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.onPause();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) return;
        // Reads the orientation from current resources instead of newConfig; orientations other
        // than landscape and portrait change nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            line_full_tx.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            // Landscape hides both surrounding layouts, sets the full-screen window flag and sizes
            // the player to the full screen size in pixels from DensityUtil.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().getDecorView().invalidate();
            float width = DensityUtil.getWidthInPx(getActivity());
            float height = DensityUtil.getHeightInPx(getActivity());
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            line_full_tx.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            // Portrait removes the full-screen flag through the window attributes, clears
            // FLAG_LAYOUT_NO_LIMITS and restores a full-width player 200 dp high, converted to
            // pixels with DensityUtil.dip2px.
            WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().setAttributes(attrs);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(getActivity());
            float height = DensityUtil.dip2px(getActivity(), 200.f);
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }
    }

    /****************************** init ***************************************/
    private void getData() {
        // Build the program request from the session and the two ids; the reply drives setViewData
        // or the error page.
        DakaReadPost post = new DakaReadPost();
        post.setSession(Constants.session);
        post.setBook_id(book_id);
        post.setCeo_id(ceo_id);
        final String postJson = new Gson().toJson(post);
        LogUtil.e("video-postJson", postJson);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/home/program")
                .content(postJson).build().execute(new MyStringCallback() {

            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                // The null check covers a reply that arrives after onDestroyView has unbound the
                // views, and only a page still in Loading is switched to Error.
                if (loadingLayout_video != null && loadingLayout_video.getStatus() == LoadingLayout.Loading) {
                    loadingLayout_video.setStatus(LoadingLayout.Error);
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("video-response_json", response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply that is valid JSON but has no "data" object is treated like a
                    // failure.
                    if (object.optJSONObject("data") == null) {
                        if (loadingLayout_video != null && loadingLayout_video.getStatus() == LoadingLayout.Loading) {
                            loadingLayout_video.setStatus(LoadingLayout.Error);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (loadingLayout_video != null && loadingLayout_video.getStatus() == LoadingLayout.Loading) {
                        loadingLayout_video.setStatus(LoadingLayout.Error);
                    }
                    return;
                }
                VideoData data = new Gson().fromJson(response, VideoData.class);
                // Skip filling views once the host activity is finishing.
                if (activity.isFinishing()) return;
                // Any exception while filling views, for example a view already unbound, shows the
                // error page instead of crashing the callback.
                try {
                    setViewData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadingLayout_video != null && loadingLayout_video.getStatus() == LoadingLayout.Loading) {
                        loadingLayout_video.setStatus(LoadingLayout.Error);
                    }
                }
            }

        });
    }

    private void playVideo(String videoUrl) {
        // Hide the play image and show the player before loading, with auto-hiding controls and
        // the progress view on.
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(true);
        mSuperVideoPlayer.showProgressView(true);
        playVideoWithUrl(videoUrl);
        // static_time is stamped only on the first play, in whole seconds as a string; for example
        // 1,234,567 ms becomes "1234". Later plays keep it.
        if (periodInfo != null) {
            if (periodInfo.getStatic_time() == null) {
                periodInfo.setStatic_time(System.currentTimeMillis() / 1000 + "");
            }
        }
    }


    /****************************** 跳转登陆,播放视频功能 ***************************************/
    //跳转登陆
    private void jumpToLogin() {
        // The request code lets onActivityResult reload the program after login.
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), AntData.VideoRequestLoginResult);
    }

    public void resetPageToPortrait() {
        // Acts only when landscape is requested: the player goes back to SHRINK before the
        // activity is asked for portrait, so layout and controls stay in step.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            }
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //视频播放回调
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // Closing releases the player and brings back the play image; the next tap starts over
            // through playVideo because the player was destroyed.
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Toggles between expanded landscape and shrunk portrait based on the orientation the
            // activity currently requests.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onPlayFinish() {
            mPlayBtnView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayContinue() {
            if (mPlayBtnView.getVisibility() == View.VISIBLE) {
                mPlayBtnView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBack() {
            // Back only leaves landscape; in portrait it does nothing here.
            if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onFreePlayTimeEnd() {
            // The play image is the anchor for the VIP popup if that branch is taken.
            showBuyDialog(mPlayBtnView);

        }

        @Override
        public void onLoadVideoInfo(VodRspData vodRspData) {

        }
    };

    @OnClick({R.id.img_firstplay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_firstplay:
                // If the player can continue, it resumes when the program is playable (is_play 1)
                // or the free time has not run out; otherwise the purchase flow opens.
                if (mSuperVideoPlayer != null && mSuperVideoPlayer.isContinuePlay()) {
                    if (program.getIs_play() == 1 || !mSuperVideoPlayer.getIsFreePlayEnd()) {
                        mSuperVideoPlayer.goOnPlay();
                        mPlayBtnView.setVisibility(View.GONE);
                    } else {
                        showBuyDialog(view);
                    }
                } else {
                    // First play: starts only when the program has a video URL; with none, the
                    // play frame was already hidden by setViewData.
                    if (program.getAct_video() != null) {
                        playVideo(program.getAct_video());
                    }
                }

                break;
        }
    }


    /****************************** 设置数据 ***************************************/
    private void setViewData(VideoData data) {
        // A missing reply, data or program returns without setting Success, so the loading page
        // keeps its current state.
        if (data == null || data.getData() == null) return;
        program = data.getData().getProgram();
        if (program == null) return;
        // Seeds isExchange from the program; the check_play reply in onResume may overwrite it
        // later.
        isExchange = program.getIs_exchange();
        book_name = program.getBooks_name();
        tv_name.setText((program.getGoods_name() == null) ? "" : program.getGoods_name());
        tv_brife.setText((program.getGoods_desc() == null) ? "" : program.getGoods_desc());
        tv_reason.setText((program.getRecommend_reason() == null) ? "" : program.getRecommend_reason());

        // Loads the avatar with the application context, so the request is not tied to this
        // fragment's lifecycle.
        Glide.with(MyAppLication.context).load(program.getHeadimg()).centerCrop().into(img_head);


        // The child content fragment is added only when the network is available; it is created
        // once, and later loads just show the existing one.
        if (PhoneUtils.getNetworkState(getActivity())) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (bookContentFragment == null) {
                bookContentFragment = new BookContentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("book_id", book_id);
                bundle.putString("ceo_id", ceo_id);
                bookContentFragment.setArguments(bundle);
                transaction.add(R.id.frame_book, bookContentFragment);
            } else {
                transaction.show(bookContentFragment);
            }
            transaction.commit();
        }

        String img_url = program.getOriginal_img();
        // Load the cover only for a non-empty URL so Glide is not given a blank address.
        if (img_url != null && !TextUtils.isEmpty(img_url)) {
            GlideUtil.load(getActivity(), program.getOriginal_img(), bookcontent_img);
        }
        // Title is wrapped in book-title marks and the author gets a label prefix; a null field
        // shows an empty string.
        bookcontent_title.setText((program.getBooks_name() == null) ? "" : "《" + program.getBooks_name() + "》");
        bookcontent_author.setText((program.getBook_outher() == null) ? "" : "作者：" + program.getBook_outher());
        bookcontent_content.setText((program.getBook_brief() == null) ? "" : program.getBook_brief());
        buy_good_books_url = program.getBuy_url();
        buy_good_books.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty purchase URL shows a toast instead of opening the web page.
                if (!TextUtils.isEmpty(buy_good_books_url)) {
                    Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                    intent.putExtra("url", buy_good_books_url);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getActivity().getApplicationContext(), "数据有误，请退出重试");
                }
            }
        });

        // With no video URL, the whole play frame is hidden, so the play image cannot be tapped.
        if (program.getAct_video() == null || program.getAct_video().equals("")) {
            frame_play.setVisibility(View.GONE);
        }
        // The second argument is true for any is_play other than 1, so a limit of 5 * 60 applies;
        // with is_play 1 it is false.
        mSuperVideoPlayer.setFreePlayTime(5 * 60, (program.getIs_play() == 1 ? false : true));
        mSuperVideoPlayer.setAutoHideController(true);
        // Success is set only after every view is filled; an exception before this line leaves
        // getData to show Error.
        loadingLayout_video.setStatus(LoadingLayout.Success);
    }

    //设置播放地址并加载视频
    private void playVideoWithUrl(String url) {
        if (mSuperVideoPlayer != null) {
            // Set the URL, then load on the UI thread; runOnUiThread runs at once when already on
            // that thread.
            mSuperVideoPlayer.setPlayUrl(url);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSuperVideoPlayer.loadVideo();
                }
            });
        }
    }


    //弹出免费试听结束的对话框

    private void showBuyDialog(View view) {
        // Three outcomes: logged in and exchangeable opens the exchange dialog, logged in
        // otherwise opens the VIP popup, and a guest gets the login prompt.
        if (Constants.isLogin(getActivity())) {
            if (isExchange == 1) {
                // Return to portrait first so the dialog is not shown over a full-screen landscape
                // player.
                resetPageToPortrait();
                Dialog dialog = new PeopleReadingDlg(getActivity(), TextUtils.isEmpty(book_name) ? "" : "《" + book_name + "》", new PeopleReadingDlg.TvToPayListener() {
                    @Override
                    public void onTvtopayListener() {
                        postExchangeBook();
                    }
                });
                // Dialog is shown only while the activity is alive; confirming triggers
                // postExchangeBook.
                if (!activity.isFinishing())
                    dialog.show();
            } else {
                showPopwindow_vipDialog(view);
            }
        } else {
            // The login prompt is built once with a null cancel action and no outside-touch
            // cancel; both branches show it only when it is not already showing.
            if (dlg == null) {
                dlg = new MessageDlg(getActivity(), "提示",
                        "您还没有登录？", "去登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToLogin();
                    }
                }, "取消", null);
                dlg.setCanceledOnTouchOutside(false);
                if (!activity.isFinishing()) {
                    if (!dlg.isShowing()) {
                        dlg.show();
                    }
                }
            } else {
                if (!activity.isFinishing()) {
                    if (!dlg.isShowing()) {
                        dlg.show();
                    }
                }
            }

        }
    }

    private void showPopwindow_vipDialog(View v) {
        // The popup and its listeners are built on the first call only; later calls just show it
        // again, anchored to the new view.
        if (popupWindow1 == null) {
            //利用layoutInflater获得View
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_vip_layout_daka, null, false);
            final LinearLayout vip_yincard = (LinearLayout) view.findViewById(R.id.vip_yincard);
            ImageView dlg_close = (ImageView) view.findViewById(R.id.dlg_close);
            final TextView vip_out = (TextView) view.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = (RelativeLayout) view.findViewById(R.id.vip_content);
            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle the details section and swap the arrow icon; setBounds is needed
                    // because setCompoundDrawables draws nothing without bounds.
                    if (vip_content.getVisibility() == View.VISIBLE) {
                        vip_content.setVisibility(View.GONE);
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_down_vip);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);
                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);
                        Drawable drawable = getActivity().getResources().getDrawable(R.mipmap.ic_up_vip);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
            dlg_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            vip_yincard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in users go to payment with a fixed order of goods id "1" and order
                    // source "1"; others go to login. The popup closes in both cases.
                    if (Constants.isLogin(getActivity())) {
                        Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder order = new CommonOrder();
                        order.setGoods_id("1");
                        order.setOrder_source("1");
                        intent.putExtra("order", order);
                        startActivity(intent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });

            // Focusable and touchable outside, so a tap outside closes it; dismissal runs the
            // listener below.
            popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            //点击外部popueWindow消失
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            //设置背景透明
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, restore full window opacity and remove the dim flag set when the
                    // popup was shown.
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);
                }
            });
            //居中显示
            if (!activity.isFinishing()) {
                // Show centred over the anchor, then dim the window to alpha 0.3; the dismiss
                // listener undoes this.
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        } else {
            if (!activity.isFinishing()) {
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        }
    }


    //兑换书籍请求
    private void postExchangeBook() {
        // Request the exchange for the current book and ceo; on success the free-play limit is
        // removed.
        ExchangeBookPost post = new ExchangeBookPost();
        post.setSession(Constants.session);
        post.setCeo_id(ceo_id);
        post.setBook_id(book_id);
        final String postJson = new Gson().toJson(post);
        LogUtil.e("exchangeBookPostJson", postJson);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/home/exchange_book")
                .content(postJson).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (activity != null && !activity.isFinishing())
                            ToastUtils.showToast(activity, "兑换失败");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("exchangeBookPostresponse_json", response);
                        // Success means fromStringSucess returns 1; anything else shows the
                        // server's error text, or a default message when none is given.
                        int isSuccess = Constants.fromStringSucess(response);
                        if (isSuccess == 1) {
                            // Mark the program playable and call setFreePlayTime with false, so
                            // the free-time limit stops, then clear isExchange so the exchange
                            // dialog is not offered again.
                            program.setIs_play(1);
                            mSuperVideoPlayer.setFreePlayTime(5 * 60, (program.getIs_play() == 1 ? false : true));
                            isExchange = 0;
                            // Notify the host about the exchange before the toast and resuming
                            // playback.
                            if (onDuihuanListener != null) {
                                onDuihuanListener.onDuihuan();
                            }
                            if (activity != null && !activity.isFinishing())
                                ToastUtils.showToast(activity, "兑换成功");
                            if (mSuperVideoPlayer != null) {
                                mSuperVideoPlayer.goOnPlay();
                                mPlayBtnView.setVisibility(View.GONE);

                            }
                        } else {
                            String errorInfo = Constants.fromStringErrorDesc(response);
                            if (activity != null && !activity.isFinishing())
                                ToastUtils.showToast(activity, (TextUtils.isEmpty(errorInfo)) ? "兑换失败" : errorInfo);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the program only when login succeeded and the request came from jumpToLogin here;
        // loading is shown first so the callbacks can change it.
        if (resultCode == AntData.LoginACtivityResult) {
            if (requestCode == AntData.VideoRequestLoginResult) {
                loadingLayout_video.setStatus(LoadingLayout.Loading);
                getData();
            }
        }
    }

    /**
     * Applies the same unlock as a successful exchange, for callers that learn of it elsewhere; it
     * needs program to be loaded and does not resume playback.
     */
    public void setDuihuanResult() {
        program.setIs_play(1);
        mSuperVideoPlayer.setFreePlayTime(5 * 60, (program.getIs_play() == 1 ? false : true));
        isExchange = 0;
    }


    /****************************** 接口回调 ***************************************/
    public interface OnDuihuanListener {
        void onDuihuan();
    }

    private OnDuihuanListener onDuihuanListener;

    public void setOnDuihuanListener(OnDuihuanListener onDuihuanListener) {
        this.onDuihuanListener = onDuihuanListener;
    }


    /****************************** 听书学习记录上传 ***************************************/
    private List<ListenTimePost.PeriodInfo> periodInfoList = new ArrayList<>();
    private ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();

    private void postListenTime() {
        // Sends every collected record for this book with listen type "1"; the reply is only
        // logged and failures are ignored.
        ListenTimePost post = new ListenTimePost();
        post.setSession(Constants.session);
        post.setBook_id(book_id);
        post.setPeriod_info(periodInfoList);
        post.setListen_type("1");
        String postJson = new Gson().toJson(post);
        LogUtil.e("postListenTimeJson", postJson);
        OkHttpUtils.postString().url("https://www.bookapp.example/zcdshmobile/?url=/home/period")
                .content(postJson).build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_postListenTime", response);
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }
                });
    }

    private String TAG = "VedioFragment_TX";
}
