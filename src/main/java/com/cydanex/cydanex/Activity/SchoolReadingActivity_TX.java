/*
 * Plays a book's chapters as audio on one screen, next to a mentor/book tab area, a horizontal
 * list of related books and a paged comment list. onCreate binds the views and runs init, which
 * builds the player, adapters and listeners. It then sends three posts: page data, related books
 * and comments. setViewData fills list_capital and the parallel periodInfoList, then loads the
 * chosen chapter without autoplay. Player events and the Handler drive playback: progress events
 * update the time fields, a one-second SHOW_PROGRESS loop refreshes the seek bar and stops unpaid
 * listening past the audition length, and each chapter end moves on or loops back to the first
 * chapter. Every chapter switch saves the old position, restarts the player, posts a type-3
 * operation and defers a seek until the duration is known; onDestroy posts all saved listen times.
 */
package com.cydanex.cydanex.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Adapter.DakaReadTalkRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadYiQiDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.ZCCeoRecyclerAdapter;
import com.cydanex.cydanex.Application.MyAppLication;
import com.cydanex.cydanex.Bean.BookBean;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.CeoDescBean;
import com.cydanex.cydanex.Bean.CheckPlayBean;
import com.cydanex.cydanex.Bean.Comment;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Bean.DakaGoodsBean;
import com.cydanex.cydanex.Bean.DakaReadData;
import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Bean.DakaReadTalkData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ButtomDialogView;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.CustomView.SoftKeyboardStateHelper;
import com.cydanex.cydanex.Fragment.DakaReadFragment.ReasonFragment;
import com.cydanex.cydanex.Fragment.DakaReadFragment.RefereeFragment;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.PostBean.AddTalk;
import com.cydanex.cydanex.PostBean.CheckPlayPost;
import com.cydanex.cydanex.PostBean.DakaReadPost;
import com.cydanex.cydanex.PostBean.DakaReadTalkPost;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import com.cydanex.cydanex.db.DBUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that mHandler hands its messages to handleMessage on the thread
 * that built the activity.
 */
