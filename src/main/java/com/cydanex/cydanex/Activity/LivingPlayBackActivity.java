/*
 * Shows the replay page for one live session. It reads a numeric id from the launching Intent,
 * posts it with the session token to a detail endpoint, and fills the player, the like state, the
 * viewer count and an intro fragment from the JSON reply. A separate user request on every resume
 * sets canWatch, which gates the play button; without access, a play tap opens a purchase popup or
 * a login prompt. Taps switch a bottom panel between intro and comment fragments, post likes and
 * comments, and share a link. The player callbacks and onConfigurationChanged work together to
 * swap between a portrait page and a fullscreen landscape player.
 */
package com.cydanex.cydanex.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.util.DensityUtil;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.MediaController;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.SuperVideoPlayer;
import com.cydanex.mytxvodplayer.play.wkvideoplayer.view.VodRspData;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.LivingLikeBean;
import com.cydanex.cydanex.Bean.LivingNoticeDetailBean;
import com.cydanex.cydanex.Bean.UserBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.Fragment.Living.LivingPlayBackCommentFragment;
import com.cydanex.cydanex.Fragment.Living.LivingPlayBackIntroFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.AddQuestionPost;
import com.cydanex.cydanex.PostBean.LivingNoticeDetailPost;
import com.cydanex.cydanex.PostBean.UserDataBean;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.SharePreUtils;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LivingPlayBackActivity extends BaseActivity {


    private Unbinder unbinder;
    private FragmentManager fragmentManager;
    /**
     * Each fragment is created the first time its tab is shown and is afterwards only hidden or
     * shown, so it keeps its state across tab switches. Both start null, and hideFragment and the
     * scroll listener check for that.
     */
    private LivingPlayBackIntroFragment introFragment;
    private LivingPlayBackCommentFragment commentFragment;
    /**
     * Comes from the "autPlay" extra. When true, setTopDetail schedules playback 200 ms after the
     * detail arrives, provided the reply carries a non-empty video URL.
     */
    private boolean autPlay = false;

    /**
     * Overlay play button. Its visibility marks an idle player: onPlayFinish and onCloseVideo show
     * it, and playVideo and onPlayContinue hide it.
     */
    @BindView(R.id.img_firstplay)
    ImageView mPlayBtnView;
    @BindView(R.id.pv_video)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.jianjie_im)
    ImageView jianjie_im;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.like_num)
    TextView like_num;
    /**
     * Holds the fragment container. Reaching its bottom drives comment paging, and initData sizes
     * it to half the screen height.
     */
    @BindView(R.id.bottomScrollView)
    ScrollBottomScrollView bottomScrollView;
    /**
     * The expanded panel. The comment button, full_tx_gone and the back key all test its
     * visibility to decide whether to open or close the panel.
     */
    @BindView(R.id.line_full_tx)
    LinearLayout line_full_tx;
    @BindView(R.id.full_tx_gone)
    View full_tx_gone;
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.comment)
    ImageView comment;
    /**
     * Inline comment input row. It is shown on the comment tab, or by the talk handler when
     * MyAppLication.is8848 is set, and hidden whenever the panel closes.
     */
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.wu_text)
    TextView wu_text;
    @BindView(R.id.frame_play)
    RelativeLayout frame_play;
    @BindView(R.id.rela_title)
    RelativeLayout rela_title;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.talk)
    ImageView talk;
    @BindView(R.id.talk_menu)
    FrameLayout talk_menu;


    /**
     * Last parsed detail reply; it stays null until the first successful detail request. The
     * intro-tab and play handlers read through it without a null check, so they depend on the load
     * having finished.
     */
    private LivingNoticeDetailBean livingNoticeDetailBean;
    /**
     * Bound to the main looper so the delayed autoplay runnable touches views on the UI thread.
     * onDestroy removes that runnable.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mGetAudienceRunnable;
    /**
     * True only while the comment tab is selected, so reaching the bottom of the scroll view loads
     * more comments only on that tab.
     */
    private boolean canScroll = false;
    private int lid;
    /**
     * Player height from the layout, captured in initView before any rotation so that portrait
     * mode can restore it after landscape overrides it.
     */
    private int playerPortraitHeight;
    private RelativeLayout linearLayout;
    /**
     * Purchase popup. It is built on first use and reused afterwards.
     */
    private PopupWindow popupWindow1;
    private final boolean commentShow = false;
    /**
     * Records whether the intro toggle has opened the scroll view; each tap of jianjie_im flips
     * it.
     */
    private boolean jianjieShow = false;
    /**
     * Only getUserData assigns this, and only ever to true. The play button plays when it is true
     * and otherwise opens the purchase flow.
     */
    private boolean canWatch = false;
    private final int userRank = 0;
    /**
     * Login prompt. It is created on the first tap that needs it and shown again on later taps.
     */
    private MessageDlg dlg = null;

    /**
     * Installed first in the popup field's filter chain, ahead of a 250-character length filter.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // Passes all input through unchanged
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return null;
        }
    };
    /**
     * Draft text for the comment popup. It is saved from the field when the popup is dismissed and
     * written back when a new popup opens, so closing without sending keeps the draft; a send
     * empties it.
     */
    private String edtiContent = "";
    /**
     * Comment popup. Unlike popupWindow1, it is rebuilt on every showPopwindow call.
     */
    private PopupWindow popupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_play_back);
        ButterKnife.bind(this);
        // The "lid" extra must be a String holding a decimal integer. A missing extras bundle or a
        // non-numeric value throws here and ends onCreate.
        this.lid = Integer.parseInt((String) getIntent().getExtras().get("lid"));
        // getBooleanExtra returns false when the extra is absent, and the catch swallows any
        // exception, so a bad extra leaves autoplay off.
        try {
            this.autPlay = getIntent().getBooleanExtra("autPlay", false);
        } catch (Exception e) {
        }
        // Stops the inline field from taking focus or raising the keyboard until the talk handler
        // turns focus on.
        ed_content.setFocusable(false);
        // initView must run before initData, because it installs the loading states and the player
        // callback that the detail request and its reply depend on.
        initView();
        initData();
    }

    private void initView() {
        fragmentManager = getSupportFragmentManager();
        // Read before any orientation change so that onConfigurationChanged can restore this exact
        // height.
        playerPortraitHeight = mSuperVideoPlayer.getLayoutParams().height;
        linearLayout = (RelativeLayout) findViewById(R.id.rela_title);
        loadingLayout.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无相关数据")
                .setErrorText("数据异常")
                .setNoNetworkText("当前无网络链接")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");

        // The page starts in Loading. The detail error paths only move Loading to Error, so
        // without this state a failed first load would not show the error page.
        loadingLayout.setStatus(LoadingLayout.Loading);
        // Reload sends the detail request again and resets the page to Loading, so a second
        // failure can again switch it to Error.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                initTopDetail();
                loadingLayout.setStatus(LoadingLayout.Loading);
            }
        });


        // This callback lets the player drive orientation changes and the overlay play button.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
    }

    /**
     * Acts only when the activity itself requested landscape. It shrinks the player and then
     * requests portrait; onConfigurationChanged then rebuilds the portrait layout.
     */
    public void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (mSuperVideoPlayer != null) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The player calls these when the user closes, rotates, finishes or resumes. Several of them
     * only change the requested orientation and leave the layout work to onConfigurationChanged.
     */
    private final SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onCloseVideo() {
            // Releases the player, then shows the play button over the hidden player so a later
            // tap can start again through playVideo.
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);

            resetPageToPortrait();
        }

        @Override
        public void onSwitchPageType() {
            // Toggles by reading the requested orientation: landscape returns to a shrunken
            // portrait page, and anything else expands to landscape.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onPlayFinish() {
            mPlayBtnView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadVideoInfo(VodRspData vodRspData) {
        }

        @Override
        public void onFreePlayTimeEnd() {
        }

        @Override
        public void onPlayContinue() {
            // Hides the overlay once playback resumes, so it does not sit over a running video.
            if (mPlayBtnView.getVisibility() == View.VISIBLE) {
                mPlayBtnView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBack() {
            // In landscape, the player's back control only returns to portrait. In portrait it
            // does nothing here, and leaving the page is left to onKeyDown.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    };

    private void initData() {


        // The detail request is asynchronous, so the panel sizing below completes before its reply
        // is handled.
        initTopDetail();

        // Gives the scroll view half the screen height; for a screen height of 1920 that is 960.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomScrollView.getLayoutParams();
        lp.height = com.cydanex.cydanex.Utils.DensityUtil.getScreenHeight(this) / 2;
        bottomScrollView.setLayoutParams(lp);

        // The panel gets half the screen minus the title bar's layout height. With a screen height
        // of 1920 and a title height of 120, that is 960 - 120 = 840.
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) line_full_tx.getLayoutParams();
        lp1.height = com.cydanex.cydanex.Utils.DensityUtil.getScreenHeight(this) / 2 - rela_title.getLayoutParams().height;
        line_full_tx.setLayoutParams(lp1);

        // Pages comments when the scroll view reaches its bottom, but only while the comment tab
        // is active (canScroll) and its list exists.
        bottomScrollView.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                if (commentFragment != null && commentFragment.recycler_talk != null && canScroll) {
                    commentFragment.recycler_talk.refreshDown();
                }
            }
        });

    }

    /**
     * Re-reads the user record and derives canWatch from the reply. onResume calls this every
     * time, and the play button reads the result.
     */
    private void getUserData() {
        com.cydanex.cydanex.PostBean.UserDataBean userDataBean = new UserDataBean();
        userDataBean.setSession(Constants.session);
        Gson gson = new Gson();
        String postStr = gson.toJson(userDataBean);
        LogUtil.e("postJson", postStr);
        // Errors are ignored, so a network failure leaves canWatch as it was.
        OkHttpUtils.postString().url("https://www.server.example/mobile/?url=/user/user_new").content(postStr).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {

            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_json", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A reply with a data object counts as success. It is parsed into UserBean,
                    // saved through Constants.saveUserInfo, and then used to decide access.
                    if (data != null) {
                        UserBean userBean1 = gson.fromJson(response, UserBean.class);
                        Constants.saveUserInfo(LivingPlayBackActivity.this, userBean1);
                        int rank_id = userBean1.getData().getUser().getRank_id();
                        // Access rule: a rank_id of 1 or lower grants nothing, and 5 always
                        // grants. Any other rank above 1 grants only while its validity date,
                        // written year.month.day with dots, lies strictly after today, so a
                        // validity equal to today gives no access because isAfter is strict.
                        if (rank_id > 1) {
                            if (rank_id == 5) {
                                canWatch = true;
                            } else {
                                if (userBean1.getData().getUser() != null && userBean1.getData().getUser().getValidity() != null) {
                                    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy.MM.dd");
                                    LocalDate limitDate = LocalDate.parse(userBean1.getData().getUser().getValidity(), formatter);
                                    if (limitDate.isAfter(LocalDate.now())) {
                                        canWatch = true;
                                    }
                                }
                            }
                        }
                    } else {
                        // A reply without data is an error. Code 100 clears the stored login info
                        // and opens login, and the server's error description is toasted for every
                        // error code.
                        int code = Constants.fromStringError(response);
                        if (100 == code) {
                            SharePreUtils.clearInfo(LivingPlayBackActivity.this);
                            jumpToLogin();
                        }
                        Toast.makeText(LivingPlayBackActivity.this, Constants.fromStringErrorDesc(response), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e("response_json", "数据异常");
                    Toast.makeText(LivingPlayBackActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Posts the session token and lid. On a reply with data, it parses the detail, fills the page
     * through setTopDetail, keeps the share info and marks the page Success.
     */
    private void initTopDetail() {
        LivingNoticeDetailPost livingNoticeDetailPost = new LivingNoticeDetailPost();
        livingNoticeDetailPost.setSession(Constants.session);
        livingNoticeDetailPost.setLid(lid);
        Gson gson = new Gson();
        String postJson = gson.toJson(livingNoticeDetailPost);
        LogUtil.e("LivingPlayBackActivity_PostpostJson", postJson);
        OkHttpUtils.postString().url("https://www.server.example/mobile/?url=/v1/live/detail").content(postJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                // Errors move the page to Error only while it is still Loading, so a failure after
                // content has been shown leaves that content in place.
                if (loadingLayout != null) {
                    int status = loadingLayout.getStatus();
                    if (status == LoadingLayout.Loading) {
                        loadingLayout.setStatus(LoadingLayout.Error);
                    }
                }
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("Living_DetailPostresponse_json", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data != null) {
                        Gson gson = new Gson();
                        livingNoticeDetailBean = gson.fromJson(response, LivingNoticeDetailBean.class);
                        if (livingNoticeDetailBean != null) {
                            setTopDetail(livingNoticeDetailBean);
                            // Read after setTopDetail returns, so the share info is stored even
                            // when setTopDetail stops early for missing list or video info.
                            shareInfoEntity = livingNoticeDetailBean.getData().getShare_info();
                            // Success is also set here, so the page leaves Loading even when
                            // setTopDetail returns before setting it.
                            loadingLayout.setStatus(LoadingLayout.Success);
                        }
                    } else {
                        if (loadingLayout != null) {
                            int status = loadingLayout.getStatus();
                            if (status == LoadingLayout.Loading) {
                                loadingLayout.setStatus(LoadingLayout.Error);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is treated the same way as a network error.
                    if (loadingLayout != null) {
                        int status = loadingLayout.getStatus();
                        if (status == LoadingLayout.Loading) {
                            loadingLayout.setStatus(LoadingLayout.Error);
                        }
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns without touching the page when list or video info is missing. Otherwise it chooses
     * between the player and the no-video text, sets the like and viewer counts, ensures the intro
     * fragment exists, and may schedule autoplay.
     */
    private void setTopDetail(LivingNoticeDetailBean livingDetailBean) {
        if (livingDetailBean.getData().getList() == null) {
            return;
        }
        if (livingDetailBean.getData().getList().getVideo_info() == null) {
            return;
        }
        // A non-null, non-empty URL shows the player and its play button. Otherwise both are
        // hidden and wu_text is shown instead.
        if (livingDetailBean.getData().getList().getVideo_info().getVideo_url() != null && !livingDetailBean.getData().getList().getVideo_info().getVideo_url().equals("")) {
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            mPlayBtnView.setVisibility(View.VISIBLE);
            wu_text.setVisibility(View.GONE);
        } else {
            mSuperVideoPlayer.setVisibility(View.GONE);
            mPlayBtnView.setVisibility(View.GONE);
            wu_text.setVisibility(View.VISIBLE);
        }
        mSuperVideoPlayer.setFreePlayTime(300000, true);

        mSuperVideoPlayer.setAutoHideController(true);

        loadingLayout.setStatus(LoadingLayout.Success);
        tv_number.setText(livingDetailBean.getData().getList().getUser_num());

        // is_like 0 shows the unliked icon and keeps the button tappable. Any other value shows
        // the liked icon and disables the button, so postDianZan cannot be triggered again from
        // this state.
        if (livingDetailBean.getData().getList().getIs_like() == 0) {
            like.setImageDrawable(getResources().getDrawable(R.mipmap.ic_living_nor));
            like.setClickable(true);
        } else {
            like.setImageDrawable(getResources().getDrawable(R.mipmap.ic_living_sele));
            like.setClickable(false);
        }

        // A like count of "0" hides the counter, and a null count leaves the counter as the layout
        // set it.
        if (livingDetailBean.getData().getList().getLike_num() != null) {
            if (livingDetailBean.getData().getList().getLike_num().equals("0")) {
                like_num.setVisibility(View.GONE);
            } else {
                like_num.setVisibility(View.VISIBLE);
                like_num.setText(livingDetailBean.getData().getList().getLike_num());
            }
        }
        // The intro fragment is added once, with the detail list as its argument. A reload only
        // shows the existing instance, which keeps the arguments from the first load.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (introFragment == null) {
            introFragment = new LivingPlayBackIntroFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detailBean", livingDetailBean.getData().getList());
            introFragment.setArguments(bundle);
            transaction.add(R.id.framelayout, introFragment);
        } else {
            transaction.show(introFragment);
        }
        // This runs from a network callback that may arrive after the activity has saved its
        // state. A plain commit throws in that case, while commitAllowingStateLoss does not.
        transaction.commitAllowingStateLoss();


        // Autoplay needs the autPlay extra and a non-empty URL. The runnable runs 200 ms later on
        // the main looper, and onDestroy removes it if the page closes first.
        if (this.autPlay && this.livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url() != null && !this.livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url().equals("")) {
            this.mGetAudienceRunnable = new Runnable() {
                @Override
                public void run() {
                    LivingPlayBackActivity.this.playVideo(LivingPlayBackActivity.this.livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url());
                }
            };
            this.mHandler.postDelayed(this.mGetAudienceRunnable, 200);
        }
    }

    /**
     * Hides the play button, shows the player with its progress view, then passes the URL to
     * playVideoWithUrl.
     */
    private void playVideo(String video_url) {
        mPlayBtnView.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(true);
        mSuperVideoPlayer.showProgressView(true);
        playVideoWithUrl(video_url);
    }

    /**
     * Sets the URL immediately but routes loadVideo through runOnUiThread, which runs it at once
     * on the UI thread and otherwise queues it there.
     */
    private void playVideoWithUrl(String url) {
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.setPlayUrl(url);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSuperVideoPlayer.loadVideo();
                }
            });
        }
    }

    /**
     * Logged-in users get the purchase popup, anchored on the given view; everyone else gets the
     * login prompt.
     */
    private void showBuyDialog(View posX) {
        if (Constants.isLogin(this)) {
            showPopwindow_vipDialog(posX);
        } else {
            // The prompt is built once and then reused. The isFinishing and isShowing checks stop
            // it from being shown on a closing activity or shown twice.
            if (dlg == null) {
                dlg = new MessageDlg(this, "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpToLogin();
                    }
                }, "取消", null);
                dlg.setCanceledOnTouchOutside(false);
                if (!isFinishing() && !dlg.isShowing()) {
                    dlg.show();
                }
            } else {
                if (!isFinishing() && !dlg.isShowing()) {
                    dlg.show();
                }
            }
        }

    }

    /**
     * Builds the popup and wires its listeners only on the first call. Later calls just show it
     * again and dim the window.
     */
    private void showPopwindow_vipDialog(View posX) {
        if (popupWindow1 == null) {
            View inflate = getLayoutInflater().inflate(R.layout.dialog_viptvdetail2, null, false);
            LinearLayout vip_follower = inflate.findViewById(R.id.vip_follower);
            LinearLayout vip_yincard = inflate.findViewById(R.id.vip_yincard);
            ImageView dlg_close = inflate.findViewById(R.id.dlg_close);
            final TextView vip_out = inflate.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = inflate.findViewById(R.id.vip_content);
            TextView tv_goods_price = (TextView) inflate.findViewById(R.id.tv_goods_price);

            tv_goods_price.setText("￥399");

            // vip_out switches vip_content between visible and gone and swaps its right-hand
            // arrow. setBounds is required because setCompoundDrawables draws using the drawable's
            // own bounds.
            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vip_content.getVisibility() == View.VISIBLE) {
                        vip_content.setVisibility(View.GONE);
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_down_vip);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);
                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_up_vip);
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
            // Each purchase option builds a CommonOrder with fixed goods and source codes and
            // opens PaywayOrderActivity with it. A user who is not logged in is sent to login
            // instead, and the popup closes in both cases.
            vip_yincard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(LivingPlayBackActivity.this)) {
                        Intent intent = new Intent(LivingPlayBackActivity.this, PaywayOrderActivity.class);
                        CommonOrder commonOrder = new CommonOrder();
                        commonOrder.setGoods_id("1");
                        commonOrder.setOrder_source("3");
                        intent.putExtra("order", commonOrder);
                        startActivity(intent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            vip_follower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(LivingPlayBackActivity.this)) {
                        Intent intent = new Intent(LivingPlayBackActivity.this, PaywayOrderActivity.class);
                        CommonOrder commonOrder = new CommonOrder();
                        commonOrder.setGoods_id("0");
                        commonOrder.setOrder_source("5");
                        commonOrder.setVideo_id("0");
                        intent.putExtra("order", commonOrder);
                        startActivity(intent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            // Focusable and outside-touchable, with a background set, so a tap outside the popup
            // or the back key dismisses it.
            popupWindow1 = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());

            // Dismissal undoes the dimming by setting alpha back to 1.0 and clearing
            // FLAG_DIM_BEHIND.
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override

                public void onDismiss() {

                    WindowManager.LayoutParams lp = getWindow().getAttributes();

                    lp.alpha = 1.0f;

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                    getWindow().setAttributes(lp);

                }

            });
            // Shown centred in the anchor's window, with the activity window dimmed to alpha 0.3
            // while it is open.
            if (!isFinishing()) {
                popupWindow1.showAtLocation(posX, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }

        } else {
            if (!isFinishing()) {
                popupWindow1.showAtLocation(posX, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }

        }
    }

    /**
     * One handler for all bound click targets, dispatched by view id. Most actions require a login
     * and otherwise send the user to LoginActivity.
     */
    @OnClick({R.id.img_back, R.id.img_firstplay, R.id.share, R.id.jianjie_im,
            R.id.rela_select1, R.id.rela_select2, R.id.full_tx_gone, R.id.comment, R.id.like, R.id.gift, R.id.talk, R.id.ed_content, R.id.tv_report_})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_content:
            // When MyAppLication.is8848 is true, the inline row is used: focus is enabled, the
            // cursor moves to the end and the keyboard opens. Otherwise a popup editor opens above
            // the tapped view.
            case R.id.talk:
                if (Constants.isLogin(LivingPlayBackActivity.this)) {
                    if (MyAppLication.is8848) {
                        talk_r1.setVisibility(View.VISIBLE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager im = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.showSoftInput(ed_content, 0);
                    } else {
                        showPopwindow(view);
                    }
                } else {
                    jumpToLogin();
                }
                break;
            // Submits the inline field and rejects blank or whitespace-only text. The field is
            // cleared as soon as the request is sent, before any reply arrives.
            case R.id.tv_report_:
                if (!Constants.isLogin(LivingPlayBackActivity.this)) {
                    ToastUtils.showToast(this, "游客无法发表评论，请登录");
                    return;
                }
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(LivingPlayBackActivity.this, "评论内容不能为空");
                    return;
                }
                postQuestionContent(ed_content.getText().toString());
                ed_content.setText("");
                break;
            case R.id.img_back:
                finish();
                break;
            // Toggles the scroll view and shows the intro tab with comment paging turned off. If
            // the intro fragment does not exist yet, this reads livingNoticeDetailBean, so it
            // needs a loaded detail.
            case R.id.jianjie_im:
                if (jianjieShow) {
                    bottomScrollView.setVisibility(View.GONE);
                    jianjieShow = false;
                } else {
                    bottomScrollView.setVisibility(View.VISIBLE);
                    jianjieShow = true;
                }
                canScroll = false;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideFragment(transaction);
                if (introFragment != null) {
                    transaction.show(introFragment);
                } else {
                    introFragment = new LivingPlayBackIntroFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detailBean", livingNoticeDetailBean.getData().getList());
                    introFragment.setArguments(bundle);
                    transaction.add(R.id.framelayout, introFragment);
                }
                transaction.commit();
                break;
            // Sharing needs a login and share info from the detail reply. An empty URL returns
            // without a message, and a missing title or image falls back to a default title and
            // the app icon.
            case R.id.share:
                if (Constants.isLogin(LivingPlayBackActivity.this)) {
                    if (shareInfoEntity != null) {
                        String url = shareInfoEntity.getUrl();
                        String shareImage = shareInfoEntity.getShare_img();
                        String shareTitle = shareInfoEntity.getShare_title();
                        String shareDesc = shareInfoEntity.getShare_desc();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        UMWeb web = new UMWeb(url);
                        web.setTitle(TextUtils.isEmpty(shareTitle) ? "大咖正在等你" : shareTitle);//标题
                        web.setThumb(TextUtils.isEmpty(shareImage) ? new UMImage(LivingPlayBackActivity.this, R.mipmap.icon) : new UMImage(LivingPlayBackActivity.this, shareImage));  //缩略图
                        web.setDescription(TextUtils.isEmpty(shareDesc) ? "" : shareDesc);//描述

                        new ShareAction(LivingPlayBackActivity.this).withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(shareListener)
                                .open();
                    } else {
                        ToastUtils.showToast(LivingPlayBackActivity.this, "数据异常，请重试");
                    }
                } else {
                    jumpToLogin();
                }

                break;
            // Intro tab: resets both tab labels, highlights the first, hides the inline input row
            // and turns off comment paging.
            case R.id.rela_select1:
                canScroll = false;
                talk_r1.setVisibility(View.GONE);
                setSelectState();
                tv_isselect1.setTextColor(getResources().getColor(R.color.tap_text_blue_color));
                img_isselect1.setVisibility(View.VISIBLE);
                FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                hideFragment(transaction1);
                if (introFragment != null) {
                    transaction1.show(introFragment);
                } else {
                    introFragment = new LivingPlayBackIntroFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("detailBean", livingNoticeDetailBean.getData().getList());
                    introFragment.setArguments(bundle);
                    transaction1.add(R.id.framelayout, introFragment);
                }
                transaction1.commit();
                break;
            // Comment tab: shows the inline input row, turns on paging, and creates the comment
            // fragment once with lid as its argument.
            case R.id.rela_select2:
                canScroll = true;
                talk_r1.setVisibility(View.VISIBLE);
                setSelectState();
                tv_isselect2.setTextColor(getResources().getColor(R.color.tap_text_blue_color));
                img_isselect2.setVisibility(View.VISIBLE);
                FragmentTransaction transaction2 = fragmentManager.beginTransaction();
                hideFragment(transaction2);
                if (commentFragment != null) {
                    transaction2.show(commentFragment);
                } else {
                    commentFragment = new LivingPlayBackCommentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("lid", lid);
                    commentFragment.setArguments(bundle);
                    transaction2.add(R.id.framelayout, commentFragment);
                }
                transaction2.commit();
                break;
            // Toggles the whole panel. Closing hides the panel, the scroll view and the input row;
            // opening always lands on the intro tab.
            case R.id.comment:
                if (line_full_tx.getVisibility() == View.VISIBLE) {
                    line_full_tx.setVisibility(View.GONE);
                    bottomScrollView.setVisibility(View.GONE);
                    talk_r1.setVisibility(View.GONE);
                } else {
                    line_full_tx.setVisibility(View.VISIBLE);
                    bottomScrollView.setVisibility(View.VISIBLE);
                    canScroll = false;
                    setSelectState();
                    tv_isselect1.setTextColor(getResources().getColor(R.color.tap_text_blue_color));
                    img_isselect1.setVisibility(View.VISIBLE);
                    FragmentTransaction transaction4 = fragmentManager.beginTransaction();
                    hideFragment(transaction4);
                    if (introFragment != null) {
                        transaction4.show(introFragment);
                    } else {
                        introFragment = new LivingPlayBackIntroFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("detailBean", livingNoticeDetailBean.getData().getList());
                        introFragment.setArguments(bundle);
                        transaction4.add(R.id.framelayout, introFragment);
                    }
                    transaction4.commit();
                }
                break;
            // Close-only counterpart of the comment toggle.
            case R.id.full_tx_gone:
                if (line_full_tx.getVisibility() == View.VISIBLE) {
                    line_full_tx.setVisibility(View.GONE);
                    bottomScrollView.setVisibility(View.GONE);
                    talk_r1.setVisibility(View.GONE);
                }
                break;
            case R.id.like:
                if (Constants.isLogin(LivingPlayBackActivity.this)) {
                    postDianZan();
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.gift:
                ToastUtils.showToast(this, "去送礼物吧");
                break;
            // Play needs a login and canWatch. A player that can continue resumes from where it
            // stopped; otherwise playback starts from the detail URL. Without access, the purchase
            // flow opens anchored on the player.
            case R.id.img_firstplay:// 会员
                if (Constants.isLogin(LivingPlayBackActivity.this)) {
                    LogUtil.e("判断是否是会员---", "" + canWatch);
                    if (canWatch) {
                        if (mSuperVideoPlayer != null && mSuperVideoPlayer.isContinuePlay()) {
                            mSuperVideoPlayer.goOnPlay();
                            mPlayBtnView.setVisibility(View.GONE);
                        } else {
                            if (livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url() != null) {
                                playVideo(livingNoticeDetailBean.getData().getList().getVideo_info().getVideo_url());
                            }
                        }
                    } else {
                        showBuyDialog(mSuperVideoPlayer);
                    }
                } else {
                    jumpToLogin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login screen's result code, for the request sent by jumpToLogin, triggers a
        // reload, so the detail is fetched again with the new session.
        if (resultCode == AntData.LoginACtivityResult) {
            if (requestCode == AntData.LivingPlayBackRequestLoginResult) {
                loadingLayout.setStatus(LoadingLayout.Loading);
                initTopDetail();
            }
        }
    }

    /**
     * Every login redirect uses this request code, and onActivityResult matches on it.
     */
    private void jumpToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, AntData.LivingPlayBackRequestLoginResult);
    }

    /**
     * Sends the like using the session and lid. On code 1 the button switches to the liked icon
     * and is disabled, and the new count is read from the reply. If parsing fails, a failure toast
     * appears after the icon has already changed.
     */
    private void postDianZan() {
        AddQuestionPost addQuestionPost = new AddQuestionPost(Constants.session, lid);
        Gson gson = new Gson();
        String postJson = gson.toJson(addQuestionPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString().url("https://www.server.example/mobile/?url=/v1/live/operation").content(postJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                ToastUtils.showToast(getApplicationContext(), "操作失败");
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_json", response);
                int code = Constants.fromStringSucess(response);
                if (code == 1) {
                    try {
                        ToastUtils.showToast(getApplicationContext(), "操作成功");
                        like.setImageDrawable(getResources().getDrawable(R.mipmap.ic_living_sele));
                        like.setClickable(false);
                        Gson gson = new Gson();
                        LivingLikeBean livingLikeBean = gson.fromJson(response, LivingLikeBean.class);
                        like_num.setVisibility(View.VISIBLE);
                        like_num.setText(livingLikeBean.getData().getResult().getLike_num());
                    } catch (Exception e) {
                        ToastUtils.showToast(LivingPlayBackActivity.this, "操作失败");
                    }
                }
            }
        });
    }

    /**
     * Posts comment text for this lid. On success, an existing comment fragment reloads its newest
     * comments and the keyboard is hidden. Callers clear their input before the reply, so a failed
     * post does not restore the text.
     */
    private void postQuestionContent(String question) {
        AddQuestionPost addQuestionPost = new AddQuestionPost(Constants.session, lid);
        addQuestionPost.setContent(question);
        Gson gson = new Gson();
        String postJson = gson.toJson(addQuestionPost);
        LogUtil.e("postJson", postJson);
        OkHttpUtils.postString().url("https://www.server.example/mobile/?url=/v1/live/add_comment").content(postJson).build().execute(new MyStringCallback() {
            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                ToastUtils.showToast(getApplicationContext(), "发表未成功");
            }

            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_json", response);
                int code = Constants.fromStringSucess(response);
                if (code == 1) {
                    if (commentFragment != null) {
                        commentFragment.getNewTalk();
                    }
                    ToastUtils.showToast(getApplicationContext(), "提交成功");
                    try {
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ed_content.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                    }
                }

            }
        });
    }


    /**
     * Hides whichever fragments exist, so the caller can show exactly one in the same transaction.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (introFragment != null) {
            transaction.hide(introFragment);
        }
        if (commentFragment != null) {
            transaction.hide(commentFragment);
        }
    }

    /**
     * Resets both tab labels and indicators to the unselected look; callers then highlight the
     * chosen tab.
     */
    private void setSelectState() {
        tv_isselect1.setTextColor(getResources().getColor(R.color.tv_noselect));
        tv_isselect2.setTextColor(getResources().getColor(R.color.tv_noselect));
        img_isselect1.setVisibility(View.GONE);
        img_isselect2.setVisibility(View.GONE);
    }


    /**
     * Builds a fresh popup editor on each call, restores the saved draft, and shows the popup
     * directly above the anchor view.
     */
    private void showPopwindow(View posX) {
        View inflate = getLayoutInflater().inflate(R.layout.activity_live_popupwindow, null, false);
        final EditText ed_content = (EditText) inflate.findViewById(R.id.ed_content);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        TextView tv_report = (TextView) inflate.findViewById(R.id.tv_report);
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank text is refused. Otherwise the text is posted, the field and the saved
                // draft are emptied, and the popup closes.
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(LivingPlayBackActivity.this, "内容不能为空");
                    return;
                }
                postQuestionContent(ed_content.getText().toString());
                try {
                    if (ed_content != null && edtiContent != null) {
                        ed_content.setText("");
                        edtiContent = "";
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // This call replaces the mode set just above, so the popup resizes when the keyboard
        // appears.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Saving the text on dismiss is what lets the draft survive a cancel or an outside tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ed_content != null) {
                    edtiContent = ed_content.getText().toString();
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        // The popup is placed so its bottom edge meets the anchor's top. With the anchor at screen
        // y 1500 and a measured height of 300, it opens at y 1200. Measuring with UNSPECIFIED
        // gives that height before the popup has been laid out.
        int[] location = new int[2];
        posX.getLocationOnScreen(location);
        if (!isFinishing()) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAtLocation(posX, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getContentView().getMeasuredHeight());
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);
                ed_content.setSelection(edtiContent.length());
            }
            // Focus and the keyboard are requested 500 ms after the popup is shown.
            ed_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager im = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.showSoftInput(ed_content, 0);
                    }
                }
            }, 500);
        }
    }


    /**
     * 友盟分享
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("share", "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Share info from the last detail reply. It is null until a detail loads, and the share button
     * reports that case as a data error.
     */
    private LivingNoticeDetailBean.DataBean.ShareInfoBean shareInfoEntity;


    /**
     * Reads the current orientation and rebuilds the layout to match. It runs when the activity
     * handles a configuration change itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) {
            return;
        }
        // Landscape hides the panel, the input menu and the title, switches to fullscreen, and
        // sizes the player to the full screen in pixels.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            line_full_tx.setVisibility(View.GONE);
            bottomScrollView.setVisibility(View.GONE);
            talk_menu.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            float width = DensityUtil.getWidthInPx(this);
            float height = DensityUtil.getHeightInPx(this);
            mSuperVideoPlayer.getLayoutParams().height = (int) height;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait clears fullscreen, restores the title and input menu, and returns the
            // player to playerPortraitHeight at full screen width; the panel stays closed.
            bottomScrollView.setVisibility(View.GONE);
            talk_menu.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            float width = DensityUtil.getWidthInPx(this);
            mSuperVideoPlayer.getLayoutParams().height = playerPortraitHeight;
            mSuperVideoPlayer.getLayoutParams().width = (int) width;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player and removes any pending autoplay runnable, so it cannot start
        // playback after the page is gone.
        super.onDestroy();
        LogUtil.e("vedio", "vedio run onDestroy");
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
            LogUtil.e("vlc", "vedio run onDestroy11");
        }
        this.mHandler.removeCallbacks(this.mGetAudienceRunnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("vlc", "vedio run onPause");
        // Forwards the pause to the player, so playback stops while the page is in the background.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
            LogUtil.e("vlc", "vedio run onPause11");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes canWatch on every resume, which also covers returning from login or payment.
        getUserData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the panel first and finishes the page only when the panel is already closed.
        // Returning true consumes the key in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (line_full_tx.getVisibility() == View.VISIBLE) {
                line_full_tx.setVisibility(View.GONE);
                bottomScrollView.setVisibility(View.GONE);
                talk_r1.setVisibility(View.GONE);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
