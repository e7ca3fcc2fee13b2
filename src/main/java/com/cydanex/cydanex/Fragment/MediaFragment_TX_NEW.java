/*
 * Drives an audio listening screen with two independent TXVodPlayer instances: mTxplayer plays the
 * chapters in list_capital for the 打卡 panel, and mTxplayer_1 plays the entries in list_books for
 * the 伴读 panel. isYiqiduOrBandu decides which player the buttons, seeking, trial checks and
 * listen-time bookkeeping act on. onCreateView binds the views and runs init to build the lists,
 * players, audio-focus and seek-bar listeners, then requests play data, recommendations and
 * comments over HTTP. setViewData fills the lists and loads both players paused at the saved
 * position. Player event callbacks and a shared Handler tick update progress, advance or wrap
 * chapters, record listen times per chapter and stop with a purchase prompt once the trial length
 * is passed; onDestroyView stores and posts those times and releases both players.
 */
package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.danikula.videocache.CacheListener;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.socialize.UMShareListener;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadBookRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadCeoRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadTalkRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadYiQiDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.BookBean;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.CeoDescBean;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.Fragment.DakaReadFragment.BookContentFragment;
import com.cydanex.cydanex.Fragment.DakaReadFragment.ReasonFragment;
import com.cydanex.cydanex.Fragment.DakaReadFragment.RefereeFragment;
import com.cydanex.cydanex.Listener.ChapterListener;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import java.util.List;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import java.util.ArrayList;
import java.util.regex.Pattern;
import android.support.v4.app.FragmentTransaction;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.cydanex.cydanex.Bean.DakaReadData;
import com.cydanex.cydanex.Bean.DakaReadTalkData;
import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.Listener.MyStringCallback;
import com.cydanex.cydanex.PostBean.DakaReadPost;
import com.cydanex.cydanex.PostBean.DakaReadTalkPost;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ScrollView;
import com.bumptech.glide.Glide;
import com.zallerio.recyclerlibrary.Mode;
import com.cydanex.cydanex.Activity.BookListActivity;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.CustomView.SoftKeyboardStateHelper;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.db.DBUtil;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Bean.Comment;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.PostBean.AddTalk;
import com.cydanex.cydanex.PostBean.ExchangeBookPost;
import java.text.DecimalFormat;
import java.util.Locale;
import com.cydanex.cydanex.Activity.WebAdLinkActivity;
import com.cydanex.cydanex.Bean.DakaGoodsBean;
import com.cydanex.cydanex.Utils.PhoneUtils;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import butterknife.ButterKnife;
import com.umeng.analytics.MobclickAgent;
import com.cydanex.cydanex.Activity.PaywayOrderActivity;
import com.cydanex.cydanex.Bean.CheckPlayBean;
import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.CustomView.ButtomDialogView;
import com.cydanex.cydanex.CustomView.PeopleReadingDlg;
import com.cydanex.cydanex.PostBean.CheckPlayPost;
import butterknife.OnClick;
import com.cydanex.cydanex.Activity.ShareActivity;
import com.cydanex.cydanex.Application.MyAppLication;
import android.content.BroadcastReceiver;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import java.io.File;

/**
 * The host activity must implement ChapterListener or onAttach throws; every chapter change
 * reports the new chapter_id through it. The CacheListener callback onCacheAvailable has an empty
 * body.
 */
public class MediaFragment_TX_NEW extends Fragment implements CacheListener {

    /**
     * Container for the three child fragments (book content, referee, reason); they are added once
     * and then switched with show and hide so each keeps its state.
     */
    @BindView(R.id.dakareading_framelayout)
    FrameLayout dakareading_framelayout;
    /**
     * Passed to mTxplayer.setPlayerView in init, so the 打卡 player renders into this view.
     */
    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    /**
     * Passed to mTxplayer_1.setPlayerView in init, so the 伴读 player renders into this view.
     */
    @BindView(R.id.video_view_1)
    TXCloudVideoView mView_1;

    /**
     * init puts this into status 4 before the first request; setViewData later moves it to
     * Success, or to Error when the goods or chapter list is missing.
     */
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    //头像
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    //显示总时长
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    //显示已经播放的时间
    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;
    /**
     * Receives the goods_name of list_capital at capitalPosition each time reviewCapital runs.
     */
    @BindView(R.id.textView_nameChapter_read)
    TextView textView_nameChapter_read;
    /**
     * Its max is the 打卡 duration in milliseconds, set by setOverlayProgress; a user drag is
     * divided by 1000 before mTxplayer.seek, so a drag to 125000 seeks to second 125.
     */
    @BindView(R.id.sb_video)
    SeekBar sbVideo;

    //头像
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    //显示总时长
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    //显示已经播放的时间
    @BindView(R.id.textView_startTime_read_1)
    TextView textView_startTime_read_1;
    /**
     * Receives the goods_name of list_books at booksPosition each time reviewCapital runs.
     */
    @BindView(R.id.textView_nameChapter_read_1)
    TextView textView_nameChapter_read_1;
    /**
     * The 伴读 seek bar, in milliseconds like sbVideo; setShuTongOverlayProgress sets its max and
     * progress and its listener seeks mTxplayer_1.
     */
    @BindView(R.id.sb_video_1)
    SeekBar sbVideo_1;