public class SchoolReadingActivity_TX extends BaseActivity implements Handler.Callback {

    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    @BindView(R.id.imageView_last_read)
    ImageView imageView_last_read;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_next_read)
    ImageView imageView_next_read;
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    @BindView(R.id.textView_nameChapter_read)
    TextView textView_nameChapter_read;
    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    @BindView(R.id.tv_rote)
    TextView tv_rote;
    @BindView(R.id.dakareading_framelayout)
    FrameLayout dakareading_framelayout;
    @BindView(R.id.recycler_yiqidu)
    RecyclerView recycler_yiqidu;
    @BindView(R.id.recycler_like)
    RecyclerView recycler_like;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.rela_select1)
    RelativeLayout rela_select1;
    @BindView(R.id.rela_select2)
    RelativeLayout rela_select2;
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;

    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_invite)
    ImageView tv_invite;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.school_title)
    TextView school_title;
    @BindView(R.id.school_scroll)
    ScrollBottomScrollView school_scroll;


    @BindView(R.id.ed_talk)
    EditText ed_talk;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;

    /**
     * Message codes for mHandler. SHOW_PROGRESS is 0, which is why removeMessages(0) elsewhere
     * stops the progress loop.
     */
    private static final int SHOW_PROGRESS = 0;
    private static final int ON_LOADED = 1;
    private static final int HIDE_OVERLAY = 2;
    private Activity activity;
    private FragmentManager fragmentManager;
    private ReasonFragment reasonFragment;
    private RefereeFragment refereeFragment;
    /**
     * Handler bound to this activity's callback; SHOW_PROGRESS, ON_LOADED and message 11 all pass
     * through it.
     */
    private final Handler mHandler = new Handler(this);
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    private ZCCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    /**
     * Index of the current chapter, shared by list_capital and periodInfoList. setViewData builds
     * both lists in the same order, so one index addresses both.
     */
    private int capitalPosition = 0;
    /**
     * Paging state of the comment list: page is the last requested page, count the page size, and
     * totalpage comes from the reply's paginated block and caps load-more.
     */
    private int page = 1;
    private int count = 10;
    private int totalpage = 0;
    /**
     * Ids from the launching intent. chapter_id also follows the playing chapter when playback
     * moves on by itself at a chapter end.
     */
    private String book_id = "";
    private String ceo_id = "";
    private String chapter_id = "";

    /**
     * Current popup comment editor; the keyboard-closed listener in init dismisses it.
     */
    private PopupWindow popupWindow;
    private final List<CapitalBean> list_capital = new ArrayList<>();                   //第一节的数据
    private BookBean book;                   //第二节的数据
    private CeoDescBean ceo_desc;            //第三节的数据
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike = new ArrayList<>();    //喜欢的数据
    private final List<TalkBean> list_talk = new ArrayList<>();                         //评论的数据

    /**
     * One entry per chapter, holding the saved listen_time in seconds, the listened total_time and
     * the first start stamp. postListenTime sends the whole list.
     */
    private final List<ListenTimePost.PeriodInfo> periodInfoList = new ArrayList<>();       //听书记录传递的数据

    /**
     * Playback rate picked in the rate dialog. It is set again after every stopPlay, because each
     * chapter switch restarts the player.
     */
    private float mrote = 1.0f;
    /**
     * Last progress from the player, which the class treats as seconds: setOverlayProgress
     * multiplies it by 1000 to get milliseconds. AllTime keeps the duration in milliseconds as
     * reported.
     */
    private int mCurrenTime = 0;
    private int AllTime = 0;
    /**
     * True until the first progress event after a fresh load. That event shows the total time,
     * hides the spinner and applies the play/pause wish held in isPlaying.
     */
    private boolean isShowAllTime = true;
    /**
     * Toggled only by the start button while the duration is still unknown, recording the wanted
     * state until the first progress event acts on it.
     */
    private boolean isPlaying = false;
    /**
     * With NCOUNT at 3, the count reads 1 and then 2 on the first two ends of the last chapter,
     * and those loop back by themselves. On the third end it reads 3, and 3 % 3 == 0 shows the
     * continue dialog.
     */
    public int AlreadyListenCount = 1; //已经收听了几次  默认是一次
    public int NCOUNT = 3; //连续收听N次提醒

    /**
     * Price from the book data, shown in the purchase popup. It is read only when that popup is
     * first built.
     */
    private String shop_price = "";
    /**
     * 腾讯点播播放器的事件回调
     */
    private final ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener() {


        @Override

        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Events from any player other than mTxplayer are ignored, so a replaced player's late
            // events change nothing.
            if (mTxplayer != player) {
                return;
            }

            // Play begin. Any pending SHOW_PROGRESS is removed before ON_LOADED starts the loop
            // again, so two one-second loops never run side by side.
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                LogUtil.e("vlc", "begin");
                if (mHandler.hasMessages(SHOW_PROGRESS)) {
                    mHandler.removeMessages(SHOW_PROGRESS);
                }
                mHandler.sendEmptyMessage(ON_LOADED);

                isAudioGetFocus();      //获取焦点 开始进行播放

                //记录听书 时间戳
                if (periodInfoList != null && periodInfoList.get(capitalPosition) != null && periodInfoList.get(capitalPosition).getStatic_time() == null) {
                    // The start stamp is in seconds since the epoch. It is written only on the
                    // first begin of each chapter, because it stays non-null after that.
                    periodInfoList.get(capitalPosition).setStatic_time(System.currentTimeMillis() / 1000 + "");
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {

                // progress is used as seconds from here on, while the duration key is in
                // milliseconds; the rest of the class keeps this split.
                int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                int duration =  param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);

                //保存听书记录：进度超过上次收听位置时记录收听时长
                if (progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time()) > 0) {
                    // Example: a saved listen_time of "30" and progress 75 give total_time "45".
                    // Progress at or behind the saved point leaves total_time unchanged.
                    periodInfoList.get(capitalPosition).setTotal_time(progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time()) + "");
                }
                mCurrenTime = progress;
                AllTime = duration;

                // A seek asked for by seekToListenTime waits here until a positive duration
                // arrives, because setSeek needs mAllTime to judge whether the saved spot lies
                // near the end.
                if (isSeekPending && duration > 0) {
                    isSeekPending = false;
                    mAllTime = duration;
                    setSeek();
                }

                // Runs once per fresh load. The chapter was loaded without autoplay, so this first
                // progress event decides whether to resume (the user already tapped play) or stay
                // paused.
                if (isShowAllTime) {
                    LogUtil.e("duration", duration + "");
                    if (null != textView_AllTime_read && mTxplayer != null) {
                        if (duration > 0) {
                            textView_AllTime_read.setText(millisToString(duration, false));
                        }
                        bar.setVisibility(View.GONE);
                        textView_AllTime_read.setVisibility(View.VISIBLE);
                        if (isPlaying) {
                            mTxplayer.resume();
                            LogUtil.e("duration", "isplaying");
                        } else {
                            mTxplayer.pause();
                        }
                        isShowAllTime = false;
                    }
                }
                return;
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == -2303) {
                LogUtil.e("media", "onEnd");
                mTxplayer.pause();
                imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                mHandler.removeMessages(SHOW_PROGRESS);
                if (null != textView_startTime_read && mTxplayer != null) {
                    // getDuration is in seconds here, so it is scaled to milliseconds for
                    // millisToString.
                    textView_startTime_read.setText(millisToString((long) mTxplayer.getDuration()*1000, false));
                }
                // Not the last chapter: save the spot, restart the player on the next URL with
                // autoplay and the chosen rate, then move capitalPosition and chapter_id, refresh
                // the highlighted row, post the type-3 operation and arm the deferred seek.
                if (capitalPosition < list_capital.size() - 1) {
                    if (mTxplayer == null) {
                        return;
                    }
                    // saveListenTime must run before capitalPosition changes, so the saved
                    // position lands on the chapter that just ended.
                    saveListenTime();
                    mTxplayer.stopPlay(true);
                    mTxplayer.setAutoPlay(true);
                    mTxplayer.setRate(mrote);
                    mTxplayerStartPlay(list_capital.get(capitalPosition + 1).getAudio_url());

                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                    chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                    capitalPosition = capitalPosition + 1;
                    reviewCapitalColor();
                    postCollection(3);
                    seekToListenTime();
                } else {
                    // Last chapter: loop back to chapter 0, but ask first every NCOUNT-th time.
                    // The count grows either way, even when the dialog is shown and later
                    // cancelled.
                    if (AlreadyListenCount % NCOUNT == 0) {
                        MessageDlg poDlg = new MessageDlg(SchoolReadingActivity_TX.this, "提示", "您已连续收听多次，是否继续收听？", "继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mTxplayer == null) {
                                    return;
                                }
                                saveListenTime();
                                mTxplayer.stopPlay(true);
                                mTxplayer.setAutoPlay(true);
                                mTxplayer.setRate(mrote);
                                mTxplayerStartPlay(list_capital.get(0).getAudio_url());

                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                capitalPosition = 0;
                                chapter_id = list_capital.get(0).getChapter_id();
                                reviewCapitalColor();
                                postCollection(3);
                                seekToListenTime();
                            }
                        }, "取消", null);
                        // The dialog cannot be closed by tapping outside it. Playback restarts
                        // only through its continue button; cancel leaves the player paused from
                        // above.
                        poDlg.setCanceledOnTouchOutside(false);
                        if (!isFinishing()) {
                            poDlg.show();
                        }
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(list_capital.get(0).getAudio_url());

                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = 0;
                        chapter_id = list_capital.get(0).getChapter_id();
                        reviewCapitalColor();
                        postCollection(3);
                        seekToListenTime();
                    }
                    AlreadyListenCount++;
                }
                LogUtil.e("chapter_id---->", chapter_id);
            } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                LogUtil.e("media", "onError");
                ToastUtils.showToast(SchoolReadingActivity_TX.this, "网络连接失败！");
            }
            // Any negative event code also toasts the player's message text. The progress branch
            // has already returned, so it never gets here.
            if (event < 0) {
                Toast.makeText(SchoolReadingActivity_TX.this, param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
        }
    };



    //分享链接
    private void ShareComment(String comment_id,String con) {
        String shareUrl = "https://www.app.example/mobile/index.php?" +
                "m=share&a=comment&u="
                + Constants.session.getUid() +
                "&book_id=" + book_id +
                "&ceo_id=" + ceo_id +
                "&chapter_id=" + list_capital.get(capitalPosition).getChapter_id() +
                "&comment_id=" + comment_id;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("【总裁读书会】您的朋友@您");
        UMImage thumb = new UMImage(this, R.mipmap.icon_1);
        web.setThumb(thumb);
        web.setDescription(con);

        new ShareAction(SchoolReadingActivity_TX.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }
    /**
     * Purchase flag from the server. At 0, the SHOW_PROGRESS gate stops playback past the audition
     * length and showBuyDialog offers the purchase popup; onResume refreshes it.
     */
    private int isRead = 0;
    /**
     * Duration in milliseconds, used by setSeek. It is set by the progress event, by handleMessage
     * case 11 and by setOverlayProgress.
     */
    private int mAllTime = 0 ;
    /**
     * Set by seekToListenTime and cleared by the first progress event that has a known duration,
     * which then calls setSeek once.
     */
    private boolean isSeekPending = false;
    //从服务端得到的数据
    private void getData(final boolean isReLogin) {
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);
        String dataReadJson = new Gson().toJson(dakaReadPost);
        LogUtil.e("postJson", dataReadJson);

        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/home/goods")
                .content(dataReadJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        //加载中(4)时切换为错误页(2)
                        if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4) {
                            loadingLayoutRead.setStatus(2);
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("大咖---response_json", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optJSONObject("data") != null) {
                                // A reply counts only if it has a data object; otherwise it takes
                                // the error path.
                                DakaReadData dakaReadData = new Gson().fromJson(response, DakaReadData.class);

                                // Skipped while the activity is finishing, since setViewData
                                // touches views, the player and the fragment manager.
                                if (!activity.isFinishing()) {
                                    setViewData(dakaReadData,isReLogin);
                                }
                            }else {
                                if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4) {
                                    loadingLayoutRead.setStatus(2);
                                }
                            }
                        } catch (JSONException e) {
                            if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4) {
                                loadingLayoutRead.setStatus(2);
                            }
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Fetches related books for the horizontal list. Failures are ignored and the list keeps what
     * it had.
     */
    private void getLikeData() {

        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);

        String dataReadJson = new Gson().toJson(dakaReadPost);
        LogUtil.e("postJson", dataReadJson);

        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/home/like")
                .content(dataReadJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optJSONObject("data") != null) {
                                DakaReadLikeData dakaReadDataLike = new Gson().fromJson(response, DakaReadLikeData.class);

                                if (!activity.isFinishing()) {
                                    setViewDataLike(dakaReadDataLike);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Asks for one page of comments. Page 1 clears list_talk first, so a reload replaces the list
     * instead of appending to it. Every outcome calls onRefreshComplete to end the pull state, and
     * each failure hands the page number to rollBackPage.
     */
    private void getTalkData(final int page, int count) {
        LogUtil.e("page", page + "");
        Pagination pagination = new Pagination(page, count);

        DakaReadTalkPost dakaReadTalkPost = new DakaReadTalkPost(Constants.session, book_id, pagination);
        String dataReadTalkJson = new Gson().toJson(dakaReadTalkPost);
        LogUtil.e("postJson", dataReadTalkJson);

        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/home/comment")
                .content(dataReadTalkJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        rollBackPage(page);
                        if (null != recycler_talk) {
                            recycler_talk.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optJSONObject("data") != null) {
                                DakaReadTalkData dakaReadDataTalk = new Gson().fromJson(response, DakaReadTalkData.class);

                                if (!activity.isFinishing()) {
                                    if (page == 1) {
                                        list_talk.clear();
                                    }
                                    setViewDataTalk(dakaReadDataTalk);
                                }

                                if (null != recycler_talk) {
                                    recycler_talk.onRefreshComplete();
                                }

                            } else {
                                rollBackPage(page);
                                if (null != recycler_talk) {
                                    recycler_talk.onRefreshComplete();
                                }
                            }

                        } catch (JSONException e) {
                            rollBackPage(page);
                            if (null != recycler_talk) {
                                recycler_talk.onRefreshComplete();
                            }
                            e.printStackTrace();

                        }
                    }
                });
    }

    /**
     * Undoes the page++ of a failed load-more, so the next pull asks for the same page. Example:
     * page 3 fails while page is still 3, so page becomes 2. Page 1 is never rolled back, and
     * nothing changes if page has moved on since the request.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && page == requested) {
            page = requested - 1;
        }
    }

    /**
     * Resets paging, clears the list and the adapter and resets the footer before asking for page
     * 1. It runs after a comment is posted, after login and when the screen returns from pause.
     */
    private void getNewTalk() {
        page = 1;
        count = 10;
        totalpage = 0;
        list_talk.clear();
        dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        recycler_talk.setFooterCompleteRefre();

        getTalkData(page, count);
    }

    /**
     * Hides whichever tab fragments exist, so the caller can show just one in the same
     * transaction.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (reasonFragment != null) {
            ft.hide(reasonFragment);
        }

        if (refereeFragment != null) {
            ft.hide(refereeFragment);
        }
    }

    /**
     * Must run after ButterKnife.bind and after activity is set, since it uses the bound views and
     * activity.getWindow. It builds the adapters and the player that the network callbacks later
     * use.
     */
    private void init() {

        // Missing extras leave the ids as empty strings. A missing key gives a null chapter_id,
        // which setViewData's isEmpty check treats as no chapter chosen.
        if (getIntent().getExtras() != null) {
            book_id = getIntent().getExtras().getString("book_id");
            ceo_id = getIntent().getExtras().getString("ceo_id");
            chapter_id = getIntent().getExtras().getString("chapter_id");

        }

        loadingLayoutRead.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无报告数据")
                .setErrorText("网络异常")
                .setNoNetworkText("")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");

        // Status 4 is loading. Reload runs all three requests again with the current page and
        // returns to loading.
        loadingLayoutRead.setStatus(4);
        loadingLayoutRead.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(false);
                getLikeData();
                getTalkData(page, count);
                loadingLayoutRead.setStatus(4);
            }
        });


        // The invite button shows unless is_share is "0"; an empty or missing value hides it.
        if (!TextUtils.isEmpty(AntData.is_share)) {
            tv_invite.setVisibility(AntData.is_share.equals("0") ? View.GONE : View.VISIBLE);
        } else {
            tv_invite.setVisibility(View.GONE);
        }

        fragmentManager = getSupportFragmentManager();

        //课程记录
        LinearLayoutManager linearLayoutManager_yiqidu = new LinearLayoutManager(this);
        linearLayoutManager_yiqidu.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_yiqidu.setLayoutManager(linearLayoutManager_yiqidu);
        dakaReadYiQiDuRecyclerAdapter = new DakaReadYiQiDuRecyclerAdapter(SchoolReadingActivity_TX.this, list_capital);
        recycler_yiqidu.setAdapter(dakaReadYiQiDuRecyclerAdapter);
        recycler_yiqidu.setHasFixedSize(true);
        recycler_yiqidu.setNestedScrollingEnabled(false);

        // Tapping a chapter saves the old chapter's spot before capitalPosition changes, then
        // restarts the player on the tapped chapter with autoplay and arms the deferred seek.
        dakaReadYiQiDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                saveListenTime();
                capitalPosition = position;
                reviewCapitalColor();

                mTxplayer.stopPlay(true);
                mTxplayer.setAutoPlay(true);
                mTxplayer.setRate(mrote);
                mTxplayerStartPlay(list_capital.get(capitalPosition).getAudio_url());

                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                postCollection(3);
                seekToListenTime();
            }
        });

        //Ceo推荐
        LinearLayoutManager linearLayoutManager_like = new LinearLayoutManager(this);
        linearLayoutManager_like.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_like.setLayoutManager(linearLayoutManager_like);
        dakaReadCeoRecyclerAdapter = new ZCCeoRecyclerAdapter(SchoolReadingActivity_TX.this, list_ceolike);
        recycler_like.setAdapter(dakaReadCeoRecyclerAdapter);

        // Opens another instance of this activity for the tapped related book, then adds it to the
        // local browse records with the value "2".
        dakaReadCeoRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转报告页面
                Intent intent = new Intent(getApplicationContext(), SchoolReadingActivity_TX.class);
                intent.putExtra("book_id", list_ceolike.get(position).getBook_id());
                intent.putExtra("ceo_id", list_ceolike.get(position).getCeo_id());
                startActivity(intent);

                DakaReadLikeData.DataReadLike.CeoLike ceoLike = list_ceolike.get(position);
                DBUtil.setBrowseRecordsData(ceoLike, "2");
            }
        });

        // Not focusable, so tapping it does not raise the keyboard on this field; the click
        // reaches onViewClicked, which opens an editor.
        ed_talk.setFocusable(false);

        //评论
        Log.e("list_talk---->", list_talk.size() + "");

        LinearLayoutManager linearLayoutManager_talk = new LinearLayoutManager(this);
        linearLayoutManager_talk.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_talk.setLayoutManager(linearLayoutManager_talk);

        // list_talk is still empty when init runs from onCreate, so the empty view is shown here.
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);

        } else {
            img_no_linear.setVisibility(View.GONE);
            dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        }
        // The adapter shares list_talk, so later adds and clears need only notifyDataSetChanged.
        dakaReadTalkRecyclerAdapter = new DakaReadTalkRecyclerAdapter(SchoolReadingActivity_TX.this, list_talk, ceo_id, chapter_id);
        recycler_talk.setAdapter(dakaReadTalkRecyclerAdapter);
        // Pulling from the end drives load-more. Nested scrolling is off, and loading is also
        // started when school_scroll reaches its bottom.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.setNestedScrollingEnabled(false);
        recycler_talk.isUserScroll = false;

        //评论点赞
        dakaReadTalkRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Constants.isLogin(getApplicationContext())) {
                    // list_talk is read at position - 1. A Re_id of 1 marks a comment as already
                    // liked, so it is not posted again.
                    if (list_talk.get(position - 1).getRe_id() != 1) {
                        postTalkClick(list_talk.get(position - 1), (position - 1));
                    }
                } else {
                    jumpToLogin();
                }

            }
        });
        dakaReadTalkRecyclerAdapter.setOnItemClickShareListener(new DakaReadTalkRecyclerAdapter.OnRecyclerItemClickShareListener() {
            @Override
            public void onItemClick(View view, int position,String comment_id,String content) {
                if (Constants.isLogin(SchoolReadingActivity_TX.this)) {
                    ShareComment(comment_id,content);
                } else {
                    jumpToLogin();
                }

            }
        });

        //评论更多
        recycler_talk.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // Loads the next page only while page < totalpage. For example, totalpage 3 allows
                // pages 2 and 3; after that the footer is marked complete.
                if (page < totalpage) {
                    page++;
                    getTalkData(page, count);
                } else {
                    recycler_talk.setFooterComplete();
                }
            }
        });

        //滑动到底部时加载更多评论
        school_scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                recycler_talk.refreshDown();
            }
        });


        // Focus listener: a transient or full loss pauses the player and stops the progress loop
        // (message 0), and a full loss also gives up focus. Gain and ducking only log, so playback
        // does not resume by itself.
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        afChangeListener =
                new AudioManager.OnAudioFocusChangeListener() {
                    public void onAudioFocusChange(int focusChange) {
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            // Pause playback
                            LogUtil.e("audioFocus", "TRANSIENT");
                            if (mTxplayer.isPlaying()) {
                                LogUtil.e("vlc", "run pause");
                                mTxplayer.pause();
                                mHandler.removeMessages(0);
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                            }
                        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                            LogUtil.e("audioFocus", "GAIN");
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            LogUtil.e("audioFocus", "LOSS");
                            am.abandonAudioFocus(afChangeListener);
                            if (mTxplayer.isPlaying()) {
                                LogUtil.e("vlc", "run pause");
                                mTxplayer.pause();
                                mHandler.removeMessages(0);
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                            }
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                            LogUtil.e("audioFocus", "ducking");
                        }
                    }
                };
        // Built once here; chapter switches reuse it through stopPlay and startPlay. Its events go
        // to mPlayVodListener, which checks that they come from this instance.
        mTxplayer = new TXVodPlayer(this);
        mTxplayer.setPlayerView(mView);
        mTxplayer.setVodListener(mPlayVodListener);
        mTxplayer.enableHardwareDecode(true);

        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The bar runs in milliseconds, since setOverlayProgress
                // sets max to duration * 1000, while seek takes seconds: progress 90500 seeks to
                // 90. With no duration yet, the drag is undone and the button shows play.
                if (fromUser) {
                    if (mTxplayer != null) {
                        if (mTxplayer.getDuration() <= 0) {
                            LogUtil.e("vlc", "getDuration" + mTxplayer.getDuration());
                            seekBar.setProgress(0);
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            LogUtil.e("seekbar", progress + "");
                            mTxplayer.seek(progress / 1000);
                            mTxplayer.resume();
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        }
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //软键盘收起时关闭评论输入框
        new SoftKeyboardStateHelper(SchoolReadingActivity_TX.this.activity.getWindow().getDecorView())
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        talk_r1.setVisibility(View.GONE);
                        r1.setVisibility(View.VISIBLE);
                    }
                });
        // Input to the inline editor is capped at 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
    }

    /**
     * Focus listener and manager set in init; onDestroy abandons focus with the same listener.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioManager am;

    /**
     * Asks for lasting music focus on each play begin; the result only feeds the log.
     */
    private boolean isAudioGetFocus() {
        int result = am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点成功");
            return true;
        } else {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
    }

    //点播播放器
    private TXVodPlayer mTxplayer;

    /**
     * Starts login for a result; onActivityResult reloads the page when it comes back with the
     * login result code.
     */
    private void jumpToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, AntData.DakaReadingAvRequestLoginResult);
    }

    private void mTxplayerStartPlay(String u) {
        mTxplayer.startPlay(u);
    }

    /**
     * Formats milliseconds as h:mm:ss when there are hours, else m:ss; text mode gives forms like
     * 1h02min, 2min or 5s. After the divisions, millis holds whole hours, so millis > 0 means at
     * least one hour. Example: 3725000 gives 3725 s, so sec 5, min 2, hours 1 and "1:02:05";
     * 125000 gives "2:05".
     */
    private String millisToString(long millis, boolean text) {
        boolean negative = millis < 0;
        millis = Math.abs(millis);

        millis /= 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours =  (int)millis;

        StringBuilder time = new StringBuilder();
        DecimalFormat format = ((DecimalFormat) NumberFormat.getInstance(Locale.US));
        format.applyPattern("00");
        DecimalFormat df = ((DecimalFormat) NumberFormat.getInstance(Locale.US));
        df.applyPattern("000");

        if (text) {
            if (millis > 0) {
                time.append(negative ? "-" : "").append(hours).append("h").append(format.format(min)).append("min");
            } else if (min > 0) {
                time.append(negative ? "-" : "").append(min).append("min");
            } else time.append(negative ? "-" : "").append(sec).append("s");
        } else {
            if (millis > 0) {
                time.append(negative ? "-" : "").append(hours).append(":").append(format.format(min)).append(":").append(format.format(sec));
            } else {
                time.append(negative ? "-" : "").append(min).append(":").append(format.format(sec));
            }
        }
        return time.toString();
    }

    /**
     * Goods id sent with the card purchase option in the purchase popup.
     */
    private final String goods_id = "2";

    //过滤表情的输入过滤器
    InputFilter emojiFilter = new InputFilter() {
        final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            emoji.matcher(source);
            return null;
        }
    };

    private final String TAG = "SchoolReadingActivity_TX";

    //收藏/点赞
    private void postCollection(final int type) {
        Comment comment = new Comment(Constants.session, "", type + "", "", list_capital.get(capitalPosition).getChapter_id());
        String commentJson = new Gson().toJson(comment);
        LogUtil.e("postJson", commentJson);

        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/user/operation")
                .content(commentJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            if (type == 3) {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(response);

                                    JSONObject dataObject = jsonObject1.getJSONObject("data");
                                    JSONObject resultObject = dataObject.getJSONObject("result");
                                    int click_count = resultObject.getInt("click_count");
                                    int chapter_id = resultObject.getInt("chapter_id");

                                    reviewCapitalNums(chapter_id, click_count);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (type == 1) {
                                if (tv_guanzhu != null) {
                                    try {
                                        JSONObject jsonObject1 = new JSONObject(response);
                                        JSONObject dataObject = jsonObject1.getJSONObject("data");
                                        JSONObject resultObject = dataObject.getJSONObject("result");
                                        resultObject.getInt("chapter_id");
                                        String likeNum = resultObject.getString("like_num");

                                        // The shown number is raised by one from the text on
                                        // screen, while the list entry takes like_num from the
                                        // reply. The label must hold an integer, or parseInt
                                        // throws into the catch below.
                                        tv_guanzhu.setText((Integer.parseInt(tv_guanzhu.getText().toString()) + 1) + "");
                                        Drawable drawable_shixiang = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
                                        drawable_shixiang.setBounds(0, 0, drawable_shixiang.getMinimumWidth(), drawable_shixiang.getMinimumHeight());
                                        tv_guanzhu.setCompoundDrawables(null, drawable_shixiang, null, null);

                                        list_capital.get(capitalPosition).setIs_like(1 + "");
                                        list_capital.get(capitalPosition).setLike_num(likeNum);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        } else {
                            if (type == 1 && activity != null && !activity.isFinishing()) {
                                ToastUtils.showToast(activity, "点赞失败");
                            }
                        }
                    }
                });
    }

    //听书记录
    private void postListenTime() {
        ListenTimePost listenTimePost = new ListenTimePost();
        listenTimePost.setSession(Constants.session);
        listenTimePost.setBook_id(book_id);
        listenTimePost.setPeriod_info(periodInfoList);
        listenTimePost.setListen_type("0");

        String periodJson = new Gson().toJson(listenTimePost);
        LogUtil.e("postListenTimeJson", periodJson);

        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/home/period")
                .content(periodJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_postListenTime", response);
                    }
                });
    }

    //评论点赞
    private void postTalkClick(final TalkBean talkBean, final int position) {
        Comment comment = new Comment(Constants.session, "", 2 + "", talkBean.getComment_id(), "");
        String commentJson = new Gson().toJson(comment);
        LogUtil.e("postJson", commentJson);

        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/user/operation")
                .content(commentJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            reviewTalkClick(position);
                        }
                    }
                });
    }

    //评论
    private void postTalkContent(boolean is_hide, String content) {

        AddTalk addTalk = new AddTalk(Constants.session, book_id, is_hide ? 1 + "" : 0 + "", content);
        String addTalkJson = new Gson().toJson(addTalk);
        LogUtil.e("postJson", addTalkJson);

        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/user/comment")
                .content(addTalkJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(getApplicationContext(), "发表评论未成功");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            getNewTalk();
                            ToastUtils.showToast(getApplicationContext(), "评论成功");
                        }
                    }
                });
    }

    //进行锁屏监听的注册
    private void registSreenStatusReceiver() {
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        screenStatusIF.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }

    private ScreenStatusReceiver mScreenStatusReceiver;

    /**
     * Screen off resumes a paused player. A phone state broadcast registers a PhoneStateListener
     * that pauses playback and stops the progress loop when a call rings. Screen on only logs.
     */
    class ScreenStatusReceiver extends BroadcastReceiver {
        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCREEN_ON.equals(intent.getAction())) {
                LogUtil.e("vlc", "SCREEN_ON");
            } else if (SCREEN_OFF.equals(intent.getAction())) {
                LogUtil.e("vlc", "SCREEN_OFF");
                if (mTxplayer == null) {
                    return;
                }
                if (!mTxplayer.isPlaying()) {
                    LogUtil.e("vlc", "run play");
                    mTxplayer.resume();
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                }
            } else {
                // A new listener is registered on each broadcast that is not a screen event.
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    tm.listen(new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            if (state == TelephonyManager.CALL_STATE_RINGING) {
                                //电话中断
                                if (mTxplayer != null) {
                                    if (mTxplayer.isPlaying()) {
                                        LogUtil.e("vlc", "run pause");
                                        mTxplayer.pause();
                                        mHandler.removeMessages(0);
                                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                                    }
                                }
                            }
                        }
                    }, android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
    }

    //刷新选集Checked
    private void reviewCapital() {
        textView_nameChapter_read.setText(list_capital.get(capitalPosition).getGoods_name());
        tv_guanzhu.setText(list_capital.get(capitalPosition).getLike_num());
        //收藏
        if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 1) {
            Drawable drawable_shixiang = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
            drawable_shixiang.setBounds(0, 0, drawable_shixiang.getMinimumWidth(), drawable_shixiang.getMinimumHeight());
            tv_collection.setCompoundDrawables(null, drawable_shixiang, null, null);
        } else {
            Drawable drawable_shixiang = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
            drawable_shixiang.setBounds(0, 0, drawable_shixiang.getMinimumWidth(), drawable_shixiang.getMinimumHeight());
            tv_collection.setCompoundDrawables(null, drawable_shixiang, null, null);
        }

        //心
        if (Integer.parseInt(list_capital.get(capitalPosition).getIs_like()) == 1) {
            Drawable drawable_shixiang = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
            drawable_shixiang.setBounds(0, 0, drawable_shixiang.getMinimumWidth(), drawable_shixiang.getMinimumHeight());
            tv_guanzhu.setCompoundDrawables(null, drawable_shixiang, null, null);
            tv_guanzhu.setClickable(false);
        } else {
            Drawable drawable_shixiang = getResources().getDrawable(R.mipmap.ic_tabbar_heart);
            drawable_shixiang.setBounds(0, 0, drawable_shixiang.getMinimumWidth(), drawable_shixiang.getMinimumHeight());
            tv_guanzhu.setCompoundDrawables(null, drawable_shixiang, null, null);
            tv_guanzhu.setClickable(true);
        }
    }

    //刷新大咖读书点击了哪个Item
    private void reviewCapitalColor() {
        for (int i = 0; i < list_capital.size(); i++) {
            list_capital.get(i).setIsClick(0);
        }
        list_capital.get(capitalPosition).setIsClick(1);
        dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();

        reviewCapital();
    }

    //刷新点击量
    private void reviewCapitalNums(int chapter_id, int click_count) {
        LogUtil.e("capitalNums", click_count + "");

        list_capital.get(capitalPosition).setClick_count(click_count + "");
        dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
    }

    //刷新LIKE
    private void reviewTalkClick(int position) {
        list_talk.get(position).setRe_id(1);
        list_talk.get(position).setVote_count((Integer.parseInt(list_talk.get(position).getVote_count()) + 1) + "");
        LogUtil.e("position", list_talk.get(position).getComment_id() + "," + list_talk.get(position).getRe_id());
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);

        } else {
            img_no_linear.setVisibility(View.GONE);
            dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        }
    }

    //保存当前章节的收听位置
    private void saveListenTime() {
        try {
            if (periodInfoList != null && periodInfoList.size() > capitalPosition) {
                if (mCurrenTime > 10) {
                    periodInfoList.get(capitalPosition).setListen_time(mCurrenTime + "");
                } else {
                    periodInfoList.get(capitalPosition).setListen_time("0");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //针对进入之后 时间回溯
    private void seekToListenTime() {
        // 判断 以前是否在某个地方播放停止
        isSeekPending = true;
    }

    /**
     * 设置进度
     *
     * @return 相对当前时间
     */
    private int setOverlayProgress() {
        if (mTxplayer == null) {
            return 0;
        }
        int time = (int) (mCurrenTime * 1000);
        int duration = (int) (mTxplayer.getDuration() * 1000);

        sbVideo.setMax(duration);
        sbVideo.setProgress(time);

        if (time >= 0) {
            textView_startTime_read.setText(millisToString(time, false));
        }
        if (duration >= 0) {
            textView_AllTime_read.setText(millisToString(duration, false));
            if (duration > 0) {
                mAllTime = duration;
            }
        }

        return time;
    }

    /**
     * 按上次的收听位置跳转，距结尾不足10秒时从头播放
     */
    private void setSeek() {

        try {
            if (periodInfoList != null && periodInfoList.size() > capitalPosition) {
                String time = periodInfoList.get(capitalPosition).getListen_time();

                // mAllTime is in milliseconds and listen_time in seconds. Example: mAllTime 600000
                // with "300" leaves 300000 > 10000, so it seeks to 300; with "595" only 5000
                // remain, so it starts at 0.
                if (mAllTime - Integer.parseInt(time) * 1000 > 10 * 1000) { //超过一个10秒左右
                    //进行拖动
                    if (!TextUtils.isEmpty(time) && Integer.parseInt(time) >= 0) {
                        mTxplayer.seek(Integer.parseInt(time));
                    }
                } else {
                    mTxplayer.seek(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets both tab labels to unselected and hides both markers before the caller highlights
     * one.
     */
    private void setSelectState() {
        tv_isselect1.setTextColor(getResources().getColor(R.color.tv_noselect));
        tv_isselect2.setTextColor(getResources().getColor(R.color.tv_noselect));

        img_isselect1.setVisibility(View.GONE);
        img_isselect2.setVisibility(View.GONE);
    }

    //第一次进入的时候 设置的内容
    private void setViewData(DakaReadData dakaReadData,boolean isReLogin) {

        DakaGoodsBean dakaDataBean = dakaReadData.getData().getGoods();
        if (dakaDataBean == null) {
            return;
        }

        if (dakaDataBean.getCapital_list() == null || dakaDataBean.getCapital_list().size() < 1) {
            ToastUtils.showToast(SchoolReadingActivity_TX.this, "暂无数据");
            return;
        }

        if (dakaDataBean.getBook() != null && dakaDataBean.getBook().getShop_price() != null) {
            shop_price = dakaDataBean.getBook().getShop_price();
        }

        if (!isReLogin){
            //第一节的数据
            textView_AllTime_read.setVisibility(View.INVISIBLE);
            bar.setVisibility(View.VISIBLE);

            book = dakaDataBean.getBook();
            ceo_desc = dakaDataBean.getCeo_desc();
            isRead = dakaDataBean.getIs_read();

            final List<CapitalBean> list = dakaDataBean.getCapital_list();
            list_capital.clear();
            periodInfoList.clear();
            list_capital.addAll(list);

            // chapter_id from the intent picks the starting chapter; if none matches,
            // capitalPosition keeps its value.
            if (!TextUtils.isEmpty(chapter_id)) {
                for (int i=0;i<list_capital.size();i++) {
                    if (list_capital.get(i).getChapter_id().equals(chapter_id)) {
                        capitalPosition = i;
                        break;
                    }
                }
            }

            // periodInfoList is rebuilt in step with list_capital and seeded with each chapter's
            // saved listen_time from the server.
            for (int i = 0; i < list_capital.size(); i++) {
                ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                periodInfo.setChapter_id(list_capital.get(i).getChapter_id());
                periodInfo.setListen_time(list_capital.get(i).getListen_time());
                periodInfoList.add(periodInfo);
            }

            list_capital.get(capitalPosition).setIsClick(1);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();

            GlideUtil.load(SchoolReadingActivity_TX.this, ceo_desc.getHeadimg(), imageView_avatar_read);
            reviewCapital();

            //默认通过url加载当前章节，不自动播放
            if (list_capital != null && list_capital.size() > capitalPosition) {
                // The chapter is loaded without autoplay. Message 11, one second later, sets the
                // rate, fills mAllTime and seeks to the saved spot.
                mTxplayer.stopPlay(true);
                mTxplayer.setAutoPlay(false);
                isShowAllTime = true;
                mTxplayerStartPlay(list_capital.get(capitalPosition).getAudio_url());
                mHandler.sendEmptyMessageDelayed(11, 1000);
            }
            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);

            //默认进去是导师介绍
            FragmentTransaction ft = this.fragmentManager.beginTransaction();
            if (refereeFragment == null) {
                refereeFragment = new RefereeFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ceo_desc", ceo_desc);
                refereeFragment.setArguments(bundle);
                ft.add(R.id.dakareading_framelayout, refereeFragment);
            } else {
                ft.show(refereeFragment);
            }

            // commitAllowingStateLoss avoids the exception a plain commit throws if this network
            // callback arrives after the activity has saved its state.
            ft.commitAllowingStateLoss();
        } else {
            isRead = dakaDataBean.getIs_read();
            final List<CapitalBean> list = dakaDataBean.getCapital_list();
            list_capital.clear();
            periodInfoList.clear();
            list_capital.addAll(list);
            if (!TextUtils.isEmpty(chapter_id)) {
                for (int i=0;i<list_capital.size();i++) {
                    if (list_capital.get(i).getChapter_id().equals(chapter_id)) {
                        capitalPosition = i;
                        break;
                    }
                }
            }

            for (int i = 0; i < list_capital.size(); i++) {
                ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                periodInfo.setChapter_id(list_capital.get(i).getChapter_id());
                periodInfo.setListen_time(list_capital.get(i).getListen_time());
                periodInfoList.add(periodInfo);
            }

            list_capital.get(capitalPosition).setIsClick(1);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
            reviewCapital();
        }
        //加载成功
        loadingLayoutRead.setStatus(0);
    }

    /**
     * Replaces the related list with the reply's ceo_list; a missing body or data leaves it
     * unchanged.
     */
    private void setViewDataLike(DakaReadLikeData dakaReadDataLike) {

        if (dakaReadDataLike == null) {
            return;
        }
        DakaReadLikeData.DataReadLike dataReadLike = dakaReadDataLike.getData();
        if (dataReadLike == null) {
            return;
        }

        List<DakaReadLikeData.DataReadLike.CeoLike> item = dataReadLike.getCeo_list();
        list_ceolike.clear();
        list_ceolike.addAll(item);
        dakaReadCeoRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one page of comments and updates totalpage; getTalkData does the page-1 clearing.
     * The empty view shows only if the list is still empty after appending.
     */
    private void setViewDataTalk(DakaReadTalkData dakaReadDataTalk) {
        if (dakaReadDataTalk == null || dakaReadDataTalk.getData() == null || dakaReadDataTalk.getPaginated() == null) {
            return;
        }
        totalpage = dakaReadDataTalk.getPaginated().getTotalpage();

        list_talk.addAll(dakaReadDataTalk.getData().getComment_list());

        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);

        } else {
            img_no_linear.setVisibility(View.GONE);
            dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Purchase popup, built on first use and reused after that.
     */
    private PopupWindow popupWindow1;
    /**
     * Called by the SHOW_PROGRESS gate when unpaid listening passes the audition length. Logged in
     * with isRead 0, it shows the purchase popup; logged out, it shows a dialog leading to login;
     * logged in and paid, it does nothing.
     */
    private void showBuyDialog(final View view) {
        if (Constants.isLogin(this)) {
            if (isRead == 0) {
                showPopwindow_vipDialog_new(view);     //显示大咖读书
            }
        } else {
            MessageDlg poDlg = new MessageDlg(SchoolReadingActivity_TX.this, "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToLogin();
                }
            }, "取消", null);
            poDlg.setCanceledOnTouchOutside(false);
            if (!isFinishing()) {
                poDlg.show();
            }

        }
    }

    /**
     * Popup comment editor, used when MyAppLication.is8848 is false. It opens above the anchor,
     * with y set to the anchor's top minus the popup's measured height, and dims the window to 0.3
     * alpha until dismissed. A draft saved in edtiContent on dismiss is put back on the next open,
     * and the keyboard is raised after 500 ms.
     */
    private void showPopwindow(final View view) {
        View contentView = getLayoutInflater()
                .inflate(R.layout.activity_popupwindow, null, false);

        final CheckBox is_hide = (CheckBox) contentView.findViewById(R.id.is_hide);
        final EditText ed_content = (EditText) contentView.findViewById(R.id.ed_content);
        TextView tv_report = (TextView) contentView.findViewById(R.id.tv_report);

        ed_content.setFilters(new InputFilter[]{emojiFilter});
        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(ed_content.getText().toString())) {
                    ToastUtils.showToast(activity, "评论内容不能为空");
                    return;
                }
                // After posting, the field and the saved draft are cleared, so the following
                // dismiss stores an empty draft.
                postTalkContent(is_hide.isChecked(), ed_content.getText().toString());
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
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置焦点。
        popupWindow.setFocusable(true);

        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置输入法
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (ed_content != null) {
                    edtiContent = ed_content.getText().toString();
                }

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

                try {
                    InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (m.isActive()) {
                        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        final int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (!isFinishing()) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getContentView().getMeasuredHeight());

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(lp);
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);
                ed_content.setSelection(edtiContent.length());
            }
            ed_content.postDelayed(new Runnable() {
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    }
                }
            }, 500);
        }
    }
    /**
     * Unsent draft of the popup editor, saved on dismiss and restored on the next open.
     */
    private String edtiContent = "";
    /**
     * Opens the rate picker at the current rate. A pick applies to the player at once and is kept
     * in mrote, so later chapter switches keep it.
     */
    private void showPopwindowRote(float ro) {
        ButtomDialogView buttomDialogView = new ButtomDialogView(SchoolReadingActivity_TX.this, ro);
        buttomDialogView.setOnRoteChangeListener(new ButtomDialogView.OnRoteChangeListener() {
            @Override
            public void onRote(float rote) {
                if (mTxplayer != null) {
                    mTxplayer.setRate(rote);
                    mrote = rote;
                }
            }
        });
        if (!isFinishing()) {
            buttomDialogView.show();
        }
    }

    /**
     * Builds the purchase popup once and reuses it, so the price text is fixed at the first build.
     * Both options need login: one orders this book with order_source "2", the other orders
     * goods_id with order_source "1", and either dismisses the popup. While it shows, the window
     * is dimmed to 0.3 alpha, and dismissing restores it.
     */
    private void showPopwindow_vipDialog_new(View view) {
        if (popupWindow1 == null) {
            View contentView = getLayoutInflater()
                    .inflate(R.layout.dialog_vip_layout_new, null, false);

            //终身关注
            LinearLayout vip_follower = (LinearLayout) contentView.findViewById(R.id.vip_follower);
            //黑金卡
            LinearLayout vip_jincard = (LinearLayout) contentView.findViewById(R.id.vip_jincard);
            //展开
            final TextView vip_out = (TextView) contentView.findViewById(R.id.vip_out);

            //折叠的内容
            final RelativeLayout vip_content = (RelativeLayout) contentView.findViewById(R.id.vip_content);
            //价格
            TextView tv_shop_price = (TextView) contentView.findViewById(R.id.tv_shop_price);
            tv_shop_price.setText("￥" + shop_price);

            //关闭
            ImageView dlg_close = (ImageView) contentView.findViewById(R.id.dlg_close);
            // Toggles the folded details and swaps the arrow icon drawn on the right.
            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vip_content.getVisibility() == View.VISIBLE) {
                        vip_content.setVisibility(View.GONE);
                        Drawable drawable = getApplicationContext().getResources().getDrawable(R.mipmap.ic_down_vip);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);            //画在右边
                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);
                        Drawable drawable = getApplicationContext().getResources().getDrawable(R.mipmap.ic_up_vip);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);            //画在右边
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

            vip_follower.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(getApplicationContext())) {
                        Intent intent = new Intent(SchoolReadingActivity_TX.this, PaywayOrderActivity.class);
                        CommonOrder order = new CommonOrder();
                        order.setBook_id(book_id);
                        order.setOrder_source("2");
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
            vip_jincard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(getApplicationContext())) {
                        Intent intent = new Intent(SchoolReadingActivity_TX.this, PaywayOrderActivity.class);
                        CommonOrder order = new CommonOrder();
                        order.setGoods_id(goods_id);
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

            popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 设置焦点。
            popupWindow1.setFocusable(true);
            // 设置允许在外点击消失
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());

            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(lp);
                }
            });

            if (!isFinishing()) {
                popupWindow1.showAtLocation(view, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }

        } else {
            if (!isFinishing()) {
                popupWindow1.showAtLocation(view, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }


        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS:
                setOverlayProgress();
                if (isRead == 0 && Integer.parseInt(list_capital.get(capitalPosition).getAudition_length()) < mCurrenTime) {  //监听 如果没有付款  就禁止播放
                    if (mTxplayer.isPlaying()) {
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    }
                    mHandler.removeMessages(0);
                    showBuyDialog(imageView_start_read);

                    return false;
                }
                mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
                break;
            case ON_LOADED:
                mHandler.sendEmptyMessage(SHOW_PROGRESS);
                break;

            case 11:
                if (mTxplayer != null && textView_AllTime_read != null) {
                    LogUtil.e("vlc", "length" + mTxplayer.getDuration());
                    mTxplayer.setRate(mrote);
                    // getDuration is in seconds and is cast to int before * 1000, so fractions of
                    // a second are dropped.
                    mAllTime = (int)mTxplayer.getDuration() * 1000;
                    setSeek();
                }
                break;
            default:
                break;
        }
        return false;
    }




    //分享成功之后
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("share", "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(SchoolReadingActivity_TX.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(SchoolReadingActivity_TX.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.DakaReadingAvRequestLoginResult) {
            loadingLayoutRead.setStatus(4);
            getData(true);
            getNewTalk();
        }
    }

    //标记是否离开
    private boolean isPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_reading_tx);
        ButterKnife.bind(this);
        activity = this;
        init();
        getData(false);
        getLikeData();
        getTalkData(page, count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mHandler.removeMessages(0);


        LogUtil.e("listen time", "mCurrenTime=" + mCurrenTime);

        //计算时间
        saveListenTime();
        if (Constants.isLogin(getApplicationContext()) && mCurrenTime > 0) {
            postListenTime();
        }

        LogUtil.e("vlc", "run onDestroy");
        if (mTxplayer != null) {
            LogUtil.e("vlc", "run onDestroy11");
            mTxplayer.stopPlay(true);
        }
        if (am != null) {
            am.abandonAudioFocus(afChangeListener);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SchoolReadingActivity_TX"); //统计页面
        MobclickAgent.onPause(this);
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SchoolReadingActivity_TX"); //统计页面
        MobclickAgent.onResume(this);
        CheckPlayPost checkPlayPost = new CheckPlayPost();
        checkPlayPost.setSession(Constants.session);
        if (book_id != null) {
            checkPlayPost.setBook_id(book_id);
        }
        String playJson = new Gson().toJson(checkPlayPost);
        OkHttpUtils.postString()
                .url("https://www.app.example/zcdshmobile/?url=/home/check_play")
                .content(playJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_checkplay", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optJSONObject("data") != null) {
                                CheckPlayBean checkPlayBean = new Gson().fromJson(response, CheckPlayBean.class);
                                try {
                                    isRead = checkPlayBean.getData().getIs_read();
                                } catch (Exception e) {

                                }
                                LogUtil.e("SchoolReadActivity_TX onResume 中的isRead", isRead + "");
                            }
                        } catch (JSONException e) {
                        }
                    }
                });

        if (isPause) {
            isPause = false;
            getNewTalk();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick({R.id.tv_guanzhu, R.id.tv_collection, R.id.rela_select1, R.id.rela_select2, R.id.tv_report, R.id.tv_rote, R.id.img_back, R.id.tv_invite, R.id.ed_talk, R.id.imageView_start_read, R.id.imageView_last_read, R.id.imageView_next_read})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guanzhu:  //关注
                if (Constants.isLogin(getApplicationContext())) {
                    // Likes only a chapter that is not yet liked; once is_like is "1", no further
                    // posts are sent.
                    if (Integer.parseInt(list_capital.get(capitalPosition).getIs_like()) == 0) {
                        postCollection(1);
                    }
                } else {
                    jumpToLogin();
                }

                break;
            case R.id.ed_talk:
                // MyAppLication.is8848 picks the editor: either the inline one, where talk_r1
                // replaces r1 and the keyboard opens, or the popup one.
                if (Constants.isLogin(getApplicationContext())) {
                    if (MyAppLication.is8848) {
                        talk_r1.setVisibility(View.VISIBLE);
                        r1.setVisibility(View.GONE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    } else {
                        showPopwindow(view);
                    }
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_report:  //评论接口
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(activity, "评论内容不能为空");
                    return;
                }
                // The inline editor always posts the comment as not hidden.
                postTalkContent(false, ed_content.getText().toString());
                ed_content.setText("");
                break;
            case R.id.tv_rote:     //调整播放倍数
                showPopwindowRote(mrote);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_collection:    //收藏接口
                // The icon and is_collection flip at once, before any reply, and stay flipped
                // whatever the server answers.
                if (Constants.isLogin(getApplicationContext())) {
                    postCollection(0);
                    if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 0) {
                        Drawable drawable_shixiang = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                        drawable_shixiang.setBounds(0, 0, drawable_shixiang.getMinimumWidth(), drawable_shixiang.getMinimumHeight());
                        tv_collection.setCompoundDrawables(null, drawable_shixiang, null, null);

                        list_capital.get(capitalPosition).setIs_collection(1 + "");
                    } else {
                        Drawable drawable_shixiang = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                        drawable_shixiang.setBounds(0, 0, drawable_shixiang.getMinimumWidth(), drawable_shixiang.getMinimumHeight());
                        tv_collection.setCompoundDrawables(null, drawable_shixiang, null, null);

                        list_capital.get(capitalPosition).setIs_collection(0 + "");
                    }
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_invite: //向朋友发起邀请
                if (Constants.isLogin(this)) {
                    MobclickAgent.onEvent(SchoolReadingActivity_TX.this, "SchoolReadingShare");
                    Intent intent = new Intent(SchoolReadingActivity_TX.this, ShareActivity.class);
                    intent.putExtra("book_id", book_id);
                    intent.putExtra("ceo_id", ceo_id);
                    intent.putExtra("goods_type", "3");
                    startActivity(intent);
                } else {
                    jumpToLogin();
                }

                break;
            // Tab 1 shows RefereeFragment with ceo_desc and tab 2 shows ReasonFragment with book.
            // Each is created on first use and only shown afterwards, so its arguments are the
            // ones from its creation.
            case R.id.rela_select1:
                setSelectState();
                tv_isselect1.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect1.setVisibility(View.VISIBLE);

                FragmentTransaction ft = this.fragmentManager.beginTransaction();
                hideFragment(ft);
                if (refereeFragment != null) {
                    ft.show(refereeFragment);
                } else {
                    refereeFragment = new RefereeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ceo_desc", ceo_desc);
                    refereeFragment.setArguments(bundle);
                    ft.add(R.id.dakareading_framelayout, refereeFragment);
                }

                ft.commit();
                break;
            case R.id.rela_select2:
                setSelectState();
                tv_isselect2.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect2.setVisibility(View.VISIBLE);

                FragmentTransaction ft1 = this.fragmentManager.beginTransaction();
                hideFragment(ft1);
                if (reasonFragment != null) {
                    ft1.show(reasonFragment);
                } else {
                    reasonFragment = new ReasonFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book", book);

                    reasonFragment.setArguments(bundle);
                    ft1.add(R.id.dakareading_framelayout, reasonFragment);
                }

                ft1.commit();
                break;
            case R.id.imageView_start_read:
                if (mTxplayer == null) {
                    return;
                }
                if (mTxplayer.getDuration() <= 0) {  //时长未知时只切换按钮状态
                    LogUtil.e("vlc", "getDuration" + mTxplayer.getDuration());
                    // isPlaying records the wish; the first progress event after loading resumes
                    // or pauses to match it.
                    imageView_start_read.setBackgroundResource((isPlaying) ? R.mipmap.ic_play : R.mipmap.ic_pause);
                    isPlaying = !isPlaying;
                    return;
                }
                LogUtil.e("vlc", "start");
                // Pausing also stops the progress loop (message 0).
                if (mTxplayer.isPlaying()) {
                    LogUtil.e("vlc", "run pause");
                    mTxplayer.pause();
                    mHandler.removeMessages(0);
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                } else {
                    // With no progress yet, an already loaded chapter is just resumed; a negative
                    // duration reloads the URL with autoplay instead. Either way a type-3
                    // operation is posted as a chapter start.
                    if (mCurrenTime <= 0) {
                        LogUtil.e("vlc", "run start");
                        LogUtil.e("vlc", "time" + mCurrenTime);
                        if (mTxplayer.getDuration() < 0) {
                            mTxplayer.stopPlay(true);
                            mTxplayer.setAutoPlay(true);
                            mTxplayer.setRate(mrote);
                            mTxplayerStartPlay(list_capital.get(capitalPosition).getAudio_url());
                            seekToListenTime();
                        } else {
                            LogUtil.e("vlc", "length" + mTxplayer.getDuration());
                            mTxplayer.resume();
                        }

                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        postCollection(3);
                    } else {
                        // Within a second of the end counts as finished: mCurrenTime 299 with a
                        // 300 s duration gives 300000 >= 300000, so playback restarts from 0 and
                        // posts a start.
                        if ((mCurrenTime + 1) * 1000 >= mTxplayer.getDuration() * 1000) {
                            LogUtil.e("vlc", "run over restart");
                            mTxplayer.seek(0);
                            mTxplayer.resume();
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                            postCollection(3);
                        } else {
                            LogUtil.e("vlc", "run play");
                            mTxplayer.resume();
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        }
                    }
                }
                break;
            case R.id.imageView_last_read:   //点击“上一集”的时候，要统计听书记录
                if (list_capital.size() > 0) {
                    // At the first chapter, previous wraps to the last one; otherwise it moves
                    // back one. Both paths save the old spot before capitalPosition changes and
                    // arm the deferred seek.
                    if (capitalPosition > 0) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(list_capital.get(capitalPosition - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = capitalPosition - 1;
                        reviewCapitalColor();
                        postCollection(3);
                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(list_capital.get(list_capital.size() - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = list_capital.size() - 1;
                        reviewCapitalColor();
                        postCollection(3);
                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(SchoolReadingActivity_TX.this, "暂无播放内容");
                }
                break;
            case R.id.imageView_next_read: //点击“下一集”的时候，要统计听书记录
                if (list_capital.size() > 0) {
                    // At the last chapter, next wraps to chapter 0 without the repeat-count dialog
                    // used at a natural chapter end.
                    if (capitalPosition < list_capital.size() - 1) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(list_capital.get(capitalPosition + 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = capitalPosition + 1;
                        reviewCapitalColor();
                        postCollection(3);
                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(list_capital.get(0).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = 0;
                        reviewCapitalColor();
                        postCollection(3);
                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(SchoolReadingActivity_TX.this, "暂无播放内容");
                }
                break;
        }
    }
}