    /**
     * When the user scrolls to the bottom it calls recycler_talk.refreshDown, which loads the next
     * comment page; item clicks in either playlist scroll it back to the top.
     */
    @BindView(R.id.dakaread_scroll)
    ScrollBottomScrollView dakaread_scroll;
    //打卡视图
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;
    /**
     * Horizontal list backed by list_ceolike; a tap opens ReadingActivity for that entry and
     * finishes the host activity.
     */
    @BindView(R.id.recycler_like)
    RecyclerView recycler_like;
    /**
     * Opens ShareActivity with book_id, ceo_id and goods_type "1" when logged in, otherwise the
     * login screen.
     */
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    //收藏
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    /**
     * Shows like_num of the active entry with a heart icon; reviewCapital turns its clicks off
     * once is_like is 1, so a like can only be sent once per entry.
     */
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    /**
     * Sends the inline comment typed in ed_content; empty or blank text only shows a toast.
     */
    @BindView(R.id.tv_report)
    TextView tv_report;
    //伴读视图
    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
    /**
     * Opens WebAdLinkActivity with buy_good_books_url, or shows an error toast while that URL is
     * still empty.
     */
    @BindView(R.id.buy_good_books)
    TextView buy_good_books;
    @BindView(R.id.bookcontent_img)
    ImageView bookcontent_img;
    @BindView(R.id.bookcontent_title)
    TextView bookcontent_title;
    @BindView(R.id.bookcontent_author)
    TextView bookcontent_author;
    @BindView(R.id.bookcontent_content)
    TextView bookcontent_content;
    /**
     * Labels of the three tabs above dakareading_framelayout; setSelectState greys all of them
     * before the tapped one is coloured.
     */
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.tv_isselect3)
    TextView tv_isselect3;
    /**
     * Tab targets: rela_select1 shows BookContentFragment, rela_select2 RefereeFragment and
     * rela_select3 ReasonFragment.
     */
    @BindView(R.id.rela_select1)
    RelativeLayout rela_select1;
    @BindView(R.id.rela_select2)
    RelativeLayout rela_select2;
    @BindView(R.id.rela_select3)
    RelativeLayout rela_select3;
    /**
     * Horizontal list backed by list_booklike; a tap opens BookListActivity with that entry's
     * book_id.
     */
    @BindView(R.id.recycler_book)
    RecyclerView recycler_book;
    /**
     * Placeholder shown while list_talk is empty; init, setViewDataTalk and reviewTalkClick toggle
     * it against the list size.
     */
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;
    @BindView(R.id.more_book)
    TextView more_book;
    /**
     * 伴读 playlist backed by list_books; the adapter reads each entry's isClick and isPlaying flags
     * to highlight the current row.
     */
    @BindView(R.id.recycler_bandu)
    RecyclerView recycler_bandu;
    /**
     * 打卡 playlist backed by list_capital; reviewCapitalColor marks the current row through
     * isClick.
     */
    @BindView(R.id.recycler_yiqidu)
    RecyclerView recycler_yiqidu;
    /**
     * Indicator under each tab, made visible only for the selected tab.
     */
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.img_isselect3)
    TextView img_isselect3;
    /**
     * Previous-chapter button for the 打卡 player; at the first chapter it wraps to the last.
     */
    @BindView(R.id.imageView_last_read)
    ImageView imageView_last_read;
    @BindView(R.id.imageView_next_read)
    ImageView imageView_next_read;
    //播放按钮
    //开始
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    /**
     * Opens the rate dialog seeded with mrote; the chosen rate goes to the active player.
     */
    @BindView(R.id.tv_rote)
    TextView tv_rote;
    /**
     * Normal bottom bar; it is swapped with talk_r1 when the inline comment input opens and
     * restored when the soft keyboard closes.
     */
    @BindView(R.id.r1)
    RelativeLayout r1;
    /**
     * Inline comment row containing ed_content, shown only on the MyAppLication.is8848 path of the
     * ed_talk click.
     */
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    /**
     * Comment list that loads more from its end; its refresh listener requests the next page while
     * page is below totalpage.
     */
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    /**
     * Heading of the 打卡 list area; shown together with re_recy1 and hidden with the 伴读 heading
     * tv_bottom2.
     */
    @BindView(R.id.tv_bottom1)
    TextView tv_bottom1;
    @BindView(R.id.tv_bottom2)
    TextView tv_bottom2;
    //输入框
    @BindView(R.id.ed_content)
    EditText ed_content;
    /**
     * Made non-focusable in init, so tapping it never opens the keyboard here and only reaches
     * onViewClicked.
     */
    @BindView(R.id.ed_talk)
    EditText ed_talk;
    @BindView(R.id.imageView_last_read_1)
    ImageView imageView_last_read_1;
    @BindView(R.id.imageView_next_read_1)
    ImageView imageView_next_read_1;
    //播放按钮
    //开始
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    //播放进度条
    @BindView(R.id.bar)
    ProgressBar bar;
    //播放进度条
    @BindView(R.id.bar_1)
    ProgressBar bar_1;
    /**
     * Tapping switches to the 打卡 panel and sets whitchRead to 1 and isYiqiduOrBandu to 0, without
     * stopping either player.
     */
    @BindView(R.id.re_reading1)
    RelativeLayout re_reading1;
    /**
     * Tapping switches to the 伴读 panel and sets whitchRead to 2 and isYiqiduOrBandu to 1.
     */
    @BindView(R.id.re_reading2)
    RelativeLayout re_reading2;
    /**
     * Wrapper of the 打卡 list; re_recy2 wraps the 伴读 list and rela_result replaces it when
     * list_books is empty.
     */
    @BindView(R.id.re_recy1)
    RelativeLayout re_recy1;
    @BindView(R.id.re_recy2)
    RelativeLayout re_recy2;
    /**
     * Shown in place of re_recy2 whenever the 伴读 panel is active and list_books has no entries.
     */
    @BindView(R.id.rela_result)
    RelativeLayout rela_result;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_rote_1)
    TextView tv_rote_1;

    /**
     * Returned by ButterKnife.bind in onCreateView and released at the end of onDestroyView, after
     * which every bound view is null.
     */
    private Unbinder unbinder;

    /**
     * Child fragments are created on first selection and then reused; hideFragment hides all three
     * before one is shown.
     */
    private BookContentFragment bookContentFragment;
    private RefereeFragment refereeFragment;
    private ReasonFragment reasonFragment;

    /**
     * Child fragment manager taken in init, so the tab fragments live inside this fragment's view.
     */
    private FragmentManager fragmentManager;
    //本地引用
    public Activity context;
    /**
     * Set in onPause; onResume uses it to reload comments once when the page comes back.
     */
    private boolean isPause;
    //广播接收者
    private ScreenStatusReceiver mScreenStatusReceiver;

    /**
     * Filled from the book's buy URL in setViewData; while empty the buy button only shows an
     * error toast.
     */
    private String buy_good_books_url = "";
    //点读已连续收听的轮数
    public int DKAlreadyListenCount = 1;
    //书童已连续收听的轮数
    public int STAlreadyListenCount = 1;
    //每连续收听多少轮弹窗提示一次
    public int NCOUNT = 3;

    //作者id(商城推荐学党课图片列表)
    private String ceo_id;
    //书本id
    //单书分类(商城图书列表)
    private String book_id;
    /**
     * 1 means the 打卡 view and 2 means the 伴读 view. This field is static, so the value is shared
     * across instances and outlives this fragment.
     */
    //1 为打卡，2为伴读
    public static int whitchRead = 1;

    /**
     * Same value as the handler's case 1, which restarts the 打卡 progress tick; the handler itself
     * matches literals.
     */
    private static final int ON_LOADED = 1;
    /**
     * Same value as the handler's case 71, which starts the 伴读 tick through message 70.
     */
    private static final int ON_LOADED_1 = 71;
    //更新chapter的listener
    //监听章节接口
    public ChapterListener chapterListener;
    //当前章节下标
    //当前播放在第几曲
    /**
     * Index into list_capital. Previous and next keep it in 0..size-1 by wrapping at either end.
     */
    //当前播放位置
    private int capitalPosition;
    //当前页码
    private int page;
    //每页显示条目个数
    private int count;
    //总页码
    private int totalpage;
    //章id
    private String chapter_id;
    /**
     * Book data from the play response, passed to ReasonFragment when the third tab is first
     * shown.
     */
    private BookBean book;
    /**
     * 点读属性
     */
    //当前播放的曲目
    private final List<CapitalBean> list_capital;
    /**
     * ==========================================第一板块点读
     */
    //申请作者点赞接口
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    //申请商城点赞接口
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    //留言
    private final List<TalkBean> list_talk;
    //班度列表
    private final List<DakaBooksBean> list_books;
    /**
     * Author details from the play response; its headimg fills the 打卡 avatar and it is passed to
     * the referee and reason fragments. Only the first (non-relogin) load sets it.
     */
    private CeoDescBean ceo_desc;
    /**
     * Each adapter holds its list by reference from init on; the lists are final and are only
     * cleared and refilled, followed by notifyDataSetChanged.
     */
    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;

    /**
     * Same value as the handler's case 0, the repeating 打卡 progress tick.
     */
    private final static int SHOW_PROGRESS = 0;
    /**
     * Same value as the handler's case 70, the repeating 伴读 progress tick.
     */
    private final static int SHOW_PROGRESS_1 = 70;
    private final static int HIDE_OVERLAY = 2;

    /**
     * 0 means 点读 and 1 means 书童. The value is passed to reviewCapitalColor and postCollection on
     * every chapter change.
     */
    //正在播放点读或书童// 0.点读1.书童
    /**
     * 1 selects mTxplayer_1, periodInfoList_bandu and booksPosition; any other value selects
     * mTxplayer, periodInfoList and capitalPosition.
     */
    // [1  半度  0   一起读]
    /**
     * 0 selects mTxplayer and its fields; any other value selects mTxplayer_1.
     */
    //打卡0  伴读1
    private int isYiqiduOrBandu;

    /**
     * ==========================================第二板块书童
     */
    //当前播放在第几曲
    /**
     * Index into list_books. It wraps the same way as capitalPosition.
     */
    //伴读当前播放位置
    private int booksPosition;

    /**
     * Entries are indexed by capitalPosition. periodInfoList_bandu is indexed by booksPosition.
     */
    //课程播放时间
    //时长范围集合
    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    //班读播放时间
    //时长范围集合
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;

    /**
     * One handler serves both players: messages 0 and 1 drive the 打卡 tick, 70 and 71 the 伴读 tick,
     * and 11 runs once after setViewData loads the players.
     */
    private final Handler mHandler;
    private final String TAG;

    /**
     * Comment popup from showPopwindow; a new one is built on each call and the
     * soft-keyboard-closed listener dismisses it.
     */
    private PopupWindow popupWindow;
    //点读模式
    private int isRead;
    //书童模式
    private int isExchange;
    //打卡播放状态
    private boolean isPlaying;//正在播放
    //伴读播放状态
    private boolean isPlaying_1;//正在播放

    /**
     * 点读、书童
     */
    //播放速度
    /**
     * Applied with setRate each time the 打卡 player is restarted.
     */
    //打卡倍速
    private float mrote;
    //伴读倍速
    private float mrote_1;
    //当前播放时间
    private int mCurrenTime;
    /**
     * Elapsed seconds of mTxplayer_1, taken from each progress event; saveListenTime stores it and
     * isContinuePlay compares it with the trial length.
     */
    private int mCurrenTime_1;
    /**
     * Total length of the 打卡 audio in milliseconds; setSeek compares it with listen_time
     * multiplied by 1000.
     */
    private int mAllTime;
    /**
     * Total length of the 伴读 audio in milliseconds, updated on every 伴读 progress event and by
     * setShuTongOverlayProgress.
     */
    private int mAllTime_1;
    /**
     * Shared by both players: seekToListenTime sets it, and the first progress event with a
     * positive duration from either player clears it and runs setSeek.
     */
    private boolean isSeekPending;
    /**
     * True after setViewData loads the player; the first progress event then shows the total time,
     * hides the spinner, resumes or pauses according to isPlaying and clears the flag.
     */
    private boolean isShowAllTime;
    /**
     * Same one-shot role as isShowAllTime, for the 伴读 player and isPlaying_1.
     */
    private boolean isShowAllTime_1;

    //声明播放器
    /**
     * Stopped and re-primed before capital audio is started with mTxplayerStartPlay(1, ...).
     */
    //一起读音频播放器
    //打卡播放器
    private TXVodPlayer mTxplayer;
    //声明播放器
    /**
     * Stopped and re-primed before book audio is started with mTxplayerStartPlay(2, ...).
     */
    //伴读音频播放器
    //伴读播放器
    private TXVodPlayer mTxplayer_1;

    /**
     * Audio focus is released by listener identity. Each player must abandon focus with the same
     * listener instance it used to request it, or the request stays active.
     */
    //音频焦点
    private AudioManager am;
    /**
     * Second AudioManager reference, always used with afChangeListener_1 so 伴读 focus is requested
     * and abandoned with the same listener.
     */
    private AudioManager am_1;
    /**
     * Pauses the 打卡 player on transient or permanent focus loss; on permanent loss it also
     * abandons its own focus request.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioManager.OnAudioFocusChangeListener afChangeListener_1;

    //书的名称
    private String book_name;

    /**
     * VIP purchase popup, built on the first call to showPopwindow_vipDialog and reused
     * afterwards.
     */
    private PopupWindow popupWindow1;

    //输入的文字
    private String edtiContent;

    /**
     * Applied together with a 250-character LengthFilter to both comment inputs.
     */
    InputFilter emojiFilter;

    /**
     * Receives mTxplayer events; it ignores callbacks from any other player instance.
     */
    private final ITXVodPlayListener mPlayVodListener;
    private final ITXVodPlayListener mSTPlayVodListener;

    /**
     * Reports share results as toasts; cancelling does nothing.
     */
    private final UMShareListener shareListener;

    /**
     * Set by the host through setOnDuihuanListener and called after a successful exchange request.
     */
    private OnDuihuanListener onDuihuanListener;

    /**
     * Callback telling the host that the book exchange succeeded.
     */
    public interface OnDuihuanListener {
        void onDuihuan();
    }

    {
        //打印log
        TAG = "MediaFragment_TX";
        // The no-argument Handler binds to the looper of the thread that constructs the fragment,
        // so these messages run there and can update views.
        mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The tick cases reschedule themselves every second; each stops only when
            // isContinuePlay returns false or when a pause path removes the pending message.
            switch (msg.what) {
                // Refreshes the 打卡 seek bar and time labels. When the trial time is used up,
                // isContinuePlay has already paused the player, so no further tick is scheduled.
                case 0:
                    setOverlayProgress();
                    if (!isContinuePlay())
                        break;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
                // Entry point of the 打卡 tick; the 2004 event posts this after clearing any pending
                // 0 so only one chain runs.
                case 1:
                    mHandler.sendEmptyMessage(0);
                    break;
                // Posted one second after setViewData loads the players. The cast applies before
                // the multiplication, so a duration of 312.5 seconds becomes 312 and then 312000
                // ms, which setSeek compares against the saved listen time.
                case 11:
                    if (mTxplayer != null) {
                        if (textView_AllTime_read != null) {
                            mTxplayer.setRate(mrote);//设置播放倍速
                            mAllTime = (int) mTxplayer.getDuration() * 1000;
                            setSeek();//去跳转
                        }
                    }
                    // The same step for the 伴读 player; when both blocks run, setSeek also runs
                    // twice, and each run positions both players.
                    if (mTxplayer_1 != null) {
                        if (textView_AllTime_read_1 != null) {
                            mTxplayer_1.setRate(mrote_1);//设置播放倍速
                            mAllTime_1 = (int) mTxplayer_1.getDuration() * 1000;
                            setSeek();//去跳转
                        }
                    }
                    break;
                // Same as case 0 for the 伴读 player: refresh its bar and labels, then reschedule
                // while the trial check passes.
                case 70:
                    setShuTongOverlayProgress();
                    if (!isContinuePlay())
                        break;
                    mHandler.sendEmptyMessageDelayed(70, 1000);
                    break;
                // Entry point of the 伴读 tick, posted by the 2004 event of mTxplayer_1.
                case 71:
                    mHandler.sendEmptyMessage(70);
                    break;

            }
        }
    };

        //打开app,默认开始播放的是第一章
        /**
         * (点读)播放列表和当前播放的列表的position,默认为0，顺序播放
         *
         */
        capitalPosition = 0;

        /**
         * 参数
         */
        page = 1;
        // Comment page size; getNewTalk resets it to 10.
        count = 10;
        // Stays 0 until the first comment response, so a pull for more before then only marks the
        // footer complete.
        totalpage = 0;
        // book_id, ceo_id and chapter_id start empty; init overwrites them from the arguments. An
        // empty chapter_id makes setViewData skip the restore-position search.
        book_id = "";//单书分类(商城图书列表)
        ceo_id = "";//作者id(商城推荐学党课图片列表)
        chapter_id = "";//章id
        /**
         * 点读
         */
        list_capital = new ArrayList<CapitalBean>();
        // The like lists, comments and books are final and shared with their adapters, so later
        // loads clear them and add into the same instances.
        list_ceolike = new ArrayList<DakaReadLikeData.DataReadLike.CeoLike>();
        list_booklike = new ArrayList<DakaReadLikeData.DataReadLike.BookLike>();
        list_talk = new ArrayList<TalkBean>();
        /**
         * 书童
         */
        list_books = new ArrayList<DakaBooksBean>();

        /**
         * 正在播放点读或书童，以及书童列表的position
         */
        isYiqiduOrBandu = 0;
        // Position in list_books; setViewData may move it to the entry whose chapter_id matches
        // the saved chapter.
        booksPosition = 0;

        //播放的时间列表
        periodInfoList = new ArrayList<ListenTimePost.PeriodInfo>();
        // Parallel lists of listen records, rebuilt by setViewData with one entry per chapter or
        // book in the same order.
        periodInfoList_bandu = new ArrayList<ListenTimePost.PeriodInfo>();
        /**
         * 播放速率 = 1 * mRate
         * 默认为x1.0
         */
        mrote = 1.0f;
        /**
         * 播放速率 = 1 * mRate
         * 默认为x1.0
         */
        mrote_1 = 1.0f;
        /**
         * 播放时间
         */
        mCurrenTime = 0;
        /**
         * 播放时间
         */
        mCurrenTime_1 = 0;
        /**
         * 总播放时间
         */
        mAllTime = 0;
        /**
         * 总播放时间
         */
        mAllTime_1 = 0;
        /**
         * 是否显示总时长
         */
        isShowAllTime = true;
        /**
         * 是否显示总时长
         */
        isShowAllTime_1 = true;
        /**
         * 是否播放
         */
        isPlaying = false;
        /**
         * 是否播放
         */
        isPlaying_1 = false;

        /*腾讯云播放器参数*/
        mPlayVodListener = new ITXVodPlayListener() {
        // Handles the 打卡 player's events: 2004 starts the tick and takes audio focus, 2005 carries
        // progress, 2006 and -2303 are handled as the end of a chapter, and -2301 shows a network
        // toast.
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Both players get their own listener, but this check keeps a stray callback from
            // another player from touching 打卡 state.
            if (mTxplayer != player) {
                return;
            }

            // Playback began: any running 打卡 tick is cancelled before message 1 starts a new one,
            // so two chains never update the bar at once.
            if (event == 2004) {
                LogUtil.e("vlc", "begin");
                if (mHandler.hasMessages(0))
                    mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(1);
                // 音频获取到焦点
                isAudioGetFocus();
                // static_time is written only while it is still null, so it keeps the first start
                // of this chapter as epoch seconds in text form.
                if (periodInfoList != null && periodInfoList.get(capitalPosition) != null && periodInfoList.get(capitalPosition).getStatic_time() == null) {
                    //记录播放开始时间
                    periodInfoList.get(capitalPosition).setStatic_time("" + System.currentTimeMillis() / 1000L);
                }
            } else if (event == 2005) {
                // The progress values are read from the event bundle; only progress and duration
                // are used below.
                int progress = param.getInt("EVT_PLAY_PROGRESS");//播放进度
                int duration = param.getInt("EVT_PLAY_DURATION_MS");//总进度
                int playable = param.getInt("EVT_PLAYABLE_DURATION_MS"); // 可播放进度
                // Stored in seconds; setOverlayProgress multiplies by 1000 for the bar.
                mCurrenTime = progress;
                //记录本章超出已听时间的部分
                if ((int) (progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time())) > 0) {
                    periodInfoList.get(capitalPosition).setTotal_time("" + ((int) (progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time()))));
                }
                // First progress with a known duration after a chapter change: the pending seek
                // runs now, because setSeek needs mAllTime to decide whether to resume or restart.
                if (isSeekPending && duration > 0) {
                    isSeekPending = false;
                    mAllTime = duration;
                    setSeek();
                }
                // One-shot display of the total length after the player is loaded. The isPlaying
                // flag, toggled when the start button is pressed before the duration is known,
                // decides whether the loaded audio resumes or stays paused.
                if (isShowAllTime)
                    if (textView_AllTime_read != null)
                        if (mTxplayer != null) {
                            if (duration > 0)
                                textView_AllTime_read.setText(millisToString(duration, false));
                            bar.setVisibility(View.GONE);
                            textView_AllTime_read.setVisibility(View.VISIBLE);
                            if (isPlaying) {
                                mTxplayer.resume();
                                LogUtil.e("duration", "isplaying");
                            } else mTxplayer.pause();
                            isShowAllTime = false;
                        }
            } else if (event == 2006 || event == -2303) {
                LogUtil.e("media", "onEnd");
                mTxplayer.pause();
                imageView_start_read.setBackgroundResource(R.mipmap.ic_play);//显示播放图标
                mHandler.removeMessages(0);
                if (textView_startTime_read != null && mTxplayer != null) {
                    textView_startTime_read.setText(millisToString((long) mTxplayer.getDuration() * 1000, false));
                }
                // Not yet at the last chapter, so play the next one.
                if (capitalPosition < list_capital.size() - 1) {
                    if (mTxplayer == null)
                        return;
                    // Must run before capitalPosition changes, because it stores mCurrenTime into
                    // the record at the current index.
                    saveListenTime();
                    mTxplayer.stopPlay(true); // true 代表清除最后一帧画面
                    // Auto-play is turned back on so the next URL starts immediately, unlike the
                    // paused preparation in setViewData.
                    mTxplayer.setAutoPlay(true);
                    mTxplayer.setRate(mrote);//设置播放倍速
                    // The next URL is read from capitalPosition + 1 before the index is
                    // incremented below.
                    mTxplayerStartPlay(1, list_capital.get(capitalPosition + 1).getAudio_url());
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                    chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                    capitalPosition++;
                    // Tells the host activity which chapter is now playing.
                    chapterListener.getChapter_id(chapter_id);
                    // Moves the highlight to the new row and refreshes the title, like and
                    // collection icons.
                    reviewCapitalColor(isYiqiduOrBandu);
                    //post books
                    postCollection(3, isYiqiduOrBandu);
                    // The saved listen time of the new chapter is applied on its first progress
                    // event.
                    seekToListenTime();
                } else {
                    // Last chapter finished: playback wraps to chapter 0. With NCOUNT 3 and the
                    // counter starting at 1, the first two wraps happen silently and the third
                    // shows a confirmation dialog; the counter rises after either path.
                    if (DKAlreadyListenCount % NCOUNT == 0) {
                        // Only the confirm button restarts from chapter 0; the cancel button has
                        // no listener, so playback stays stopped.
                        final Dialog dialog = new MessageDlg(getActivity(), "提示", "您已连续收听多次，是否继续收听？", "继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mTxplayer == null)
                                    return;
                                saveListenTime();
                                mTxplayer.stopPlay(true); // true 代表清除最后一帧画面
                                mTxplayer.setAutoPlay(true);
                                mTxplayer.setRate(mrote);//设置播放倍速
                                mTxplayerStartPlay(1, list_capital.get(0).getAudio_url());
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                                capitalPosition = 0;
                                chapter_id = list_capital.get(0).getChapter_id();
                                chapterListener.getChapter_id(chapter_id);
                                reviewCapitalColor(isYiqiduOrBandu);
                                //post books
                                postCollection(3, isYiqiduOrBandu);
                                seekToListenTime();
                            }
                        }, "取消", null);
                        // Touching outside cannot dismiss the dialog, so the user must pick one of
                        // the two buttons.
                        dialog.setCanceledOnTouchOutside(false);
                        // Showing a dialog on a finishing activity is skipped.
                        if (!context.isFinishing()) {
                            dialog.show();
                        }
                    } else {
                        // Silent wrap: the same restart from chapter 0 as the dialog's confirm
                        // path.
                        if (mTxplayer == null)
                            return;
                        saveListenTime();
                        mTxplayer.stopPlay(true); // true 代表清除最后一帧画面
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);//设置播放倍速
                        mTxplayerStartPlay(1, list_capital.get(0).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                        capitalPosition = 0;
                        chapter_id = list_capital.get(0).getChapter_id();
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);
                        //post books
                        postCollection(3, isYiqiduOrBandu);
                        seekToListenTime();
                    }
                    //点读计数
                    DKAlreadyListenCount++;
                }
            } else if (event == -2301) {
                LogUtil.e("media", "onError");
                ToastUtils.showToast(getActivity(), "网络连接失败！");
            }

            /*自定义的处理*/
            if (event < 0) {
                // Every negative event, including the ones handled above, also shows the player's
                // own message text.
                Toast.makeText(getActivity(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            }
        }

        // Network statistics are not used.
        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    };
        //腾讯播放器2
        /*腾讯云播放器参数*/
        mSTPlayVodListener = new ITXVodPlayListener() {
        // Mirror of mPlayVodListener for mTxplayer_1 and the 伴读 list, which additionally updates
        // each entry's isPlaying flag and refreshes the 伴读 adapter.
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Events from any player other than mTxplayer_1 are ignored.
            if (mTxplayer_1 != player) {
                return;
            }

            // Playback began: restart the 伴读 tick through message 71 and request focus with
            // afChangeListener_1.
            if (event == 2004) {
                LogUtil.e("vlc", "begin");
                if (mHandler.hasMessages(70))
                    mHandler.removeMessages(70);
                mHandler.sendEmptyMessage(71);
                // 音频获取到焦点
                isSTAudioGetFocus();
                // First start time of this book entry, in epoch seconds, written only once.
                if (periodInfoList_bandu != null && periodInfoList_bandu.get(booksPosition) != null && periodInfoList_bandu.get(booksPosition).getStatic_time() == null) {
                    //记录播放开始时间
                    periodInfoList_bandu.get(booksPosition).setStatic_time("" + System.currentTimeMillis() / 1000L);
                }
            } else if (event == 2005) {
                // Unlike the 打卡 side, mAllTime_1 is refreshed on every progress event here, not
                // only when a seek is pending.
                int progress = param.getInt("EVT_PLAY_PROGRESS");//播放进度
                int duration = param.getInt("EVT_PLAY_DURATION_MS");//总进度
                int playable = param.getInt("EVT_PLAYABLE_DURATION_MS"); // 可播放进度
                mCurrenTime_1 = progress;
                mAllTime_1 = duration;
                //记录本书超出已听时间的部分
                if ((int) (progress - Integer.parseInt(periodInfoList_bandu.get(booksPosition).getListen_time())) > 0) {

                    // Stores how far progress has passed the saved listen_time; for example,
                    // progress 90 with listen_time "60" stores "30".
                    periodInfoList_bandu.get(booksPosition).setTotal_time("" + ((int) (progress - Integer.parseInt(periodInfoList_bandu.get(booksPosition).getListen_time()))));
                }
                // Pending seek after a book change. mAllTime_1 is already set just above, so
                // setSeek can judge the remaining time.
                if (isSeekPending && duration > 0) {
                    isSeekPending = false;
                    setSeek();
                }
                // One-shot total-time display after loading; isPlaying_1 records whether the user
                // pressed play before the duration was known.
                if (isShowAllTime_1)
                    if (textView_AllTime_read_1 != null)
                        if (mTxplayer_1 != null) {
                            if (duration > 0)
                                textView_AllTime_read_1.setText(millisToString(duration, false));
                            bar_1.setVisibility(View.GONE);
                            textView_AllTime_read_1.setVisibility(View.VISIBLE);
                            if (isPlaying_1) {
                                mTxplayer_1.resume();
                                LogUtil.e("duration", "isplaying");
                            } else mTxplayer_1.pause();
                            isShowAllTime_1 = false;
                        }
            } else if (event == 2006 || event == -2303) {
                // End of a book entry: pause, mark the row as no longer playing and stop the 伴读
                // tick before choosing the next entry.
                LogUtil.e("media", "onEnd");
                mTxplayer_1.pause();
                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);//显示播放图标
                //书童切换状态
                if (list_books != null && list_books.size() > 0) {
                    // Clears the playing mark of the entry that just ended so the adapter stops
                    // showing it as active.
                    list_books.get(booksPosition).setIsPlaying(0);
                }
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                mHandler.removeMessages(70);
                if (textView_startTime_read_1 != null && mTxplayer_1 != null) {
                    textView_startTime_read_1.setText(millisToString((long) mTxplayer_1.getDuration() * 1000, false));
                }
                // Not the last book, so advance to booksPosition + 1 and mark that row as playing.
                if (booksPosition < list_books.size() - 1) {
                    if (mTxplayer_1 == null)
                        return;
                    // Run before booksPosition changes so the finished entry's time is saved at
                    // its own index.
                    saveListenTime();
                    mTxplayer_1.stopPlay(true); // true 代表清除最后一帧画面
                    mTxplayer_1.setAutoPlay(true);
                    mTxplayer_1.setRate(mrote_1);//设置播放倍速
                    mTxplayerStartPlay(2, list_books.get(booksPosition + 1).getAudio_url());
                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                    chapter_id = list_books.get(booksPosition + 1).getChapter_id();
                    //书童切换状态
                    if (list_books != null && list_books.size() > 0) {
                        // Marks the next entry as playing before the index moves, so the adapter
                        // shows the new row at once.
                        list_books.get(booksPosition + 1).setIsPlaying(1);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    // Index advanced only after the next URL has started and its row has been
                    // marked.
                    booksPosition++;
                    chapterListener.getChapter_id(chapter_id);
                    reviewCapitalColor(isYiqiduOrBandu);
                    //post books
                    postCollection(3, isYiqiduOrBandu);
                    seekToListenTime();
                } else {
                    // Last book finished: every NCOUNT-th wrap (the third, sixth and so on,
                    // counting from 1) asks for confirmation, and the others restart from book 0
                    // at once.
                    if (STAlreadyListenCount % NCOUNT == 0) {
                        // Confirming restarts from book 0; cancel has no listener, so playback
                        // remains stopped.
                        final Dialog dialog = new MessageDlg(getActivity(), "提示", "您已连续收听多次遍，是否继续收听？", "继续", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mTxplayer_1 == null)
                                    return;
                                saveListenTime();
                                mTxplayer_1.stopPlay(true); // true 代表清除最后一帧画面
                                mTxplayer_1.setAutoPlay(true);
                                mTxplayer_1.setRate(mrote_1);//设置播放倍速
                                mTxplayerStartPlay(2, list_books.get(0).getAudio_url());
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                                //书童切换状态
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(0).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                booksPosition = 0;
                                chapter_id = list_books.get(0).getChapter_id();
                                chapterListener.getChapter_id(chapter_id);
                                reviewCapitalColor(isYiqiduOrBandu);
                                //post books
                                postCollection(3, isYiqiduOrBandu);
                                seekToListenTime();
                            }
                        }, "取消", null);
                        // Not dismissible by an outside touch.
                        dialog.setCanceledOnTouchOutside(false);
                        if (!context.isFinishing()) {
                            dialog.show();
                        }
                    } else {
                        // Silent wrap to book 0, identical to the confirm path of the dialog.
                        if (mTxplayer_1 == null)
                            return;
                        saveListenTime();
                        mTxplayer_1.stopPlay(true); // true 代表清除最后一帧画面
                        mTxplayer_1.setAutoPlay(true);
                        mTxplayer_1.setRate(mrote_1);//设置播放倍速
                        mTxplayerStartPlay(2, list_books.get(0).getAudio_url());
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                        //书童切换状态
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(0).setIsPlaying(1);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        booksPosition = 0;
                        chapter_id = list_books.get(0).getChapter_id();
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);
                        //post books
                        postCollection(3, isYiqiduOrBandu);
                        seekToListenTime();
                    }
                    //书童计数
                    STAlreadyListenCount++;
                }
            } else if (event == -2301) {
                // Network failure toast for the 伴读 player.
                LogUtil.e("media", "onError");
                ToastUtils.showToast(getActivity(), "网络连接失败！");
            }

            /*自定义的处理*/
            if (event < 0) {
                // Negative events also show the player's message text.
                Toast.makeText(getActivity(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            }
        }

        // Network statistics are not used.
        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    };
        /*分享*/
        shareListener = new UMShareListener() {

        /**
         * 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Logs the start of a share.
            LogUtil.e("share", "分享开始");
        }

        /**
         * 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Shown after the share SDK reports success.
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Appends the throwable's message to the failure toast.
            Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
        // Title of the current book, used by the exchange dialog in showBuyDialog.
        book_name = "";//书的名称

        // Draft text of the popup comment box, saved when the popup is dismissed and restored when
        // it opens again.
        edtiContent = "";//输入的文字
        //表情输入过滤，匹配结果未被使用，输入一律放行
        emojiFilter = new InputFilter() {
        // Built once per fragment; it is used only by filter below.
        final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        // Returning null keeps the typed text as is, per the InputFilter contract.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            emoji.matcher(source);
            return null;
        }
    };
        // Default mode is 打卡; init may switch it to 伴读 from the "type" argument.
        isYiqiduOrBandu = 0; //打卡0  伴读1
    }

    /**
     * Builds a share link carrying the user id and the current book, author, chapter and comment
     * ids, then opens the share panel with the three SHARE_MEDIA targets listed.
     */
    private void ShareComment(String comment_id,String sharecontent) {
        // Each id is appended to the query without encoding.
        String url = "https://www.readclub.example/mobile/index.php?" +
                "m=share&a=comment&" +
                "u=" + Constants.session.getUid() +
                "&" + "book_id=" + this.book_id +
                "&" + "ceo_id=" + this.ceo_id +
                "&" + "chapter_id=" + this.chapter_id +
                "&" + "comment_id=" + comment_id;
        // Title, thumbnail and description set on the web media are what the share panel shows.
        UMWeb web = new UMWeb(url);
        web.setTitle("【总裁读书会】您的朋友@您");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.icon_1));  //缩略图
        web.setDescription(sharecontent);//描述
        // Results return through shareListener.
        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }

    /**
     * Requests the play data for book_id and ceo_id; isReLogin is passed on to setViewData, where
     * true only refreshes the data without reloading the players.
     */
    private void getData(final boolean isReLogin) {

        // The post body carries the current session, so the response reflects the logged-in user.
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);

        Gson gson=new Gson();
        String postJson=gson.toJson(dakaReadPost);

        LogUtil.e("postJson",postJson);

        // Callbacks arrive through MyStringCallback; a missing data object, a JSON error or a
        // network error all leave a loading layout in the error state.
        OkHttpUtils
                .postString()
                .url("https://www.readclub.example/zcdshmobile/?url=/home/play")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a response with a "data" object is parsed into DakaReadData.
                            if (jsonObject.optJSONObject("data") != null) {
                                DakaReadData dakaReadData = new Gson().fromJson(response, DakaReadData.class);
                                // setViewData is skipped for a finishing activity.
                                if (!context.isFinishing()) {
                                    setViewData(dakaReadData, isReLogin);
                                }
                            } else{
                                // status 4: loading, status 2: error
                                if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4)
                                    loadingLayoutRead.setStatus(2);
                            }
                        } catch (JSONException e) {
                            if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4)
                                loadingLayoutRead.setStatus(2);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (loadingLayoutRead != null && loadingLayoutRead.getStatus() == 4)
                            loadingLayoutRead.setStatus(2);
                    }
                });
    }

    /**
     * Requests the recommended books and authors for the current book; failures are ignored and
     * the lists keep their old content.
     */
    private void getLikeData() {
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);

        Gson gson=new Gson();
        String postJson=gson.toJson(dakaReadPost);

        LogUtil.e("postJson",postJson);

        OkHttpUtils
                .postString()
                .url("https://www.readclub.example/zcdshmobile/?url=/home/like")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Responses without a "data" object leave the like lists unchanged.
                            if (jsonObject.optJSONObject("data") != null) {
                                DakaReadLikeData data = new Gson().fromJson(response, DakaReadLikeData.class);
                                if (!context.isFinishing()) {
                                    setViewDataLike(data);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Requests one page of comments. Page 1 replaces list_talk and later pages append, and each
     * path ends the refresh indicator.
     */
    private void getTalkData(final int pagenum, int page_size) {
        LogUtil.e("page", "" + pagenum);
        // Page number and size go into the Pagination object of the post body.
        Pagination pagination = new Pagination(pagenum, page_size);
        DakaReadTalkPost dakaReadTalkPost = new DakaReadTalkPost(Constants.session,
                book_id, pagination);

        Gson gson=new Gson();
        String postTalkJson=gson.toJson(dakaReadTalkPost);

        LogUtil.e("postTalkJson",postTalkJson);

        OkHttpUtils
                .postString()
                .url("https://www.readclub.example/zcdshmobile/?url=/home/comment")
                .content(postTalkJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("Talkresponse_json", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optJSONObject("data") != null) {
                                DakaReadTalkData dakaReadDataTalk = new Gson().fromJson(response, DakaReadTalkData.class);
                                if (!context.isFinishing()) {
                                    // Clearing happens only after a good response, so a failed
                                    // refresh keeps the old comments on screen.
                                    if (pagenum == 1) {
                                        list_talk.clear();
                                    }
                                    setViewDataTalk(dakaReadDataTalk);
                                }
                                // Checked because the callback can arrive after onDestroyView has
                                // unbound the views.
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                            } else{
                                // No data object: undo the page increment so the same page is
                                // requested on the next pull.
                                rollBackPage(pagenum);
                                if (recycler_talk != null) {
                                    recycler_talk.onRefreshComplete();
                                }
                            }
                        } catch (JSONException e) {
                            rollBackPage(pagenum);
                            if (recycler_talk != null) {
                                recycler_talk.onRefreshComplete();
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        rollBackPage(pagenum);
                        if (recycler_talk != null) {
                            recycler_talk.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Undoes the page increment done before a failed request. For example, a failed request for
     * page 3 while page is 3 sets page to 2; page 1 is never rolled back, and nothing changes if
     * getNewTalk has already reset page.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && page == requested) {
            page = requested - 1;
        }
    }

    /**
     * Hides whichever child fragments exist, so the caller can show exactly one in the same
     * transaction.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (bookContentFragment != null) {
            transaction.hide(bookContentFragment);
        }
        if (refereeFragment != null) {
            transaction.hide(refereeFragment);
        }
        if (reasonFragment != null) {
            transaction.hide(reasonFragment);
        }
    }


    /**
     * Must run after ButterKnife.bind and before the first requests, because it creates the
     * adapters, players, audio-focus listeners and seek listeners those requests and callbacks
     * use.
     */
    private void init() {
        if (getArguments() != null) {
            // type 1 opens the 打卡 panel and type 5 the 伴读 panel; any other value keeps the
            // defaults and the current static whitchRead.
            int type = getArguments().getInt("type");
            if (type == 1) {//打卡
                isYiqiduOrBandu = 0;
                whitchRead = 1;
                daka_linearLayout.setVisibility(View.VISIBLE);
                shutong_linearLayout.setVisibility(View.GONE);
            } else if (type == 5) {//书童
                isYiqiduOrBandu = 1;
                whitchRead = 2;
                daka_linearLayout.setVisibility(View.GONE);
                shutong_linearLayout.setVisibility(View.VISIBLE);
            }
            // book_id and ceo_id become null when the arguments lack them.
            book_id = getArguments().getString("book_id");
            ceo_id = getArguments().getString("ceo_id");
            // A non-empty chapter_id argument is the saved chapter, which setViewData looks up to
            // restore the play position.
            if(getArguments().getString("chapter_id") != null && getArguments().getString("chapter_id").length() > 0){
                chapter_id = getArguments().getString("chapter_id");
            }

        }
        //状态机:加载中
        loadingLayoutRead.setLoadingPage(R.layout.define_loading_page).setEmptyText("暂无报告数据")
                .setErrorText("网络异常").setNoNetworkText("").setErrorImage(R.mipmap.error)
                .setErrorTextSize(16).setReloadButtonText("点我重新加载哦");
        // Status 4 is the loading state that the request callbacks test before switching to the
        // error state.
        loadingLayoutRead.setStatus(4);

        // Reload repeats all three initial requests and shows the loading state again.
        loadingLayoutRead.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(false);
                getLikeData();
                getTalkData(page, count);
                loadingLayoutRead.setStatus(4);
            }
        });

        // Child fragments are managed inside this fragment, not by the activity.
        fragmentManager = getChildFragmentManager();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_yiqidu.setLayoutManager(mLinearLayoutManager);
        dakaReadYiQiDuRecyclerAdapter = new DakaReadYiQiDuRecyclerAdapter(getActivity(), list_capital);
        recycler_yiqidu.setAdapter(dakaReadYiQiDuRecyclerAdapter);
        recycler_yiqidu.setHasFixedSize(true);
        recycler_yiqidu.setNestedScrollingEnabled(false);
        // Tapping a 打卡 row pauses the 伴读 player if it is running, then starts the tapped chapter
        // on mTxplayer.
        dakaReadYiQiDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ceo_desc must already be loaded, since its headimg is read here without a check.
                GlideUtil.load(getActivity(),ceo_desc.getHeadimg(),imageView_avatar_read);
                // Called while isYiqiduOrBandu still holds the old mode, so the time of the entry
                // that was playing is saved to its own record.
                saveListenTime();
                isYiqiduOrBandu = 0;
                // Both players may not play together, so the 伴读 player is paused and its row
                // marked idle first.
                if(mTxplayer_1 != null){
                    if(mTxplayer_1.isPlaying()) {
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        /***Ui***/
                        if(list_books != null && list_books.size() > 0){
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                    }
                }
                // The position is set before reviewCapitalColor so the highlight and icons follow
                // the tapped row.
                capitalPosition = position;
                reviewCapitalColor(isYiqiduOrBandu);
                // stopPlay clears the old chapter and auto-play makes the new URL start
                // immediately at the current rate.
                mTxplayer.stopPlay(true);
                mTxplayer.setAutoPlay(true);
                mTxplayer.setRate(mrote);
                mTxplayerStartPlay(1,list_capital.get(capitalPosition).getAudio_url());
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
                chapterListener.getChapter_id(chapter_id);
                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                /****收藏****/
                postCollection(3,isYiqiduOrBandu);
                // Posted so the scroll happens after the list refresh has been laid out.
                dakaread_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        dakaread_scroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                // The tapped chapter resumes from its saved listen time on its first progress
                // event.
                seekToListenTime();
            }
        });


        LinearLayoutManager mLinearLayoutManager_book = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_book.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_bandu.setLayoutManager(mLinearLayoutManager_book);
        dakaReadBanDuRecyclerAdapter = new DakaReadBanDuRecyclerAdapter(getActivity(), list_books);
        recycler_bandu.setAdapter(dakaReadBanDuRecyclerAdapter);
        recycler_bandu.setHasFixedSize(true);
        recycler_bandu.setNestedScrollingEnabled(false);
        // Tapping a 伴读 row pauses the 打卡 player if needed and starts the tapped book on
        // mTxplayer_1.
        dakaReadBanDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
                // Saved before the mode flips to 1, so the previous mode's current record receives
                // the time.
                saveListenTime();
                isYiqiduOrBandu = 1;
                // The old row's playing mark is cleared before booksPosition moves to the tapped
                // row.
                if (list_books != null && list_books.size() > 0) {
                    list_books.get(booksPosition).setIsPlaying(0);
                }
                booksPosition = position;
                 // The 打卡 player is paused so only one player runs.
                 if(mTxplayer != null) {
                     if (mTxplayer.isPlaying()) {
                         mTxplayer.pause();
                         mHandler.removeMessages(0);
                         imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                     }
                 }
                // Restart mTxplayer_1 on the tapped book with auto-play and the stored 伴读 rate.
                mTxplayer_1.stopPlay(true);
                mTxplayer_1.setAutoPlay(true);
                mTxplayer_1.setRate(mrote_1);
                mTxplayerStartPlay(2,list_books.get(booksPosition).getAudio_url());

                chapter_id = list_books.get(booksPosition).getChapter_id();
                chapterListener.getChapter_id(chapter_id);
                /****Ui***/
                reviewCapitalColor(isYiqiduOrBandu);
                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                // The new row is marked playing and the adapter is refreshed.
                if(list_books != null && list_books.size() > 0){
                    list_books.get(booksPosition).setIsPlaying(1);
                }
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                postCollection(3,isYiqiduOrBandu);
                dakaread_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        dakaread_scroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                seekToListenTime();
            }
        });
        LinearLayoutManager mLinearLayoutManager_bookReading = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_bookReading.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_book.setLayoutManager(mLinearLayoutManager_bookReading);
        dakaReadBookRecyclerAdapter = new DakaReadBookRecyclerAdapter(getActivity(), list_booklike);
        recycler_book.setAdapter(dakaReadBookRecyclerAdapter);
        // Opens the book list for the tapped recommended book.
        dakaReadBookRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BookListActivity.class);
                intent.putExtra("book_id", list_booklike.get(position).getBook_id());
                startActivity(intent);
            }
        });

        LinearLayoutManager mLinearLayoutManager_ceo = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_ceo.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_like.setLayoutManager(mLinearLayoutManager_ceo);
        dakaReadCeoRecyclerAdapter = new DakaReadCeoRecyclerAdapter(getActivity(), list_ceolike);
        recycler_like.setAdapter(dakaReadCeoRecyclerAdapter);
        // Opens the tapped author's reading page, finishes the current activity and records the
        // entry in the browse history.
        dakaReadCeoRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ReadingActivity.class);
                intent.putExtra("book_id", list_ceolike.get(position).getBook_id());
                intent.putExtra("ceo_id", list_ceolike.get(position).getCeo_id());
                startActivity(intent);                                          // 启动目标Activity
                getActivity().finish();
                DBUtil.setBrowseRecordsData(list_ceolike.get(position), "1");
            }
        });
        // The field only acts as a button; the real input is ed_content or the popup.
        ed_talk.setFocusable(false);
        LinearLayoutManager mLinearLayoutManager_talk = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_talk.setOrientation(LinearLayoutManager.VERTICAL);
        // The list is normally still empty here, so the placeholder starts visible.
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
        }
        recycler_talk.setLayoutManager(mLinearLayoutManager_talk);
        // The adapter also receives ceo_id and chapter_id as they are at init time, before
        // setViewData may change chapter_id.
        dakaReadTalkRecyclerAdapter = new DakaReadTalkRecyclerAdapter(getActivity(), list_talk, ceo_id, chapter_id);
        recycler_talk.setAdapter(dakaReadTalkRecyclerAdapter);
        // Pulling from the end of the list loads the next page.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.isUserScroll = false;
        recycler_talk.setNestedScrollingEnabled(false);
        // Voting needs login; entries with re_id 1 are already voted and send nothing.
        dakaReadTalkRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, a tap at adapter position 3 refers to list_talk index 2.
                if(Constants.isLogin(getActivity())){
                    // position is offset by one relative to list_talk
                    if (list_talk.get(position-1).getRe_id() != 1) {
                        postTalkClick(list_talk.get(position-1), position-1);
                    }
                }else{
                    jumpToLogin();
                }

            }
        });
        // Sharing a comment also needs login.
        dakaReadTalkRecyclerAdapter.setOnItemClickShareListener(new DakaReadTalkRecyclerAdapter.OnRecyclerItemClickShareListener() {

            @Override
            public void onItemClick(View view, int position, String comment_id, String content) {
                if(Constants.isLogin(getActivity())){
                        ShareComment(comment_id, content);

                }else {
                    jumpToLogin();
                }
            }
        });
        //下拉刷新
        recycler_talk.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // For example, with page 2 and totalpage 4 page becomes 3 and is requested; at
                // page 4 the footer is marked complete.
                if((page) < totalpage) {
                    page = page + 1;
                    getTalkData(page, count);
                }else{
                    recycler_talk.setFooterComplete();
                }

            }
        });

        // Reaching the bottom of the outer scroll view triggers the same load-more as pulling the
        // list.
        dakaread_scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {

                @Override
                public void srollToBottom() {
                    // refreshDown runs the pull-to-refresh listener above.
                    recycler_talk.refreshDown();
                }
            });
        // Each player has its own AudioManager field and focus listener, so each pair requests and
        // abandons focus independently.
        am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        am_1 = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // A transient loss pauses the 打卡 player without abandoning focus; a permanent loss
        // abandons it, and the next 2004 event requests it again.
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                // The tick is removed with the pause so the progress bar stops at the paused
                // position.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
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
                    // Focus is abandoned with the same listener instance used in isAudioGetFocus,
                    // which is what releases the request.
                    LogUtil.e("audioFocus", "LOSS");
                    am.abandonAudioFocus(afChangeListener);
                    if(mTxplayer.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    // Ducking is only logged; playback continues at full volume.
                    LogUtil.e("audioFocus", "ducking");
                }
            }
        };
        // Same focus handling for mTxplayer_1, which also clears the playing mark of the current
        // book row.
        afChangeListener_1 = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    LogUtil.e("audioFocus", "TRANSIENT");
                    if (mTxplayer_1.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        /****Ui***/
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if(list_books != null && list_books.size() > 0){
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    LogUtil.e("audioFocus", "GAIN");

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    LogUtil.e("audioFocus", "LOSS");
                    // Abandoned with afChangeListener_1, the instance used by isSTAudioGetFocus.
                    am_1.abandonAudioFocus(afChangeListener_1);
                    if(mTxplayer_1.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);

                        /****Ui***/
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if(list_books != null && list_books.size() > 0){
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    LogUtil.e("audioFocus", "ducking");
                }
            }
        };

        /********腾讯播放器********/
        mTxplayer = new TXVodPlayer(getActivity());
        // Each player gets its own view and listener; the listeners compare the player instance,
        // so callbacks never cross.
        mTxplayer.setPlayerView(mView);
        mTxplayer.setVodListener(mPlayVodListener);
        // Hardware decoding is enabled on both players.
        mTxplayer.enableHardwareDecode(true);
        new TXVodPlayer(getActivity());
        LogUtil.e("---111", "---111");
        LogUtil.e("---222", "---222");
        // Second player for the 伴读 list, configured the same way as mTxplayer.
        mTxplayer_1 = new TXVodPlayer(getActivity());
        mTxplayer_1.setPlayerView(mView_1);
        mTxplayer_1.setVodListener(mSTPlayVodListener);
        mTxplayer_1.enableHardwareDecode(true);

        // Only user drags seek. While the duration is unknown (0 or less) the drag resets the bar
        // to 0 and shows the play icon.
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if(mTxplayer != null) {
                        // getDuration is in seconds, so a value of 0 or less means nothing is
                        // loaded yet.
                        if (mTxplayer.getDuration() <= 0) {
                            LogUtil.e("vlc", "getDuration seekbar" + mTxplayer.getDuration());
                            seekBar.setProgress(0);
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            LogUtil.e("seekbar", progress + "");
                            // Bar values are milliseconds and seek takes seconds; a drag to 61500
                            // seeks to 61, and playback then resumes.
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
        // Same drag handling for mTxplayer_1, also updating the current book row's playing mark.
        sbVideo_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if(mTxplayer_1 != null) {
                        if (mTxplayer_1.getDuration() <= 0) {
                            LogUtil.e("vlc", "getDuration seekbar" + mTxplayer_1.getDuration());
                            seekBar.setProgress(0);
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                            /***Ui***/
                            if(list_books != null && list_books.size() > 0){
                                list_books.get(booksPosition).setIsPlaying(0);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            LogUtil.e("seekbar", progress + "");
                            mTxplayer_1.seek(progress / 1000);
                            mTxplayer_1.resume();
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            /***Ui***/
                            if(list_books != null && list_books.size() > 0){
                                list_books.get(booksPosition).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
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

        // Watches the activity's decor view for the soft keyboard; closing it dismisses the
        // comment popup and returns from the inline input row to the normal bar.
        new SoftKeyboardStateHelper(context.getWindow().getDecorView())
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        // popupWindow is null until showPopwindow has run once.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        talk_r1.setVisibility(View.GONE);
                        r1.setVisibility(View.VISIBLE);
                    }
                });

        // Input in the inline box is limited to 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
    }

    /**
     * Updates both panel titles and then the like count, collection icon and heart icon for the
     * entry of the given mode (1 for list_books, otherwise list_capital).
     */
    private void reviewCapital(int isYiqiduOrBandu) {
        // Both titles are refreshed whatever the mode, so a panel switch shows the right name
        // without another call.
        if (list_books.size() > 0 && list_books.get(booksPosition) != null && list_books.get(booksPosition).getGoods_name() != null) {
            textView_nameChapter_read_1.setText(list_books.get(booksPosition).getGoods_name());
        }
        if (list_capital.size() > 0 && list_capital.get(capitalPosition) != null && list_capital.get(capitalPosition).getGoods_name() != null) {
            textView_nameChapter_read.setText(list_capital.get(capitalPosition).getGoods_name());
        }

        // In mode 1 the icons follow list_books at booksPosition.
        if (isYiqiduOrBandu == 1) {
            if (list_books != null && list_books.size() > 0) {
                tv_guanzhu.setText(list_books.get(booksPosition).getLike_num());
                // is_collection and is_like are numeric strings; a value that is not a number
                // throws NumberFormatException here.
                if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                }
                // A liked entry gets the filled heart and an unclickable tv_guanzhu, so a second
                // like cannot be posted.
                if (Integer.parseInt(list_books.get(booksPosition).getIs_like()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        } else {
            // Any other mode reads the same fields from list_capital at capitalPosition.
            if (list_capital != null && list_capital.size() > 0) {
                tv_guanzhu.setText(list_capital.get(capitalPosition).getLike_num());
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable, null, null);
                }
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_like()) == 1) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_heart);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        }
    }

    /**
     * Requests permanent music focus for the 打卡 player; the result is only logged by the caller.
     */
    private boolean isAudioGetFocus() {
        if (am.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点成功");
            return true;
        } else {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
    }

    /**
     * Same request for the 伴读 player, with its own listener so the two can be abandoned
     * separately.
     */
    private boolean isSTAudioGetFocus() {
        if (am_1.requestAudioFocus(afChangeListener_1, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点成功");
            return true;
        } else {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
    }

    /**
     * The request code lets onActivityResult recognise the return from login and reload.
     */
    private void jumpToLogin(){
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), AntData.DakaReadingAvRequestLoginResult);
    }

    /**
     * Type 1 starts mTxplayer and type 2 mTxplayer_1; any other type does nothing.
     */
    private void mTxplayerStartPlay(int type,String url){
        if(type==1) {
            mTxplayer.startPlay(url);
        }else if(type==2){
            mTxplayer_1.startPlay(url);
        }
    }

    /**
     * Posts a user operation for the current chapter of the given mode. Type 0 is sent by the
     * collection button, type 1 by the like button and type 3 on each chapter change or start;
     * only types 1 and 3 read the reply.
     */
    private void postCollection(final int type,final int isYiqiduOrBandu) {
        // With an empty list there is no chapter id and nothing is sent.
        String dcId=null;
        if(isYiqiduOrBandu==1){
           if(list_books!=null&&list_books.size()>0){
               dcId=list_books.get(booksPosition).getChapter_id();
           }
        }else{
            if(list_capital!=null&&list_capital.size()>0){
                dcId=list_capital.get(capitalPosition).getChapter_id();
            }
        }
            if(dcId!=null){
                // The operation type goes in as text and the chapter id as the last argument.
                Comment comment = new Comment(Constants.session, "",type+ "", "", dcId);
                String json = new Gson().toJson(comment);
                OkHttpUtils.postString()
                        .url("https://www.bookserver.example/zcdshmobile/?url=/user/operation")
                        .content(json)
                        .build()
                        .execute(new MyStringCallback() {
                            @Override
                            public void onResponseBack(String response, int id) {
                                LogUtil.e("response_json", response);
                                // The success test on the response is delegated to
                                // Constants.fromStringSucess; 1 means success.
                                int isSucess=Constants.fromStringSucess(response);
                                if(isSucess==1){//成功
                                    // A successful like fills the heart and raises the shown count
                                    // by one.
                                    if(type==1){
                                        if(tv_guanzhu!=null){
                                            try {
                                                JSONObject jsonObject=new JSONObject(response);
                                                JSONObject dataobject=jsonObject.getJSONObject("data");
                                                JSONObject resultobject=dataobject.getJSONObject("result");
                                                int chapterId=resultobject.getInt("chapter_id");
                                                String like_num=resultobject.getString("like_num");
                                                // The label is incremented locally, for example "12"
                                                // becomes "13", while the list entry stores the
                                                // server's like_num, which reviewCapital shows on
                                                // the next refresh.
                                                tv_guanzhu.setText((Integer.parseInt(tv_guanzhu.getText().toString())+1)+"");
                                                Drawable drawableLeft2 = getResources().getDrawable(R.mipmap.ic_tabbar_heart_sele);
                                                drawableLeft2.setBounds(0, 0,
                                                        drawableLeft2.getMinimumWidth(), drawableLeft2.getMinimumHeight());
                                                tv_guanzhu.setCompoundDrawables(null, drawableLeft2, null, null);
                                                if(isYiqiduOrBandu==1){
                                                    list_books.get(booksPosition).setIs_like("1");
                                                    list_books.get(booksPosition).setLike_num(like_num);
                                                }else{
                                                    list_capital.get(capitalPosition).setIs_like("1");
                                                    list_capital.get(capitalPosition).setLike_num(like_num);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }else if(type==3){
                                        // The type 3 reply carries the new click_count, which is
                                        // written to the current entry of the mode that sent it.
                                        try {
                                            JSONObject jsonObject=new JSONObject(response);
                                            JSONObject dataobject=jsonObject.getJSONObject("data");
                                            JSONObject resultobject=dataobject.getJSONObject("result");
                                            int clickCount=resultobject.getInt("click_count");
                                            int chapterId=resultobject.getInt("chapter_id");
                                            // Updates the current entry by position, so a reply
                                            // arriving after a chapter change goes to the new
                                            // position.
                                            reviewCapitalNums(chapterId,clickCount,isYiqiduOrBandu);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }else{//失败
                                    // Only a failed like produces a message; other failed
                                    // operations are silent.
                                    if(type==1) {
                                        if (context!= null && !context.isFinishing()) {
                                            ToastUtils.showToast(context, "点赞失败");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onErrorBack(Call call, Exception e, int id) {
                            }
                        });
            }
    }

    /**
     * Sends the exchange request for the current book and author; on success reading is unlocked
     * and the paused active player resumes.
     */
    private void postExchangeBook() {
        ExchangeBookPost exchangeBookPost = new ExchangeBookPost();
        exchangeBookPost.setSession(Constants.session);
        exchangeBookPost.setCeo_id(ceo_id);
        exchangeBookPost.setBook_id(book_id);
        String json = new Gson().toJson(exchangeBookPost);
        OkHttpUtils.postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/exchange_book")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (context != null && !context.isFinishing()) {
                            ToastUtils.showToast(context, "兑换失败");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("exchangeBookPostresponse_json", response);
                        int isSucess = Constants.fromStringSucess(response);
                        // Success lifts the trial limit: with isRead at 1, isContinuePlay passes
                        // and showBuyDialog returns at once.
                        if (isSucess == 1) {//成功
                            isRead = 1;
                            isExchange = 0;

                            if(onDuihuanListener!=null){
                                onDuihuanListener.onDuihuan();
                            }

                            if (context != null && !context.isFinishing()) {
                                ToastUtils.showToast(context, "兑换成功");
                            }
                            // Resumes whichever player the current mode selects, if it is not
                            // already playing.
                            if (isYiqiduOrBandu == 0) {
                                if (mTxplayer != null && !mTxplayer.isPlaying()) {
                                    mTxplayer.resume();
                                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                }
                            } else {
                                if (mTxplayer_1 != null && !mTxplayer_1.isPlaying()) {
                                    mTxplayer_1.resume();
                                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                    if (list_books != null && list_books.size() > 0) {
                                        list_books.get(booksPosition).setIsPlaying(1);
                                    }
                                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            // The server's error_desc is shown when present, otherwise a generic
                            // failure text.
                            String error_desc = Constants.fromStringErrorDesc(response);
                            if (context != null && !context.isFinishing()) {
                                ToastUtils.showToast(context, TextUtils.isEmpty(error_desc) ? "兑换失败" : error_desc);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the listen records of both lists together for book_id; the reply is only logged.
     */
    private void postListenTime() {
        List<ListenTimePost.PeriodInfo> dataList = new ArrayList<>();
        // 打卡 records come first, followed by the 伴读 records.
        dataList.addAll(periodInfoList);
        dataList.addAll(periodInfoList_bandu);
        ListenTimePost listenTimePost = new ListenTimePost();
        listenTimePost.setSession(Constants.session);
        listenTimePost.setBook_id(book_id);
        listenTimePost.setPeriod_info(dataList);
        listenTimePost.setListen_type("0");
        String json = new Gson().toJson(listenTimePost);
        OkHttpUtils.postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/period")
                .content(json)
                .build()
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

    /**
     * Sends a vote (operation type 2) for one comment; on success the comment is marked voted
     * locally.
     */
    private void postTalkClick(TalkBean talkBean, final int position) {
        Comment comment = new Comment(Constants.session, "","2", talkBean.getComment_id(), "");
        String json = new Gson().toJson(comment);
        OkHttpUtils.postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/user/operation")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        int isSucess = Constants.fromStringSucess(response);
                        if (isSucess == 1) {//成功
                            // position is the list_talk index already adjusted by the caller.
                            reviewTalkClick(position);
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Posts a new comment for the book; is_hide becomes "1" or "0". On success the comment list
     * reloads from page 1.
     */
    private void postTalkContent(boolean is_hide, String content) {
        AddTalk comment = new AddTalk(Constants.session, book_id, is_hide ? "1" : "0", content);
        String json = new Gson().toJson(comment);
        OkHttpUtils.postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/user/comment")
                .content(json)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        ToastUtils.showToast(getActivity(), "发表评论未成功");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        int isSucess = Constants.fromStringSucess(response);
                        if (isSucess == 1) {//成功
                            // getNewTalk clears and reloads all pages so the new comment shows up.
                            getNewTalk();
                            ToastUtils.showToast(getActivity(), "评论成功");
                        } else {
                            String error_desc = Constants.fromStringErrorDesc(response);
                            if (context != null && !context.isFinishing()) {
                                ToastUtils.showToast(getActivity(), TextUtils.isEmpty(error_desc) ? "发表评论失败" : error_desc);
                            }
                        }
                    }
                });
    }

    /**
     * 把毫秒数格式化为时长文字
     *
     * @param isChinese true 时输出 "h/min/s" 形式，否则输出 "时:分:秒" 形式
     */
    private String millisToString(final long progress, boolean isChinese) {
        // The sign is kept separately and the digits are computed from the absolute value.
        final boolean expectedPositive = progress >= 0;
        long time = Math.abs(progress);
        final long displayValue = time;

        // For 3725000 ms this gives 1 hour, 2 minutes and 5 seconds; the millisecond part is
        // computed but not printed.
        int currentMillis = (int) (displayValue % 1000);
        int currentSeconds = (int) ((displayValue / (1000)) % 60);//秒
        int currentMinutes = (int) ((displayValue / (1000 * 60)) % 60);//分
        int currentHours = (int) ((displayValue / (1000 * 60 * 60)));//小时

        // Locale.US keeps the digits Latin whatever the device locale is.
        Locale usLocale = Locale.US;
        DecimalFormat df0 = (DecimalFormat) DecimalFormat.getInstance(usLocale); // 至少2位数字
        df0.applyPattern("00");
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(usLocale); // 100格式至少3位数字
        df.applyPattern("000");
        // Compact form: 3725000 gives "1h02min", 125000 gives "2min" and 45000 gives "45s".
        if (isChinese) {
            if (currentHours > 0) {
                return (expectedPositive ? "" : "-") + currentHours + "h" + df0.format(currentMinutes) + "min";
            } else {
                if (currentMinutes > 0) {
                    return (expectedPositive ? "" : "-") + currentMinutes + "min";
                } else {
                    return (expectedPositive ? "" : "-") + currentSeconds + "s";
                }
            }
        } else {
            // Clock form: 3725000 gives "1:02:05", 65000 gives "1:05" and -5000 gives "-0:05";
            // minutes are not padded when there are no hours.
            if (currentHours > 0) {
                return (expectedPositive ? "" : "-") + currentHours + ":" + df0.format(currentMinutes) + ":" + df0.format(currentSeconds);
            } else {
                return (expectedPositive ? "" : "-") + currentMinutes + ":" + df0.format(currentSeconds);
            }
        }
    }

    /**
     * 注册屏幕状态的广播接收者
     */
    private void registSreenStatusReceiver() {
        // Registers ScreenStatusReceiver on the activity for screen on, screen off and phone state
        // broadcasts.
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        // Phone state broadcasts reach the receiver's last branch, which installs a call-state
        // listener.
        screenStatusIF.addAction("android.intent.action.PHONE_STATE");
        getActivity().registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }


    /**
     * Resets isClick on every row of both lists, marks the current row of each, notifies both
     * adapters and then refreshes the labels through reviewCapital.
     */
    private void reviewCapitalColor(int isYiqiduOrBandu) {
        if (list_books != null && list_books.size()>0) {
            for (int i = 0; i < list_books.size(); i++) {
                list_books.get(i).setIsClick(0);
            }
            // Requires booksPosition to lie inside list_books.
            list_books.get(booksPosition).setIsClick(1);
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }

        if(list_capital != null && list_capital.size()>0){
            for (int i = 0; i < list_capital.size(); i++) {
                list_capital.get(i).setIsClick(0);
            }
            list_capital.get(capitalPosition).setIsClick(1);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }

        // The mode argument only affects which entry's like and collection state is shown.
        reviewCapital(isYiqiduOrBandu);
    }

    /**
     * @param isYiqiduOrBandu - 1 半读 0 -一起读
     */
    private void reviewCapitalNums(int chapter_id,int click_count, int isYiqiduOrBandu) {
        // Writes the returned click count to the entry at the current position of the chosen list
        // and refreshes its adapter.
        LogUtil.e("capitalNums","" + click_count);
        if(isYiqiduOrBandu == 1){
            list_books.get(booksPosition).setClick_count("" + click_count);
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }else{
            list_capital.get(capitalPosition).setClick_count(""+ click_count);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the comment at the given position as voted and increments its vote count.
     */
    private void reviewTalkClick(int position) {
        // re_id 1 marks the comment as voted, which stops further votes on tap.
        list_talk.get(position).setRe_id(1);
        // vote_count is a numeric string; "4" becomes "5".
        list_talk.get(position).setVote_count("" + (Integer.parseInt(list_talk.get(position).getVote_count()) + 1));
        LogUtil.e("position",list_talk.get(position).getComment_id() + "," + list_talk.get(position).getRe_id());

        // The list cannot be empty after the updates above, so this path refreshes the adapter.
        if(list_talk.size() == 0){
            img_no_linear.setVisibility(View.VISIBLE);
        }else{
            img_no_linear.setVisibility(View.GONE);
            dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the active player's elapsed seconds into the current record of the active mode.
     * Values of 10 seconds or less are saved as "0", so 8 is stored as "0" and 42 as "42".
     */
    private void saveListenTime(){
        try {
            if(isYiqiduOrBandu == 1){   //半读
                if(periodInfoList_bandu != null && periodInfoList_bandu.size() > booksPosition){
                    // The size check keeps a position outside the records from writing anything.
                    if (mCurrenTime_1 > 10) {
                        periodInfoList_bandu.get(booksPosition).setListen_time("" + mCurrenTime_1);
                    }else{
                        periodInfoList_bandu.get(booksPosition).setListen_time("0");
                    }
                }
            } else {    //一起读
                LogUtil.e("===>>>", "" + mCurrenTime);
                if (periodInfoList != null && periodInfoList.size() > capitalPosition) {
                    if (mCurrenTime > 10) {
                        periodInfoList.get(capitalPosition).setListen_time("" + mCurrenTime);
                    }else{
                        periodInfoList.get(capitalPosition).setListen_time("0");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 在新章节的第一次进度回调时执行
     */
    private void seekToListenTime(){
        // The seek waits for the first progress event, because only then is the new chapter's
        // duration known.
        isSeekPending = true;
    }

    /**
     * Copies the 打卡 player's position to the seek bar and labels and returns the elapsed time in
     * milliseconds.
     */
    private int setOverlayProgress() {
        if(mTxplayer == null){
            return 0;
        }
        // mCurrenTime holds seconds, so 42 becomes 42000 ms.
        int currentTime = mCurrenTime * 1000;
        // getDuration is in seconds; 312.4 becomes 312400 ms here.
        int duration = (int) (mTxplayer.getDuration() * 1000);

        // Max and progress share the millisecond scale the seek listener divides by 1000.
        sbVideo.setMax(duration);
        sbVideo.setProgress(currentTime);

        if (currentTime >= 0) {
            textView_startTime_read.setText(millisToString(currentTime, false));
        }
        if (duration >= 0) {
            textView_AllTime_read.setText(millisToString(duration, false));
            if (duration > 0) {
                // Only a positive duration replaces mAllTime, so an unloaded player keeps the last
                // known value.
                mAllTime = duration;
            }
        }
        return currentTime;
    }

    /**
     * Positions both players from their current listen records, using the total lengths mAllTime
     * and mAllTime_1. An empty or non-numeric listen_time throws inside the try, and the rest of
     * the method is skipped.
     */
    private void setSeek(){
        try {
            // 伴读: more than 10 seconds left after the saved time resumes there unless percent_pime
            // is "100%"; otherwise it restarts. With 600000 ms total, listen "200" and "35%", it
            // seeks to 200.
            if(periodInfoList_bandu != null && periodInfoList_bandu.size() > booksPosition){
                String listenTime =  periodInfoList_bandu.get(booksPosition).getListen_time();
                String percent_pime = periodInfoList_bandu.get(booksPosition).getPercent_pime();
                // Within the last 10 seconds it restarts: 300000 ms total with listen "295" leaves
                // 5000 ms, so it seeks to 0.
                if(mAllTime_1 - (Integer.parseInt(listenTime) *1000) > 10*1000 ){
                    if(!TextUtils.isEmpty(listenTime) && Integer.parseInt(listenTime) > 0){
                        // A book already heard in full starts again from the beginning.
                        if(!TextUtils.isEmpty(percent_pime) && percent_pime.equals("100%")){
                            mTxplayer_1.seek(0);
                        }else{
                            mTxplayer_1.seek(Integer.parseInt(listenTime));
                        }
                    }
                }else{
                    mTxplayer_1.seek(0);
                }
            }

            // 打卡: resumes at the saved second, including 0, when more than 10 seconds remain, and
            // otherwise seeks to 0. There is no percent check on this side.
            if(periodInfoList != null && periodInfoList.size() > capitalPosition) {
                String listenTime = periodInfoList.get(capitalPosition).getListen_time();
                // For example, 300000 ms total and listen "120" leaves 180000 ms, so it seeks to
                // 120.
                if(mAllTime - (Integer.parseInt(listenTime) *1000) > 10*1000 ){
                    if(!TextUtils.isEmpty(listenTime) && Integer.parseInt(listenTime) >= 0){
                        mTxplayer.seek(Integer.parseInt(listenTime));
                    }
                }else{
                    mTxplayer.seek(0);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

                    /**
                     * Resets all three tabs to the unselected colour and hides their indicators;
                     * each tab click then highlights its own.
                     */
                    private void setSelectState() {
                        tv_isselect1.setTextColor(getResources().getColor(R.color.tv_noselect));
                        tv_isselect2.setTextColor(getResources().getColor(R.color.tv_noselect));
                        tv_isselect3.setTextColor(getResources().getColor(R.color.tv_noselect));
                        img_isselect1.setVisibility(View.GONE);
                        img_isselect2.setVisibility(View.GONE);
                        img_isselect3.setVisibility(View.GONE);
                    }

                /**
                 * 伴读 counterpart of setOverlayProgress: it fills sbVideo_1 and its labels in
                 * milliseconds and returns the elapsed time.
                 */
                private int setShuTongOverlayProgress() {
                    if(mTxplayer_1 == null){
                        return 0;
                    }
                    // Seconds to milliseconds, as in setOverlayProgress.
                    int currentTime = mCurrenTime_1 * 1000;
                    int duration = (int) (mTxplayer_1.getDuration() * 1000);

                    sbVideo_1.setMax(duration);

                    sbVideo_1.setProgress(currentTime);

                    if (currentTime >= 0) {
                        textView_startTime_read_1.setText(millisToString(currentTime, false));
                    }
                    if (duration >= 0) {
                        textView_AllTime_read_1.setText(millisToString(duration, false));
                        if (duration > 0) {
                            // Only a positive duration replaces mAllTime_1.
                            mAllTime_1 = duration;
                        }
                    }
                    return currentTime;
                }


    /**
     * 打卡音频播放页面
     */

    /**
     * 处理数据
     */
    private void setViewData(DakaReadData dakaReadData, boolean isReLogin) {
        // Fills the screen from the play response. With isReLogin false it also loads both players
        // and the first tab; with true it only refreshes the data and lists and leaves playback
        // alone.
        DakaGoodsBean dakaGoodsBean = dakaReadData.getData().getGoods();
        List<DakaBooksBean> dakaBooksBeanList = dakaReadData.getData().getBooks();

        // Without goods data the page goes to the error state and nothing else changes.
        if (dakaGoodsBean == null) {
            loadingLayoutRead.setStatus(LoadingLayout.Error);
            return;
        }
        // An empty chapter list also ends in the error state, after a toast.
        if (dakaGoodsBean.getCapital_list() == null || dakaGoodsBean.getCapital_list().size() < 1) {
            ToastUtils.showToast(getActivity(), "暂无数据");
            loadingLayoutRead.setStatus(LoadingLayout.Error);
            return;
        }
        // First load: book header, buy link, lists, restored position, player loading and the
        // first child fragment.
        if (!isReLogin ) {

            if (dakaReadData.getData().getGoods() != null && dakaReadData.getData().getGoods().getBook() != null) {
                if (dakaReadData.getData().getGoods().getBook().getOriginal_img() != null) {
                    GlideUtil.load(getActivity(), dakaReadData.getData().getGoods().getBook().getOriginal_img(), bookcontent_img);
                }

                if (dakaReadData.getData().getGoods().getBook().getBooks_name() != null) {
                    bookcontent_title.setText("《" + dakaReadData.getData().getGoods().getBook().getBooks_name() + "》");
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_author() != null) {
                    bookcontent_author.setText("作者：" + dakaReadData.getData().getGoods().getBook().getBook_author());
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_brief() != null) {
                    bookcontent_content.setText(dakaReadData.getData().getGoods().getBook().getBook_brief());
                }

                if (dakaReadData.getData().getGoods().getBook().getBuy_url() != null && !TextUtils.isEmpty(dakaReadData.getData().getGoods().getBook().getBuy_url())) {
                    buy_good_books_url = dakaReadData.getData().getGoods().getBook().getBuy_url();
                }


            }

            // The listener reads buy_good_books_url when clicked, so a later update of that field
            // also applies.
            buy_good_books.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(buy_good_books_url)) {
                        Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                        intent.putExtra("url", buy_good_books_url);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity().getApplicationContext(), "数据有误，请退出重试");
                    }
                }
            });

            // The active panel shows a spinner instead of its total time until the first progress
            // event replaces it.
            if (isYiqiduOrBandu == 0) {
                textView_AllTime_read.setVisibility(View.INVISIBLE);
                bar.setVisibility(View.VISIBLE);
            } else {
                textView_AllTime_read_1.setVisibility(View.INVISIBLE);
                bar_1.setVisibility(View.VISIBLE);
            }


            // book and ceo_desc are kept for the child fragments and avatars; they are set only in
            // this branch.
            book = dakaGoodsBean.getBook();
            ceo_desc = dakaGoodsBean.getCeo_desc();  //这个第一次加载后内容不变

            if (book != null) {
                book_name = book.getBooks_name();
            }

            // Trial and exchange flags that isContinuePlay and showBuyDialog read.
            isRead = dakaGoodsBean.getIs_read();
            isExchange = dakaGoodsBean.getIs_exchange();

            // The list is cleared in both cases and refilled only when the response has books.
            if (dakaBooksBeanList == null) {
                list_books.clear();
            } else {
                list_books.clear();
                list_books.addAll(dakaBooksBeanList);
            }
            LogUtil.e("list_books size",""+list_books.size());
            // One listen record per book, in list order, so indexes match booksPosition;
            // percent_pime is copied only for books.
            periodInfoList_bandu.clear();
            for (int i = 0; i < list_books.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_books.get(i).getChapter_id());
                bean.setListen_time(list_books.get(i).getListen_time());
                bean.setPercent_pime(list_books.get(i).getPercent_time());
                bean.setListen_time(list_books.get(i).getListen_time());
                periodInfoList_bandu.add(bean);
            }
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

            // The chapter list is known to be non-empty from the check above.
            list_capital.clear();
            list_capital.addAll(dakaGoodsBean.getCapital_list());


            // Restores the saved chapter. The book search runs second, so when both lists hold the
            // same chapter_id the 伴读 mode wins.
            if (!TextUtils.isEmpty(chapter_id)) {   //表示有上次播放样式
                for (int i = 0; i < list_capital.size(); i++) {
                    if (list_capital.get(i).getChapter_id().equals(chapter_id)) {
                        capitalPosition = i;
                        isYiqiduOrBandu = 0;
                        break;
                    }
                }

                // A matched book also switches the mode to 1.
                for (int i = 0; i < list_books.size(); i++) {
                    if (list_books.get(i).getChapter_id().equals(chapter_id)) {
                        booksPosition = i;
                        isYiqiduOrBandu = 1;
                        break;
                    }
                }
            }

            // Rebuilt after the search, one record per chapter in list order.
            periodInfoList.clear();
            for (int i = 0; i < list_capital.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_capital.get(i).getChapter_id());
                bean.setListen_time(list_capital.get(i).getListen_time());
                periodInfoList.add(bean);
            }

            // Marks the current row in each list; the size checks cover an index left over from a
            // longer earlier list.
            if (list_books.size() > 0 && list_books.size() > booksPosition) {
                list_books.get(booksPosition).setIsClick(1);
            }
            if (list_capital.size() > 0 && list_capital.size() > capitalPosition) {
                list_capital.get(capitalPosition).setIsClick(1);
            }

            // 伴读 mode shows the book heading and list, or the empty placeholder when there are no
            // books.
            if (isYiqiduOrBandu == 1) {
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
            } else {
                // 打卡 mode reports the restored chapter to the host and shows the author avatar.
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
                chapterListener.getChapter_id(chapter_id);
                list_capital.get(capitalPosition).setIsClick(1);
                dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
            }

            // Applies the titles and like and collection state of the selected entry.
            reviewCapital(isYiqiduOrBandu);


            // With no books the 伴读 panel shows "00:00" instead of a spinner, since no progress
            // event will arrive.
            if (list_books != null && list_books.size() > 0) {


            } else {
                textView_AllTime_read_1.setVisibility(View.VISIBLE);
                textView_AllTime_read_1.setText("00:00");
                bar_1.setVisibility(View.GONE);
            }

            // Both start buttons show the play icon because the players below are loaded paused.
            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
            // Loads the current chapter without playing it, re-arms the one-shot total-time
            // display and schedules message 11 to apply rate and seek a second later.
            if (list_capital != null && list_capital.size() > capitalPosition) {
                /**
                 * 播放当前位置的音乐（使点击和播放时的item位置一样)
                 */
                mTxplayer.stopPlay(true);
                // With auto-play off, startPlay only loads the URL; the start button resumes it
                // later.
                mTxplayer.setAutoPlay(false);  //要避免自动播放
                isShowAllTime = true;
                mTxplayerStartPlay(1, list_capital.get(capitalPosition).getAudio_url());
                // Message 11 runs setSeek for both players.
                mHandler.sendEmptyMessageDelayed(11, 1000);

            }

            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
            if (list_books != null && list_books.size() > booksPosition) {
                /**
                 * 播放当前位置的音乐（使点击和播放时的item位置一样)
                 */
                mTxplayer_1.stopPlay(true);
                // Same paused loading for the current book; when both lists have entries a second
                // message 11 is queued.
                mTxplayer_1.setAutoPlay(false);  //要避免播放器停止后又自动播放！！！！！！！
                isShowAllTime_1 = true;
                mTxplayerStartPlay(2, list_books.get(booksPosition).getAudio_url());
                mHandler.sendEmptyMessageDelayed(11, 1000);
            }


            // The book content fragment is added only when the network is available; on later
            // loads the existing one is shown.
            if(PhoneUtils.getNetworkState(getActivity())){
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                        /* 防止重叠添加 */
                if (bookContentFragment == null) {
                    bookContentFragment = new BookContentFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("book_id",book_id);
                    bundle.putString("ceo_id",ceo_id);
                    bookContentFragment.setArguments(bundle);
                    transaction.add(R.id.dakareading_framelayout, bookContentFragment);
                } else {
                    transaction.show(bookContentFragment);
                }
                // This runs in a network callback after the state may have been saved, so a plain
                // commit could throw; this commit accepts losing the transaction instead.
                transaction.commitAllowingStateLoss();
            }

        } else {
            // Relogin path: refreshes the header, flags, lists and records, keeping both players,
            // ceo_desc and book as they were.
            if (dakaReadData.getData().getGoods() != null && dakaReadData.getData().getGoods().getBook() != null) {
                if (dakaReadData.getData().getGoods().getBook().getOriginal_img() != null) {
                    GlideUtil.load(getActivity(), dakaReadData.getData().getGoods().getBook().getOriginal_img(), bookcontent_img);
                }

                if (dakaReadData.getData().getGoods().getBook().getBooks_name() != null) {
                    bookcontent_title.setText("《" + dakaReadData.getData().getGoods().getBook().getBooks_name() + "》");
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_author() != null) {
                    bookcontent_author.setText("作者：" + dakaReadData.getData().getGoods().getBook().getBook_author());
                }
                if (dakaReadData.getData().getGoods().getBook().getBook_brief() != null) {
                    bookcontent_content.setText(dakaReadData.getData().getGoods().getBook().getBook_brief());
                }

                if (dakaReadData.getData().getGoods().getBook().getBuy_url() != null && !TextUtils.isEmpty(dakaReadData.getData().getGoods().getBook().getBuy_url())) {
                    buy_good_books_url = dakaReadData.getData().getGoods().getBook().getBuy_url();
                }


            }

            buy_good_books.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(buy_good_books_url)) {
                        Intent intent = new Intent(getActivity(), WebAdLinkActivity.class);
                        intent.putExtra("url", buy_good_books_url);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getActivity().getApplicationContext(), "数据有误，请退出重试");
                    }
                }
            });

            // Access flags may change after login, so they are read again.
            isRead = dakaGoodsBean.getIs_read();
            isExchange = dakaGoodsBean.getIs_exchange();

            if (dakaBooksBeanList == null) {
                list_books.clear();
            } else {
                list_books.clear();
                list_books.addAll(dakaBooksBeanList);
            }
            periodInfoList_bandu.clear();
            for (int i = 0; i < list_books.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_books.get(i).getChapter_id());
                bean.setListen_time(list_books.get(i).getListen_time());
                bean.setPercent_pime(list_books.get(i).getPercent_time());
                periodInfoList_bandu.add(bean);
            }
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();


            list_capital.clear();
            list_capital.addAll(dakaGoodsBean.getCapital_list());


            if (!TextUtils.isEmpty(chapter_id)) {   //表示有上次播放样式
                for (int i = 0; i < list_capital.size(); i++) {
                    if (list_capital.get(i).getChapter_id().equals(chapter_id)) {
                        capitalPosition = i;
                        isYiqiduOrBandu = 0;
                        break;
                    }
                }

                for (int i = 0; i < list_books.size(); i++) {
                    if (list_books.get(i).getChapter_id().equals(chapter_id)) {
                        booksPosition = i;
                        isYiqiduOrBandu = 1;
                        break;
                    }
                }
            }

            periodInfoList.clear();
            for (int i = 0; i < list_capital.size(); i++) {
                ListenTimePost.PeriodInfo bean = new ListenTimePost.PeriodInfo();
                bean.setChapter_id(list_capital.get(i).getChapter_id());
                bean.setListen_time(list_capital.get(i).getListen_time());
                periodInfoList.add(bean);
            }

            // Restores the panel visibility for the chosen mode without touching the avatars or
            // players.
            if (isYiqiduOrBandu == 1) {
                if (list_books.size() > booksPosition) {
                    list_books.get(booksPosition).setIsClick(1);
                }
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
            } else {
                list_capital.get(capitalPosition).setIsClick(1);
                dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
                tv_bottom1.setVisibility(View.VISIBLE);
                re_recy1.setVisibility(View.VISIBLE);
                tv_bottom2.setVisibility(View.GONE);
                re_recy2.setVisibility(View.GONE);
                rela_result.setVisibility(View.GONE);
            }

            reviewCapital(isYiqiduOrBandu);
        }
        // Both branches reach the success state here.
        loadingLayoutRead.setStatus(LoadingLayout.Success);
        // whitchRead is static, so the panel chosen earlier in this process (or by init) overrides
        // the layout set above.
        if (whitchRead == 1) {
            /**
             * 复原成yiqidu
             */
            if (ceo_desc != null && ceo_desc.getHeadimg() != null) {
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
            }
            shutong_linearLayout.setVisibility(View.GONE);
            daka_linearLayout.setVisibility(View.VISIBLE);
            tv_bottom1.setVisibility(View.VISIBLE);
            re_recy1.setVisibility(View.VISIBLE);
            tv_bottom2.setVisibility(View.GONE);
            re_recy2.setVisibility(View.GONE);
            rela_result.setVisibility(View.GONE);
        } else if (whitchRead == 2) {
            Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1); //书通的默认头像
            shutong_linearLayout.setVisibility(View.VISIBLE);
            daka_linearLayout.setVisibility(View.GONE);
            tv_bottom1.setVisibility(View.GONE);
            re_recy1.setVisibility(View.GONE);
            tv_bottom2.setVisibility(View.VISIBLE);
            if (list_books != null) {
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Replaces both recommendation lists with the response's lists and refreshes their adapters.
     */
    private void setViewDataLike(DakaReadLikeData dakaReadDataLike) {
        if (dakaReadDataLike == null || dakaReadDataLike.getData() == null) {
            return;
        }

        // A null book list leaves list_booklike empty.
        list_booklike.clear();
        if (dakaReadDataLike.getData().getBook_list() != null) {
            list_booklike.addAll(dakaReadDataLike.getData().getBook_list());
        }
        dakaReadBookRecyclerAdapter.notifyDataSetChanged();
        list_ceolike.clear();
        // The author list has no null check; addAll of a null list throws.
        list_ceolike.addAll(dakaReadDataLike.getData().getCeo_list());
        dakaReadCeoRecyclerAdapter.notifyDataSetChanged();
    }


    /**
     * Appends one page of comments and stores the page count; a response missing data or
     * pagination is ignored.
     */
    private void setViewDataTalk(DakaReadTalkData body) {
        if (body != null && body.getData() != null && body.getPaginated() != null) {
            totalpage = body.getPaginated().getTotalpage();
            // Appending relies on getTalkData having cleared the list for page 1.
            list_talk.addAll(body.getData().getComment_list());
            if (list_talk.size() == 0) {
                img_no_linear.setVisibility(View.VISIBLE);
            } else {
                img_no_linear.setVisibility(View.GONE);
                dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs when the trial limit is hit. Logged-in users without read access either get the
     * exchange dialog (isExchange 1) or the VIP popup; logged-out users are asked to log in.
     */
    private void showBuyDialog(View view) {
        if (Constants.isLogin(getActivity())) {
            // Users who can already read (isRead not 0) see nothing.
            if (isRead != 0)
                return;
            // Exchange is available: the dialog shows the book title in title marks, and its pay
            // action posts the exchange.
            if (isExchange == 1) {

                Dialog dialog = new PeopleReadingDlg(getActivity(), TextUtils.isEmpty(book_name) ? "" : "\u300a" + book_name + "\u300b"
                        , new PeopleReadingDlg.TvToPayListener() {
                    @Override
                    public void onTvtopayListener() {
                        postExchangeBook();
                    }
                });
                if (!context.isFinishing()) {
                    dialog.show();
                }
            } else {
                // No exchange available, so the VIP purchase popup is shown, anchored at the
                // tapped view.
                showPopwindow_vipDialog(view);
            }
        } else {
            // Not logged in: a MessageDlg whose confirm button calls jumpToLogin and whose second
            // button has no listener.
            Dialog dialog = new MessageDlg(getActivity(), "\u63d0\u793a", "\u60a8\u8fd8\u6ca1\u6709\u767b\u5f55\uff1f"
                    , "\u53bb\u767b\u5f55", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToLogin();
                }
            }, "\u53d6\u6d88", null);
            dialog.setCanceledOnTouchOutside(false);
            if (!context.isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * PopupWindow แบ่งปันความคิดเห็น Textbox
     */
    private void showPopwindow(View v) {
        // Builds a fresh comment popup each call; its send button posts the text with the hide
        // checkbox, and the draft survives between openings through edtiContent.
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_popupwindow, null, false);
        final CheckBox is_hide = (CheckBox) view.findViewById(R.id.is_hide);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.pp_line);
        final EditText ed_content = (EditText) view.findViewById(R.id.ed_content);
        TextView view1 = (TextView) view.findViewById(R.id.tv_report);

        // The same filters as the inline box, including the 250-character limit.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});

        //บันทึกรายละเอียดความคิดเห็น
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input is rejected before any request.
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
                    return;
                }
                // The popup is cleared and closed right after sending, without waiting for the
                // reply.
                postTalkContent(is_hide.isChecked(), ed_content.getText().toString());
                try {

                    // Clearing edtiContent here means the dismiss listener saves an empty draft.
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
        // Focusable popup as wide as the screen; the empty background drawable lets outside
        // touches dismiss it.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The second call replaces the first soft-input mode, so the popup resizes for the
        // keyboard.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // On dismiss the draft is saved and the window dimming applied when showing is undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ed_content != null) {
                    edtiContent = ed_content.getText().toString();
                }
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        });
        // Screen position of the anchor, used to place the popup just above it.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (!context.isFinishing()) {
            // The popup's bottom sits on the anchor's top, so its content is measured first.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // For example, an anchor top at y 1800 with a measured height of 400 places the popup
            // at y 1400.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getContentView().getMeasuredHeight());
            // Dims the activity window behind the popup; the dismiss listener restores alpha 1.0.
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 0.3f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getActivity().getWindow().setAttributes(params);
            // Restores the draft and puts the cursor at its end.
            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);
                ed_content.setSelection(edtiContent.length());
            }
            // Focus and the keyboard are requested after 500 ms, once the popup window is
            // attached.
            ed_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(ed_content, 0);
                    }
                }
            }, 500);
        }
    }

    /**
     * ฟังก์ชั่น PopupWindow ช่วงเวลาอัตราการเล่น
     */
    private void showPopwindowRote(float currentRoteF) {
        // The dialog starts from the given rate; its callback applies the chosen rate to the
        // active player and stores it, so later restarts reuse it.
        ButtomDialogView buttomDialogView = new ButtomDialogView(getActivity(), currentRoteF);
        buttomDialogView.setOnRoteChangeListener(new ButtomDialogView.OnRoteChangeListener() {
            @Override
            public void onRote(float rote) {
                //ฟังก์ชั่น callback แสดงอัตราการเล่นส่งคืน
                if (isYiqiduOrBandu == 0) {
                    // Setting mrote keeps the chosen rate across chapter changes, since every
                    // restart calls setRate(mrote).
                    if (mTxplayer != null) {
                        mTxplayer.setRate(rote);
                        mrote = rote;
                    }
                } else {
                    if (mTxplayer_1 != null) {
                        mTxplayer_1.setRate(rote);
                        mrote_1 = rote;
                    }
                }

            }
        });
        if (!context.isFinishing()) {
            buttomDialogView.show();
        }
    }

    /**
     * PopupWindow VIP
     */
    private void showPopwindow_vipDialog(View v) {
        // The popup is built once; later calls only show it again and dim the window.
        if (popupWindow1 == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_vip_layout_daka, null, false);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.vip_yincard);
            ImageView view1 = (ImageView) view.findViewById(R.id.dlg_close);
            final TextView vip_out = (TextView) view.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = (RelativeLayout) view.findViewById(R.id.vip_content);
            // Toggles the detail section and swaps the arrow icon between down and up.
            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (vip_content.getVisibility() == View.VISIBLE) {
                        vip_content.setVisibility(View.GONE);
                        Drawable right = getActivity().getResources().getDrawable(
                                R.mipmap.ic_down_vip);

                        right.setBounds(0, 0, right.getMinimumWidth(),
                                right.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, right, null);
                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);
                        Drawable right = getActivity().getResources().getDrawable(
                                R.mipmap.ic_up_vip);
                        right.setBounds(0, 0, right.getMinimumWidth(),
                                right.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, right, null);
                    }
                }
            });
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }
                }
            });
            // The card opens the payment screen when logged in, or login otherwise, and closes the
            // popup in both cases.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constants.isLogin(getActivity())) {
                        Intent accountIntent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder commonOrder = new CommonOrder();
                        // A fixed goods id and order source describe the VIP purchase.
                        commonOrder.setGoods_id("1");
                        commonOrder.setOrder_source("1");
                        accountIntent.putExtra("order", commonOrder);
                        startActivity(accountIntent);
                    } else {
                        jumpToLogin();
                    }
                    if (popupWindow1 != null && popupWindow1.isShowing()) {
                        popupWindow1.dismiss();
                    }

                }
            });
            // Wrap-content popup dismissed by outside touches; its dismiss listener removes the
            // dimming.
            popupWindow1 = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(params);
                }
            });
            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        } else {
            // Reuse path: shows the existing popup centred and dims the window again.
            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Resets paging, empties the list and the footer state, and loads page 1 again.
     */
    public void getNewTalk() {
        page = 1;
        count = 10;
        totalpage = 0;
        list_talk.clear();
        dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        // Resets the load-more footer so further pages can be requested.
        recycler_talk.setFooterCompleteRefre();
        getTalkData(page, count);
    }
    /**
     * ตรวจสอบว่าเกินเวลาทดลองฟังหรือไม่
     */
    public boolean isContinuePlay() {
        // Returns false after pausing and showing the buy prompt once the active player has passed
        // the trial length; users with read access always pass.
        if (isRead == 0) {
            // In this branch the ternary always takes list_capital's audition length, because the
            // mode is 0. For example, a length of "60" with mCurrenTime 61 pauses.
            if (isYiqiduOrBandu == 0) {
                //---------------- ตัดสินเวลาฟัง
                if (Integer.parseInt((isYiqiduOrBandu == 1) ? list_books.get(booksPosition).getAudition_length() :
                        list_capital.get(capitalPosition).getAudition_length()) < mCurrenTime) {
                    // The 打卡 tick is removed so it cannot fire the prompt again.
                    mTxplayer.pause();
                    mHandler.removeMessages(0);
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    mHandler.removeMessages(0);
                    showBuyDialog(imageView_start_read);
                    return false;
                }
            } else {
                // 伴读 branch: missing lists or lengths fall back to "0", so with no data any
                // elapsed time above 0 stops playback.
                String book_Audition = "0", read_Audition = "0";
                if (list_books != null && list_books.size() > 0 && list_books.get(booksPosition) != null &&
                        list_books.get(booksPosition).getAudition_length() != null) {
                    book_Audition = list_books.get(booksPosition).getAudition_length();
                }
                if (list_capital != null && list_capital.size() > 0 && list_capital.get(capitalPosition) != null &&
                        list_capital.get(capitalPosition).getAudition_length() != null) {
                    read_Audition = list_capital.get(capitalPosition).getAudition_length();
                }
                //---------------- ตัดสินเวลาฟัง
                if (Integer.parseInt((isYiqiduOrBandu == 1) ? book_Audition :
                        read_Audition) < mCurrenTime_1) {
                    // Pauses the 伴读 player, clears its row mark and removes its tick before the
                    // prompt.
                    mTxplayer_1.pause();
                    mHandler.removeMessages(70);
                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                    if (list_books != null && list_books.size() > 0) {
                        list_books.get(booksPosition).setIsPlaying(0);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    mHandler.removeMessages(70);
                    showBuyDialog(imageView_start_read_1);
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * ฟังก์ชั่น Sign In Callback
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from login with a successful result reloads the play data in relogin mode and
        // the comments, so the access flags and like state reflect the new user.
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and this fragment's request code must match.
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.DakaReadingAvRequestLoginResult) {
            loadingLayoutRead.setStatus(4);
            getData(true);
            getNewTalk();
        }
    }

    @Override
    public void onAttach(Context context) {
        // The host must implement ChapterListener; otherwise attaching throws at once.
        super.onAttach(context);
        Log.v("MediaFragment_TX", "--------onAttach");
        if (context instanceof ChapterListener) {
            chapterListener = (ChapterListener) context;
        } else {
            // The message text names a different interface than the one checked.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before init, which uses the bound views, and the three requests run
        // only after init has created the adapters.
        View view = inflater.inflate(R.layout.fragment_media_tx_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // context is captured here and later tested with isFinishing in the callbacks.
        context = getActivity();
        init();
        getData(false);
        getLikeData();
        getTalkData(page, count);
        return view;
    }

    @Override
    public void onDestroy() {
        // Resets the static panel choice so the next instance starts in 打卡 unless its arguments
        // say otherwise.
        super.onDestroy();
        whitchRead = 1;
    }

    @Override
    public void onDestroyView() {
        // Pending ticks are removed first so no handler message touches views after unbind.
        mHandler.removeMessages(0);
        mHandler.removeMessages(70);
        mHandler.removeMessages(11);
        // The local records must be updated before postListenTime reads them.
        saveListenTime();//บันทึกเวลาฟังในเครื่อง
        // Posts both record lists only when logged in and the active player has progressed past 0.
        if (Constants.isLogin(getContext())) {
            if (isYiqiduOrBandu == 0) {
                if (mCurrenTime > 0) {
                    postListenTime();
                }
            } else if (mCurrenTime_1 > 0) {
                postListenTime();
            }
        }
        LogUtil.e("vlc", "run onDestroyView");
        // Each player is stopped and its focus abandoned with the listener it used to request it.
        if (mTxplayer != null) {
            mTxplayer.stopPlay(true);
            am.abandonAudioFocus(afChangeListener);
        }
        if (mTxplayer_1 != null) {
            LogUtil.e("vlc", "run onDestroyView11");
            mTxplayer_1.stopPlay(true);
            am_1.abandonAudioFocus(afChangeListener_1);
        }
        // Unbinding nulls the bound views; callbacks that arrive later test them for null.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Calls through to the parent implementation only.
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page and flags the pause for onResume.
        MobclickAgent.onPageEnd("MediaFragment_TX");
        isPause = true;
    }

    /**
     * ตรวจสอบสิทธิ์การฟังของหนังสือ
     */
    @Override
    public void onResume() {
        // Starts the analytics page and asks the server whether this book may be played, updating
        // isRead and isExchange from the reply.
        super.onResume();
        MobclickAgent.onPageStart("MediaFragment_TX"); //Statistical Page
        CheckPlayPost checkPlayPost = new CheckPlayPost();
        checkPlayPost.setSession(Constants.session);
        // A null book_id is left out of the check request.
        if (book_id != null) {
            checkPlayPost.setBook_id(book_id);
        }
        String content = new Gson().toJson(checkPlayPost);
        OkHttpUtils.postString().url("https://api.example/zcdshmobile/?url=/home/check_play").content(content).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_checkplay", response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONObject dataObject = object.optJSONObject("data");
                    // Without a data object the flags keep their previous values.
                    if (dataObject == null) return;
                    CheckPlayBean checkPlayBean = new Gson().fromJson(response, CheckPlayBean.class);
                    // Each flag is read in its own try, so a missing field leaves only that flag
                    // unchanged.
                    try {
                        isRead = checkPlayBean.getData().getIs_read();
                    } catch (Exception e) {
                    }
                    try {
                        isExchange = checkPlayBean.getData().getIs_exchange();
                    } catch (Exception e) {
                    }
                    LogUtil.e("MediaFragment_TX onResume \u4e2d\u7684isExchange", "" + isExchange);
                } catch (JSONException e) {
                }
            }

            @Override
            public void onErrorBack(Call call, Exception e, int id) {

            }
        });
        // Returning from another screen reloads the comments once.
        if (isPause) {
            isPause = false;
            getNewTalk();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only logs; playback is not paused when the fragment stops.
        LogUtil.e("vlc", "run stop");
    }

    /**
     * 打卡
     */

    @OnClick({R.id.ed_talk, R.id.imageView_next_read, R.id.imageView_start_read, R.id.tv_rote,
            R.id.imageView_last_read, R.id.img_back, R.id.tv_report, R.id.imageView_last_read_1, R.id.tv_rote_1,
            R.id.imageView_start_read_1, R.id.imageView_next_read_1, R.id.more_book, R.id.re_reading1, R.id.re_reading2,
            R.id.rela_select1, R.id.rela_select2, R.id.rela_select3, R.id.tv_collection, R.id.tv_invite, R.id.tv_guanzhu})
    public void onViewClicked(View view) {
        // Routes all bound clicks. The two playlist controls act only in their mode, and all three
        // start/stop paths pause the other player first.
        switch (view.getId()) {
            case R.id.ed_talk: //讨论
                if (Constants.isLogin(getActivity())) {
                    // With MyAppLication.is8848 set the inline input row opens with the keyboard;
                    // otherwise the popup is used.
                    if (MyAppLication.is8848) {
                        talk_r1.setVisibility(View.VISIBLE);
                        r1.setVisibility(View.GONE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager inputManager =
                                (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(ed_content, 0);
                    } else {
                        showPopwindow(view);
                    }
                } else {
                    jumpToLogin();
                }
                break;
            // The book content tab is switched only when the network is available; the tab colour
            // changes regardless.
            case R.id.rela_select1: //全书
                setSelectState();
                tv_isselect1.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect1.setVisibility(View.VISIBLE);
                // Shows the existing fragment or adds it once, after hiding the other two.
                if (PhoneUtils.getNetworkState(getActivity())) {
                    FragmentTransaction mTransaction = fragmentManager.beginTransaction();
                    hideFragment(mTransaction);
                    if (bookContentFragment != null) {
                        mTransaction.show(bookContentFragment);

                    } else {
                        bookContentFragment = new BookContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("book_id", book_id);
                        bundle.putString("ceo_id", ceo_id);
                        bookContentFragment.setArguments(bundle);
                        mTransaction.add(R.id.dakareading_framelayout, bookContentFragment);
                    }
                    // Plain commit: this runs from a click while the fragment is active.
                    mTransaction.commit();
                }

                break;
            // The referee fragment receives ceo_desc at creation; later clicks only show it again.
            case R.id.rela_select2: //督导
                setSelectState();
                tv_isselect2.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect2.setVisibility(View.VISIBLE);
                // The referee and reason tabs switch without a network check.
                FragmentTransaction mTransaction2 = fragmentManager.beginTransaction();
                hideFragment(mTransaction2);
                if (refereeFragment != null) {
                    mTransaction2.show(refereeFragment);

                } else {
                    refereeFragment = new RefereeFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("ceo_desc", ceo_desc);
                    refereeFragment.setArguments(bundle2);
                    mTransaction2.add(R.id.dakareading_framelayout, refereeFragment);
                }
                mTransaction2.commit();
                break;
            case R.id.rela_select3: //剖析
                setSelectState();
                tv_isselect3.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect3.setVisibility(View.VISIBLE);
                FragmentTransaction mTransaction3 = fragmentManager.beginTransaction();
                hideFragment(mTransaction3);
                if (reasonFragment != null) {
                    mTransaction3.show(reasonFragment);

                } else {
                    reasonFragment = new ReasonFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putSerializable("book", book);
                    bundle3.putSerializable("ceo_desc", ceo_desc);
                    reasonFragment.setArguments(bundle3);
                    mTransaction3.add(R.id.dakareading_framelayout, reasonFragment);
                }
                mTransaction3.commit();
                break;
            // Closes the host activity.
            case R.id.img_back:
                getActivity().finish();
                break;
            // Rate dialog for the 打卡 player, starting from its current rate.
            case R.id.tv_rote: //打卡倍速
                showPopwindowRote(mrote);
                break;
            case R.id.tv_rote_1: //伴读倍速
                showPopwindowRote(mrote_1);
                break;
            // Previous chapter: index 0 wraps to the last chapter. This path does not update
            // chapter_id or notify the host, unlike next.
            case R.id.imageView_last_read: //打卡上一个
                if (list_capital.size() > 0) {
                    // Saves the current time, restarts the player on the previous URL and then
                    // moves the index.
                    if (capitalPosition > 0) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1,list_capital.get(capitalPosition - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition--;
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    } else {
                        // Wrap case: capitalPosition becomes size - 1, for example 4 in a
                        // five-chapter list.
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                            mTxplayerStartPlay(1,list_capital.get(list_capital.size() - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = list_capital.size() - 1;
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            case R.id.imageView_last_read_1: //伴读上一个
                // Only active in 伴读 mode; index 0 wraps to the last book and the new row is marked
                // playing.
                if (isYiqiduOrBandu == 1) { //伴读
                    if (list_books.size() > 0) {
                        if (booksPosition > 0) {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(booksPosition - 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition--;
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        } else {

                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(list_books.size() - 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(list_books.size() - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition = list_books.size() - 1;
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }
                }
                break;
            case R.id.imageView_next_read: //打卡下一个
                // Next chapter: the last one wraps to chapter 0; chapter_id is updated and
                // reported to the host.
                if (list_capital.size() > 0) {
                    if (capitalPosition < list_capital.size() - 1) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1,list_capital.get(capitalPosition + 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                        capitalPosition++;
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1,list_capital.get(0).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = 0;
                        chapter_id = list_capital.get(0).getChapter_id();
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);
                        postCollection(3,isYiqiduOrBandu);
                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            case R.id.imageView_next_read_1: //伴读下一个
                // Only active in 伴读 mode; the last book wraps to book 0.
                if (isYiqiduOrBandu == 1) {
                    if (list_books.size() > 0) {
                        if (booksPosition < list_books.size() - 1) {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(booksPosition + 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition + 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            chapter_id = list_books.get(booksPosition + 1).getChapter_id();
                            booksPosition++;
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        } else {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2,list_books.get(0).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(0).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition = 0;
                            chapter_id = list_books.get(0).getChapter_id();
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3,isYiqiduOrBandu);
                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }
                }
                break;
            // Switches the visible panel and the mode to 打卡; nothing is paused, so a running 伴读
            // player keeps playing.
            case R.id.re_reading1: //打卡视图
                whitchRead = 1;
                isYiqiduOrBandu = 0;
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
                shutong_linearLayout.setVisibility(View.GONE);
                daka_linearLayout.setVisibility(View.VISIBLE);
                tv_bottom1.setVisibility(View.VISIBLE);
                re_recy1.setVisibility(View.VISIBLE);
                tv_bottom2.setVisibility(View.GONE);
                re_recy2.setVisibility(View.GONE);
                rela_result.setVisibility(View.GONE);
                break;
            // Switches to the 伴读 panel, showing the placeholder when list_books is empty.
            case R.id.re_reading2: //伴读视图
                whitchRead = 2;
                isYiqiduOrBandu = 1;
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
                shutong_linearLayout.setVisibility(View.VISIBLE);
                daka_linearLayout.setVisibility(View.GONE);
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);
                if (list_books.size() > 0) {
                    re_recy2.setVisibility(View.VISIBLE);
                    rela_result.setVisibility(View.GONE);
                } else {
                    re_recy2.setVisibility(View.GONE);
                    rela_result.setVisibility(View.VISIBLE);
                }
                break;
            // Opens the book list with an empty book_id.
            case R.id.more_book: //更多书籍
                Intent intent = new Intent(getActivity(), BookListActivity.class);
                intent.putExtra("book_id", "");
                startActivity(intent);
                break;
            // Sends the inline comment as not hidden and clears the box right away.
            case R.id.tv_report: //发送评论
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "评论内容不能为空");
                } else {
                    postTalkContent(false,ed_content.getText().toString());
                    ed_content.setText("");
                }
                break;
            // 打卡 start/pause. Before the duration is known it only toggles isPlaying and the icon,
            // and the first progress event applies that choice.
            case R.id.imageView_start_read: //打卡开始按钮
                if (list_capital.size() > 0) {
                    // The 伴读 player is paused first so only one plays.
                    if (mTxplayer_1 != null && mTxplayer_1.isPlaying()) {
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    }

                    if (mTxplayer == null) {
                        return;
                    }
                    // Duration 0 or less means the audio is still loading.
                    if (mTxplayer.getDuration() <= 0) {
                        LogUtil.e("vlc", "getDuration" + mTxplayer.getDuration());
                        if (isPlaying) {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        }
                        isPlaying = !isPlaying;
                        return;
                    }
                    LogUtil.e("vlc", "start");
                    // Playing: pause and stop the tick.
                    if (mTxplayer.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    } else {
                        // Nothing played yet (0 seconds): resume the loaded audio and report a
                        // play.
                        if (mCurrenTime <= 0) {
                            LogUtil.e("vlc", "run start");
                            LogUtil.e("vlc", "time" + mCurrenTime);
                            if (mTxplayer.getDuration() <= 0) {
                                mTxplayer.stopPlay(true);
                                mTxplayer.setAutoPlay(true);
                                mTxplayer.setRate(mrote);
                                mTxplayerStartPlay(1,isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getAudio_url() : list_capital.get(capitalPosition).getAudio_url());
                                seekToListenTime();
                            } else {
                                LogUtil.e("vlc", "length" + mTxplayer.getDuration());
                                mTxplayer.resume();
                            }
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                            postCollection(3,isYiqiduOrBandu);
                        } else {
                            // Near the end: with 300 s total and mCurrenTime 291, (291 + 1) × 1000
                            // leaves 8000 ms, under 10 s, so it restarts from 0.
                            if ((mCurrenTime + 1) * 1000L >= mTxplayer.getDuration() * 1000 || (mTxplayer.getDuration() * 1000 - (mCurrenTime + 1) * 1000L) < 10 * 1000) {
                                //播放完成
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer.seek(0);
                                mTxplayer.resume();
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                postCollection(3,isYiqiduOrBandu);
                            } else {
                                //音乐暂停
                                if (!isContinuePlay()) {
                                    return;
                                }
                                // Mid-chapter resume, allowed only while the trial check passes.
                                LogUtil.e("vlc", "run play");
                                mTxplayer.resume();
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            // 伴读 start/pause, mirroring the 打卡 button and also updating the row's playing mark.
            case R.id.imageView_start_read_1:
                if (list_books.size() > 0) {
                    if (mTxplayer != null && mTxplayer.isPlaying()) {
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    }

                    if (mTxplayer_1 == null) {
                        return;
                    }
                    // Before the duration is known only isPlaying_1, the icon and the row mark
                    // toggle.
                    if (mTxplayer_1.getDuration() <= 0) {
                        LogUtil.e("vlc", "getDuration" + mTxplayer_1.getDuration());
                        if (isPlaying_1) {
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(0);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        } else {
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        }
                        isPlaying_1 = !isPlaying_1;
                        return;
                    }
                    LogUtil.e("vlc", "start");
                    if (mTxplayer_1.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // Nothing played yet: resume the loaded book and report a play.
                        if (mCurrenTime_1 <= 0) {
                            LogUtil.e("vlc", "run start");
                            LogUtil.e("vlc", "time" + mCurrenTime_1);
                            if (mTxplayer_1.getDuration() <= 0) {
                                mTxplayer_1.stopPlay(true);
                                mTxplayer_1.setAutoPlay(true);
                                mTxplayer_1.setRate(mrote_1);
                                mTxplayerStartPlay(2, isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getAudio_url() : list_capital.get(capitalPosition).getAudio_url());
                                seekToListenTime();
                            } else {
                                LogUtil.e("vlc", "length" + mTxplayer_1.getDuration());
                                mTxplayer_1.resume();
                            }
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            postCollection(3,isYiqiduOrBandu);

                        } else {
                            // Within the last 10 seconds the book restarts from 0, as on the 打卡
                            // side.
                            if ((mCurrenTime_1 + 1) * 1000L >= mTxplayer_1.getDuration() * 1000 || (mTxplayer_1.getDuration() * 1000 - (mCurrenTime_1 + 1) * 1000L) < 10 * 1000) {
                                //播放完成
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer_1.seek(0);
                                mTxplayer_1.resume();
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(booksPosition).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                postCollection(3,isYiqiduOrBandu);

                            } else {
                                //音乐暂停
                                if (!isContinuePlay()) {
                                    return;
                                }
                                LogUtil.e("vlc", "run play");
                                mTxplayer_1.resume();
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(booksPosition).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    // Refreshes highlights and labels after any branch that did not return early.
                    reviewCapitalColor(isYiqiduOrBandu);
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            // Invite needs login; it passes the book and author ids to ShareActivity.
            case R.id.tv_invite: //邀请
                if (Constants.isLogin(getActivity())) {
                    Intent intent_invite = new Intent(getActivity(), ShareActivity.class);
                    intent_invite.putExtra("book_id", book_id);
                    intent_invite.putExtra("ceo_id", ceo_id);
                    intent_invite.putExtra("goods_type", "1");
                    startActivity(intent_invite);
                } else {
                    jumpToLogin();
                }
                break;
            // Posts operation type 0 and flips the collection icon and flag at once, without
            // waiting for the reply: is_collection "0" becomes "1" with the filled icon, and "1"
            // becomes "0".
            case R.id.tv_collection:
                if (Constants.isLogin(getActivity())) {
                    // Sent before the local flip; the reply is not read for type 0.
                    postCollection(0,isYiqiduOrBandu);
                    if (isYiqiduOrBandu == 1) {
                        if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 0) {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_books.get(booksPosition).setIs_collection("1");
                        } else {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_books.get(booksPosition).setIs_collection("0");
                        }
                    } else {
                        if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 0) {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_capital.get(capitalPosition).setIs_collection("1");
                        } else {
                            Drawable img_off = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, img_off, null, null);
                            list_capital.get(capitalPosition).setIs_collection("0");
                        }
                    }

                } else {
                    jumpToLogin();
                }
                break;
            case R.id.tv_guanzhu:
                if (Constants.isLogin(getActivity())) {
                    // A like is posted only while the active entry's is_like is 0.
                    int is_like = Integer.parseInt(isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getIs_like() : list_capital.get(capitalPosition).getIs_like());
                    if (is_like == 0) {
                       postCollection(1,isYiqiduOrBandu);
                    }
                } else {
                    jumpToLogin();
                }
                break;

        }
    }

    /**
     * Lets the host unlock reading after an exchange made elsewhere, with the same flag values a
     * successful postExchangeBook sets.
     */
    public void setDuihuanResult() {
        isRead = 1;
        isExchange = 0;
    }

    /**
     * The listener receives onDuihuan after a successful exchange request.
     */
    public void setOnDuihuanListener(OnDuihuanListener onDuihuanListener) {
        this.onDuihuanListener = onDuihuanListener;
    }

    /**
     * Cache progress callback; unused here.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    /**
     * Reacts to the broadcasts registered in registSreenStatusReceiver: screen off resumes the
     * active player if the trial check passes, and any other action installs a listener that
     * pauses on an incoming ring.
     */
    class ScreenStatusReceiver extends BroadcastReceiver {
        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen on is only logged.
            String action = intent.getAction();
            if (SCREEN_ON.equals(action)) { //开屏
                LogUtil.e("vlc", "SCREEN_ON");
            } else if (SCREEN_OFF.equals(action)) { //锁屏
                // Screen off resumes the active player when it is paused and isContinuePlay allows
                // it; that check may itself pause and show the prompt.
                LogUtil.e("vlc", "SCREEN_OFF");
                if (isYiqiduOrBandu == 0) {
                    // isContinuePlay runs before the playing check, so the trial check applies
                    // even when the player is already running.
                    if (mTxplayer != null && isContinuePlay()) {
                        if (!mTxplayer.isPlaying()) {
                            LogUtil.e("vlc", "run play");
                            mTxplayer.resume();
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        }
                    }
                } else {
                    if (mTxplayer_1 != null && isContinuePlay()) {
                        if (!mTxplayer_1.isPlaying()) {
                            LogUtil.e("vlc", "run play");
                            mTxplayer_1.resume();
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(1);
                            }
                             dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }

            } else {
                // Each phone state broadcast registers a new PhoneStateListener on the telephony
                // service.
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);// TelephonyManager管理类
                if (telephonyManager != null) {
                    // Only the ringing state is handled: the active player is paused, its tick
                    // removed and its icon reset.
                    telephonyManager.listen(new PhoneStateListener() {//设置电话状态监听
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            switch (state) {

                                // In 伴读 mode the current book row's playing mark is cleared as
                                // well.
                                case TelephonyManager.CALL_STATE_RINGING://响铃
                                    if (isYiqiduOrBandu == 0) {
                                        if (mTxplayer != null) {
                                            if (mTxplayer.isPlaying()) {
                                                LogUtil.e("vlc", "run pause");
                                                mTxplayer.pause();
                                                mHandler.removeMessages(0);
                                                imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                                            }
                                        }
                                    } else {
                                        if (mTxplayer_1 != null) {
                                            if (mTxplayer_1.isPlaying()) {
                                                LogUtil.e("vlc", "run pause");
                                                mTxplayer_1.pause();
                                                mHandler.removeMessages(70);
                                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                                                if (list_books != null && list_books.size() > 0) {
                                                    list_books.get(booksPosition).setIsPlaying(0);
                                                }
                                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }, PhoneStateListener.LISTEN_CALL_STATE);
                }
            }
        }
    }
}
