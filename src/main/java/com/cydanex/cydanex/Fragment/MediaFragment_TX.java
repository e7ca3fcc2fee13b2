/*
 * Plays a book's chapter audio through two TXVodPlayer instances and shows the book details,
 * related recommendations and a paged comment list around them. The first player works over
 * list_capital and the second over list_books, and starting one from its controls pauses the
 * other. onCreateView binds the views and calls init(), which wires the adapters, players, seek
 * bars and audio focus. getData, getLikeData and getTalkData then fetch JSON, and setViewData
 * fills both lists, builds the parallel periodInfo lists of saved listen times and loads each
 * player's current item. One Handler runs a once-per-second progress loop for each player, and
 * each player listener advances items at the end, seeks to the saved time once the duration is
 * known and enforces the trial length through isContinuePlay; capitalPosition, booksPosition and
 * isYiqiduOrBandu are read by many methods, and onDestroyView saves and posts the times before
 * stopping both players.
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
import com.tencent.rtmp.TXLiveConstants;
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
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import com.cydanex.cydanex.Activity.LoginActivity;
import com.cydanex.cydanex.Bean.Comment;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.PostBean.AddTalk;
import com.cydanex.cydanex.PostBean.ExchangeBookPost;
import java.text.DecimalFormat;
import java.text.NumberFormat;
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
import java.io.File;

public class MediaFragment_TX extends Fragment implements CacheListener {

    /**
     * Message codes for mHandler: 0 and 70 are the one-second progress ticks of the first and
     * second player, and 1 and 71 start those ticks. handleMessage switches on the literal values
     * 0, 1, 70, 71 and 11, not on these names, so changing a value here does not change what the
     * Handler does.
     */
    private static final int SHOW_PROGRESS = 0;
    private static final int SHOW_PROGRESS_1 = 70;
    private static final int ON_LOADED = 1;
    private static final int ON_LOADED_1 = 71;
    private static final int HIDE_OVERLAY = 2;

    //腾讯视频播放器;
    private TXVodPlayer mTxplayer;
    /**
     * Set to getActivity() in onCreateView before init runs. Network callbacks and dialog code
     * check context.isFinishing() so that nothing is applied to, or shown over, an activity that
     * is going away.
     */
    public Activity context;
    /**
     * AudioManager used to request and abandon focus for the first player; am_1 does the same for
     * the second. Both come from the same system service in init, and each is paired with its own
     * focus listener.
     */
    private AudioManager am;

    // 当前显示的是一起读(0)还是伴读(1)
    /**
     * The numbering differs from whitchRead: type 1 gives isYiqiduOrBandu 0 and whitchRead 1, and
     * type 5 gives 1 and 2.
     */
    //  0表示一起读  1表示伴读
    //0为已取读，1为版读
    private int isYiqiduOrBandu;
    // 伴读列表的当前位置
    /**
     * Index into list_books, with the same rule as capitalPosition.
     */
    //版读存储点击播放的位置
    // 位置
    private int booksPosition;
    // 一起读目录的当前位置
    /**
     * Index into list_capital. It is kept across calls and changes only when chapter_id matches an
     * entry.
     */
    //视听存储点击播放的位置
    private int capitalPosition;
    /**
     * Comment paging state: page is the last page requested, count the page size, and totalpage
     * the page count reported by the server. A pull-up loads page + 1 only while page < totalpage,
     * and rollBackPage undoes the increment when that request fails.
     */
    private int page;
    private int count;
    private int totalpage;

    /**
     * Popup for the comment editor, created anew on each showPopwindow call; the keyboard-closed
     * listener in init dismisses it.
     */
    private PopupWindow popupWindow;
    /**
     * VIP popup used by showPopwindow_vipDialog; it is built on the first call and the same
     * instance is shown on later calls.
     */
    private PopupWindow popupWindow1;

    /**
     * ceo_desc and book are taken from the goods object in setViewData and passed as Serializable
     * arguments to the child fragments. ceo_desc also supplies the avatar of the first player, and
     * several click handlers call its getHeadimg() directly, so they expect setViewData to have
     * run first.
     */
    private CeoDescBean ceo_desc;
    private BookBean book;
    /**
     * Child fragment manager obtained in init. The three child fragments share
     * dakareading_framelayout, and hideFragment hides all of them before one is shown.
     */
    private FragmentManager fragmentManager;
    private BookContentFragment bookContentFragment;
    //通过这个回调接口来告诉其他页面(Activity）
    public ChapterListener chapterListener;
    private ReasonFragment reasonFragment;
    private RefereeFragment refereeFragment;
    private Unbinder unbinder;


    /**
     * Each adapter wraps one of the final lists below. Because the lists are final, they are
     * changed in place and the adapters are refreshed with notifyDataSetChanged afterwards.
     */
    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    /**
     * True until the first progress event after a load. That event shows the total time, hides the
     * spinner and applies the isPlaying request, then sets the flag to false. setViewData sets it
     * back to true before loading the first player, and isShowAllTime_1 plays the same role for
     * the second player.
     */
    private boolean isShowAllTime;
    private boolean isShowAllTime_1;
    /**
     * Set in onPause and cleared in onResume, where it triggers getNewTalk so that comments are
     * reloaded from page 1 when the page comes back.
     */
    private boolean isPause;
    //0、仅可试听
    private int isRead;
    //权益卡兑换 1 可以兑换
    private int isExchange;
    /**
     * book_id and ceo_id come from the fragment arguments and go into every request. chapter_id
     * comes from the arguments only when it is non-empty, and afterwards it follows the item being
     * played.
     */
    private String ceo_id;
    private String book_id;
    private String chapter_id;
    /**
     * Book title shown in the exchange dialog, wrapped in book-title brackets when it is
     * non-empty.
     */
    private String book_name;


    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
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
    @BindView(R.id.dakareading_framelayout)
    FrameLayout dakareading_framelayout;

    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.ed_talk)
    EditText ed_talk;

    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;
    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    @BindView(R.id.bar)
    ProgressBar bar;

    @BindView(R.id.dakaread_scroll)
    ScrollBottomScrollView dakaread_scroll;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;

    /**
     * Created in the instance initializer with the no-argument Handler constructor, so it is bound
     * to the looper of the thread that constructs the fragment. The progress ticks, the loop kicks
     * and the delayed seek (message 11) all run on it, and onDestroyView removes codes 0, 70 and
     * 11.
     */
    private final Handler mHandler;


    /**
     * Playback rate of the first player. It is reapplied after each restart and by message 11, and
     * changed by the speed dialog. mrote_1 is the same for the second player, and both start at 1.
     */
    private float mrote;

    /**
     * Draft text of the popup comment editor. It is saved when the popup is dismissed, restored
     * when the popup is shown again, and cleared after a comment is sent.
     */
    private String edtiContent;

    @BindView(R.id.recycler_book)
    RecyclerView recycler_book;
    @BindView(R.id.recycler_like)
    RecyclerView recycler_like;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;

    @BindView(R.id.bookcontent_content)
    TextView bookcontent_content;
    @BindView(R.id.more_book)
    TextView more_book;
    /**
     * Stays empty until a response carries a non-empty buy URL. While it is empty, the buy button
     * shows an error toast instead of opening the web page.
     */
    private String buy_good_books_url = "";
    @BindView(R.id.buy_good_books)
    TextView buy_good_books;
    @BindView(R.id.bookcontent_img)
    ImageView bookcontent_img;
    @BindView(R.id.bookcontent_author)
    TextView bookcontent_author;
    @BindView(R.id.bookcontent_title)
    TextView bookcontent_title;
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;

    @BindView(R.id.recycler_yiqidu)
    RecyclerView recycler_yiqidu;
    @BindView(R.id.recycler_bandu)
    RecyclerView recycler_bandu;

    /**
     * Recommendation lists for the two horizontal rows, replaced as a whole by setViewDataLike.
     */
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    /**
     * Comments from all loaded pages. A reply for page 1 replaces the content, and later pages are
     * appended.
     */
    private final List<TalkBean> list_talk;
    // 課本
    private final List<DakaBooksBean> list_books;
    // 目錄
    private final List<CapitalBean> list_capital;
    // 收听时段记录
    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    // 伴读收听时段记录
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;



    @BindView(R.id.r1)
    RelativeLayout r1;//大布局
    @BindView(R.id.rela_select1)
    RelativeLayout rela_select1;
    @BindView(R.id.rela_select2)
    RelativeLayout rela_select2;
    @BindView(R.id.rela_select3)
    RelativeLayout rela_select3;
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;

    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;

    @BindView(R.id.tv_isselect3)
    TextView tv_isselect3;
    @BindView(R.id.img_isselect3)
    TextView img_isselect3;

    @BindView(R.id.re_recy1)
    RelativeLayout re_recy1;
    @BindView(R.id.re_recy2)
    RelativeLayout re_recy2;
    @BindView(R.id.re_reading1)
    RelativeLayout re_reading1;
    @BindView(R.id.re_reading2)
    RelativeLayout re_reading2;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;

    @BindView(R.id.rela_result)
    RelativeLayout rela_result;//答题结果

    @BindView(R.id.tv_bottom1)
    TextView tv_bottom1;
    @BindView(R.id.tv_bottom2)
    TextView tv_bottom2;

    /**
     * Optional host callback, notified after a successful exchange.
     */
    private OnDuihuanListener onDuihuanListener;
    /**
     * Count the wraps from the last item back to the first, for each player. With a start value of
     * 1 and NCOUNT 3, the 3rd, 6th and later multiples ask the user before replaying, and other
     * wraps replay at once.
     */
    public int DKAlreadyListenCount=1;
    public int STAlreadyListenCount=1;
    public int NCOUNT=3;

    private float mrote_1;


    //停止的时间点
    private int mCurrenTime;
    /**
     * Duration in milliseconds. mCurrenTime above holds the progress value from player events,
     * which the code treats as seconds because it multiplies it by 1000 for the seek bar; setSeek
     * compares the two after that scaling.
     */
    private int mAllTime;
    private int mCurrenTime_1;
    private int mAllTime_1;
    /**
     * Set by seekToListenTime and cleared by the first progress event with a known duration, which
     * then calls setSeek. One flag is shared by both players, so whichever reports first consumes
     * it.
     */
    private boolean isSeekPending;


    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_rote)
    TextView tv_rote;


    private final String TAG;
    /**
     * Created and registered by registSreenStatusReceiver for screen on, screen off and
     * phone-state broadcasts.
     */
    private ScreenStatusReceiver mScreenStatusReceiver;
    /**
     * Second player, for list_books. It is created in init, attached to mSTPlayVodListener and
     * shown in mView_1.
     */
    private TXVodPlayer mTxplayer_1;
    @BindView(R.id.video_view_1)
    TXCloudVideoView mView_1;
    @BindView(R.id.bar_1)
    ProgressBar bar_1;
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    @BindView(R.id.textView_startTime_read_1)
    TextView textView_startTime_read_1;
    @BindView(R.id.sb_video_1)
    SeekBar sbVideo_1;
    @BindView(R.id.imageView_last_read_1)
    ImageView imageView_last_read_1;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.imageView_next_read_1)
    ImageView imageView_next_read_1;
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    @BindView(R.id.textView_nameChapter_read_1)
    TextView textView_nameChapter_read_1;
    @BindView(R.id.tv_rote_1)
    TextView tv_rote_1;
    /**
     * Play request recorded while the first player's duration is still unknown. The start button
     * toggles it, and the first progress event then resumes or pauses to match; isPlaying_1 does
     * the same for the second player.
     */
    private boolean isPlaying;
    private boolean isPlaying_1;
    /**
     * Both listeners are created in the initializer, and each ignores events from any player other
     * than its own.
     */
    private final ITXVodPlayListener mPlayVodListener;
    private final ITXVodPlayListener mSTPlayVodListener;
    /**
     * This is static, so it is shared by every instance and keeps the last value set, even when a
     * later fragment gets a type other than 1 or 5.
     */
    //1表示一起读  2表示伴读
    public static int whitchRead =1;

    /**
     * Focus listeners built in init. A transient or a full loss pauses that player; a full loss
     * also abandons focus.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioManager.OnAudioFocusChangeListener afChangeListener_1;
    private AudioManager am_1;
    /**
     * Reports share results with toasts; ShareComment passes it to the share action.
     */
    private final UMShareListener shareListener;
    /**
     * Installed on both comment inputs, ahead of a LengthFilter of 250 characters.
     */
    InputFilter emojiFilter;


    /**
     * Implemented by the host to learn that an exchange succeeded. postExchangeBook calls
     * onDuihuan only when a listener has been set.
     */
    public interface OnDuihuanListener {

        void onDuihuan();
    }

    {
        // The instance initializer assigns every final field, so the handler and both player
        // listeners exist before init() attaches them to the players. Defaults such as page 1,
        // count 10, rates of 1 and empty ids are also set here.
        TAG = "MediaFragment_TX";
        // Message 0 updates the first player's bar and labels, then posts itself again after one
        // second unless isContinuePlay stops it at the trial limit; 70 does the same for the
        // second player. Message 11 applies the rates, records the durations and seeks to the
        // saved times.
        mHandler = new Handler() {
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Message 1 only forwards to 0, so the loop of the first player has one
                        // entry point, which PLAY_BEGIN uses after clearing stale ticks. Message
                        // 71 does the same for 70.
                        case 1:
                            mHandler.sendEmptyMessage(0);
                            break;
                        case 70:
                            setShuTongOverlayProgress();
                            // Returning without posting again ends the loop until message 0 is
                            // sent again.
                            if (!isContinuePlay()) return;
                            mHandler.sendEmptyMessageDelayed(70, 1000);
                            break;
                        case 71:
                            mHandler.sendEmptyMessage(70);
                            break;
                        // Sent one second after setViewData loads each player. The cast binds
                        // before the multiply, so a duration of 245.7 seconds becomes 245000 ms.
                        // setSeek handles both lists on each call, so it runs for each player that
                        // exists.
                        case 11:
                            if (mTxplayer != null && textView_AllTime_read != null) {
                                mTxplayer.setRate(mrote);
                                mAllTime = (int) mTxplayer.getDuration() * 1000;
                                setSeek();
                            }
                            if (mTxplayer_1 != null && textView_AllTime_read_1 != null) {
                                mTxplayer_1.setRate(mrote_1);
                                mAllTime_1 = (int) mTxplayer_1.getDuration() * 1000;
                                setSeek();
                            }
                            break;
                        case 0:
                            setOverlayProgress();
                            if (!isContinuePlay()) return;
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                            break;
                    }
                }
            };
        capitalPosition = 0;
        page = 1; count = 10;
        totalpage = 0;
        book_id = ""; ceo_id = ""; chapter_id = "";
        list_capital = new ArrayList<>();
        list_ceolike = new ArrayList<>();
        list_booklike = new ArrayList<>();
        isYiqiduOrBandu = 0;
        booksPosition = 0;
        list_talk = new ArrayList<>();
        list_books = new ArrayList<>();
        periodInfoList = new ArrayList<>();
        periodInfoList_bandu = new ArrayList<>();
        mrote = 1; mrote_1 = 1;
        mCurrenTime = 0; mCurrenTime_1 = 0;// 当前播放时间
        mAllTime = 0; mAllTime_1 = 0;
        isShowAllTime = true; isShowAllTime_1 = true;
        isPlaying = false; isPlaying_1 = false;
        mPlayVodListener = new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    // Checked first, so that neither listener reacts to the other player's events.
                    if (mTxplayer != player) {  //判断多个player
                        return;
                    }
                    // Removing a pending 0 before sending 1 keeps a single tick loop even when
                    // playback begins again. static_time is stamped in epoch seconds only while it
                    // is still null, so later begins keep the first start time.
                    if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        LogUtil.e("vlc","begin");
                        if (mHandler.hasMessages(0))
                            mHandler.removeMessages(0);
                        mHandler.sendEmptyMessage(1);
                        isAudioGetFocus();
                        if (periodInfoList != null && periodInfoList.get(capitalPosition) != null &&
                                periodInfoList.get(capitalPosition).getStatic_time() == null) {
                            periodInfoList.get(capitalPosition).setStatic_time(System.currentTimeMillis() / 1000 + "");
                        }
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                        // In this branch progress is used as seconds and duration as milliseconds.
                        int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                        int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                        param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);

                        mCurrenTime = progress;

                        // Time heard since the saved resume point: listen_time "100" with progress
                        // 130 gives total_time "30". Nothing is written while progress is at or
                        // before the resume point. listen_time must parse as an integer.
                        int timeDiff = progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time());
                        if (timeDiff > 0) {
                            periodInfoList.get(capitalPosition).setTotal_time(timeDiff + "");
                        }
                        // The seek to the saved time waits for an event with a known duration,
                        // because setSeek measures the remaining time against mAllTime.
                        if (isSeekPending && duration > 0) {
                            isSeekPending = false;
                            mAllTime = duration;
                            setSeek();
                        }
                        // Runs once per load. It shows the total time, replaces the spinner and
                        // makes the player follow isPlaying, which the start button sets while the
                        // duration is unknown.
                        if (isShowAllTime) {
                            if (textView_AllTime_read == null || mTxplayer == null) return;
                            if (duration > 0)
                                textView_AllTime_read.setText(millisToString(duration, false));
                            // bar is the spinner that setViewData shows until this point.
                            bar.setVisibility(View.GONE);
                            textView_AllTime_read.setVisibility(View.VISIBLE);
                            if (isPlaying) {
                                mTxplayer.resume();
                                LogUtil.e("duration","isplaying");
                            } else
                                mTxplayer.pause();
                            isShowAllTime = false;
                        }
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                        LogUtil.e("media","onEnd");
                        mTxplayer.pause();
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        mHandler.removeMessages(0);
                        if (textView_startTime_read != null && mTxplayer != null)
                            textView_startTime_read.setText(millisToString((long) mTxplayer.getDuration() * 1000L, false));
                        if (capitalPosition < list_capital.size() - 1) {
                            if (mTxplayer == null) return;
                            saveListenTime();
                            mTxplayer.stopPlay(true);
                            mTxplayer.setAutoPlay(true);
                            mTxplayer.setRate(mrote);
                            // The next item is loaded on the same player with auto-play on, so it
                            // plays as soon as it is ready.
                            mTxplayerStartPlay(1, list_capital.get(capitalPosition + 1).getAudio_url());
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                            chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                            capitalPosition++;
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3, isYiqiduOrBandu);
                            seekToListenTime();
                        } else {
                            // Wrap check: the 1st and 2nd wraps restart at once and the 3rd asks
                            // first. Cancelling the dialog leaves the player paused on the
                            // finished item. The counter grows on every wrap, whether or not a
                            // dialog was shown.
                            if (DKAlreadyListenCount % NCOUNT== 0) {
                                Dialog dialog = new MessageDlg(getActivity(), "提示", "您已连续收听多次，是否继续收听？", "继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mTxplayer == null) return;
                                        saveListenTime();
                                        mTxplayer.stopPlay(true);
                                        mTxplayer.setAutoPlay(true);
                                        mTxplayer.setRate(mrote);
                                        mTxplayerStartPlay(1, list_capital.get(0).getAudio_url());
                                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                        capitalPosition = 0;
                                        chapter_id = list_capital.get(0).getChapter_id();
                                        chapterListener.getChapter_id(chapter_id);
                                        reviewCapitalColor(isYiqiduOrBandu);
                                        postCollection(3, isYiqiduOrBandu);
                                        seekToListenTime();
                                    }
                                }, "取消", null);
                                dialog.setCanceledOnTouchOutside(false);
                                // The dialog is shown only while the activity is not finishing.
                                if (!context.isFinishing())
                                    dialog.show();
                            } else {
                                if (mTxplayer == null) return;
                                saveListenTime();
                                mTxplayer.stopPlay(true);
                                mTxplayer.setAutoPlay(true);
                                mTxplayer.setRate(mrote);
                                mTxplayerStartPlay(1, list_capital.get(0).getAudio_url());
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                capitalPosition = 0;
                                chapter_id = list_capital.get(0).getChapter_id();
                                chapterListener.getChapter_id(chapter_id);
                                reviewCapitalColor(isYiqiduOrBandu);
                                postCollection(3, isYiqiduOrBandu);
                                seekToListenTime();
                            }
                            DKAlreadyListenCount++;
                        }
                    } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                        LogUtil.e("media","onError");
                        ToastUtils.showToast(getActivity(), "网络连接失败！");
                    }
                    // Negative event codes are player errors, and the player's own message text is
                    // toasted.
                    if (event < 0) {
                        Toast.makeText(getActivity(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            };
        // Mirrors mPlayVodListener for mTxplayer_1, using list_books, booksPosition, messages 70
        // and 71 and the shared isSeekPending. It also keeps each item's isPlaying flag in step,
        // so the list shows which item is playing.
        mSTPlayVodListener = new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    if (mTxplayer_1 != player) {
                        return;
                    }
                    if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        LogUtil.e("vlc","begin");
                        if (mHandler.hasMessages(70))
                            mHandler.removeMessages(70);
                        mHandler.sendEmptyMessage(71);
                        isSTAudioGetFocus();
                        if (periodInfoList_bandu != null && periodInfoList_bandu.get(booksPosition) != null &&
                                periodInfoList_bandu.get(booksPosition).getStatic_time() == null) {
                            periodInfoList_bandu.get(booksPosition).setStatic_time(System.currentTimeMillis() / 1000 + "");
                        }
                    }else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                        int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                        int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                        param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);

                        // Unlike the first listener, this one stores the duration on every
                        // progress event, so setSeek always sees the second player's current
                        // duration.
                        mCurrenTime_1 = progress ;
                        mAllTime_1 = duration;
                        int timeDiff = progress - Integer.parseInt(periodInfoList_bandu.get(booksPosition).getListen_time());
                        if (timeDiff > 0) {
                            periodInfoList_bandu.get(booksPosition).setTotal_time(timeDiff + "");
                        }
                        if (isSeekPending && duration > 0) {
                            isSeekPending = false;
                            setSeek();
                        }
                        if (isShowAllTime_1) {
                            if (textView_AllTime_read_1 == null || mTxplayer_1 == null) return;
                            if (duration > 0)
                                textView_AllTime_read_1.setText(millisToString(duration, false));
                            bar_1.setVisibility(View.GONE);
                            textView_AllTime_read_1.setVisibility(View.VISIBLE);
                            if (isPlaying_1) {
                                mTxplayer_1.resume();
                                LogUtil.e("duration","isplaying");
                            } else
                                mTxplayer_1.pause();
                            isShowAllTime_1 = false;
                        }
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND) {
                        LogUtil.e("media","onEnd");
                        mTxplayer_1.pause();
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        // The flag of the finished item is cleared before the next item is marked
                        // as playing.
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        mHandler.removeMessages(70);
                        if (textView_startTime_read_1 != null && mTxplayer_1 != null)
                            textView_startTime_read_1.setText(millisToString((long) mTxplayer_1.getDuration() * 1000L, false));
                        if (booksPosition < list_books.size() - 1) {
                            if (mTxplayer_1 == null) return;
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2, list_books.get(booksPosition + 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            chapter_id = list_books.get(booksPosition + 1).getChapter_id();
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition + 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                            // booksPosition moves only after the new item's flag and chapter_id
                            // have been set from index + 1.
                            booksPosition = booksPosition + 1;
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3, isYiqiduOrBandu);
                            seekToListenTime();
                        } else {
                            // Same wrap rule as the first player, counted with
                            // STAlreadyListenCount.
                            if (STAlreadyListenCount % NCOUNT == 0) {
                                Dialog dialog = new MessageDlg(getActivity(), "提示", "您已连续收听多次遍，是否继续收听？", "继续", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mTxplayer_1 == null) return;
                                        saveListenTime();
                                        mTxplayer_1.stopPlay(true);
                                        mTxplayer_1.setAutoPlay(true);
                                        mTxplayer_1.setRate(mrote_1);
                                        mTxplayerStartPlay(2, list_books.get(0).getAudio_url());
                                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                        if (list_books != null && list_books.size() > 0) {
                                            list_books.get(0).setIsPlaying(1);
                                        }
                                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                        booksPosition = 0;
                                        chapter_id = list_books.get(0).getChapter_id();
                                        chapterListener.getChapter_id(chapter_id);
                                        reviewCapitalColor(isYiqiduOrBandu);
                                        postCollection(3, isYiqiduOrBandu);
                                        seekToListenTime();
                                    }
                                }, "取消", null);
                                dialog.setCanceledOnTouchOutside(false);
                                if (!context.isFinishing())
                                    dialog.show();
                            } else {
                                if (mTxplayer_1 == null) return;
                                saveListenTime();
                                mTxplayer_1.stopPlay(true);
                                mTxplayer_1.setAutoPlay(true);
                                mTxplayer_1.setRate(mrote_1);
                                mTxplayerStartPlay(2, list_books.get(0).getAudio_url());
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(0).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                booksPosition = 0;
                                chapter_id = list_books.get(0).getChapter_id();
                                chapterListener.getChapter_id(chapter_id);
                                reviewCapitalColor(isYiqiduOrBandu);
                                postCollection(3, isYiqiduOrBandu);
                                seekToListenTime();
                            }
                            STAlreadyListenCount++;
                        }
                    } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                        LogUtil.e("media","onError");
                        ToastUtils.showToast(getActivity(), "网络连接失败！");
                    }
                    if (event < 0) {
                        Toast.makeText(getActivity(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            };
        shareListener = new UMShareListener() {
                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onStart(SHARE_MEDIA platform) {
                    LogUtil.e("share", "分享开始");
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            };
        isRead = 0; isExchange = 0;
        book_name = ""; edtiContent = "";
        emojiFilter = new InputFilter() {

                final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    emoji.matcher(source);
                    return null;
                }
            };
    }


    /**
     * Builds the share link from the share base, the user's uid from Constants.session and the
     * book, ceo, chapter and comment ids. It then opens the share panel limited to three
     * SHARE_MEDIA targets, with the comment text as the description. It is reached only after the
     * login check in the share click handler.
     */
    private void ShareComment(String comment_id,  String content) {
        String options = "&book_id=" + book_id;
        options += "&ceo_id=" + ceo_id;
        options += "&chapter_id=" + chapter_id;
        options += "&comment_id=" + comment_id;
        String shareUrl = "https://www.app-server.example/mobile/index.php?m=share&a=comment&u=";
        shareUrl += Constants.session.getUid() + options;
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("【总裁读书会】您的朋友@您");//标题
        web.setThumb(new UMImage(getActivity(), R.mipmap.icon_1));  //缩略图
        web.setDescription(content);//描述

        new ShareAction(getActivity()).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener).open();
    }




    /**
     * Posts the session, book_id and ceo_id. When the reply has a data object, it is parsed into
     * DakaReadData and passed to setViewData, unless the activity is finishing. isReLogin passes
     * through to choose the path that leaves playback alone. Missing data, bad JSON and network
     * errors switch the loading layout from status 4 to 2 and leave the page content as it was.
     */
    private void getData(final boolean isReLogin) {
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);
        String jsonData = new Gson().toJson(dakaReadPost);
        LogUtil.e("postJson",jsonData);
        String url = "https://www.app-server.example/zcdshmobile/?url=/home/play";
        OkHttpUtils.postString().url(url).content(jsonData).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("tx---response_json", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        DakaReadData dakaReadData = new Gson().fromJson(response, DakaReadData.class);
                        if (!MediaFragment_TX.this.context.isFinishing()) {
                            setViewData(dakaReadData, isReLogin);
                        }
                    } else {
                        //LoadingLayout 状态切换
                        if(loadingLayoutRead!=null && loadingLayoutRead.getStatus() == 4){
                            loadingLayoutRead.setStatus(2);
                        }
                    }

                } catch (JSONException e) {
                    //LoadingLayout 状态切换
                    if(loadingLayoutRead!=null && loadingLayoutRead.getStatus() == 4){
                        loadingLayoutRead.setStatus(2);
                    }
                    e.printStackTrace();
                }


            }

            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                //LoadingLayout 状态切换
                if(loadingLayoutRead!=null && loadingLayoutRead.getStatus() == 4){
                    loadingLayoutRead.setStatus(2);
                }
            }
        });
    }


    /**
     * Sends the same request body as getData and passes parsed data to setViewDataLike. Failures
     * are ignored, and the rows keep their contents.
     */
    private void getLikeData() {
        DakaReadPost dakaReadPost = new DakaReadPost();
        dakaReadPost.setSession(Constants.session);
        dakaReadPost.setBook_id(book_id);
        dakaReadPost.setCeo_id(ceo_id);
        String jsonData = new Gson().toJson(dakaReadPost);
        LogUtil.e("postJson",jsonData);
        String url = "https://www.app-server.example/zcdshmobile/?url=/home/like";
        OkHttpUtils.postString().url(url).content(jsonData).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("response_json", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        DakaReadLikeData dakaReadData = new Gson().fromJson(response, DakaReadLikeData.class);
                        if (!MediaFragment_TX.this.context.isFinishing()) {
                            setViewDataLike(dakaReadData);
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
     * Requests one page of comments. The page parameter is final so that the callbacks can compare
     * it with the field. A reply for page 1 clears list_talk before adding, so a reload does not
     * duplicate entries. Every outcome ends the pull-to-refresh state, and failures call
     * rollBackPage so the next pull asks for the same page again.
     */
    private void getTalkData(final int page, int limit) {
        LogUtil.e("page",page+"");
        Pagination pagination = new Pagination(page, limit);
        DakaReadTalkPost dakaReadTalkPost = new DakaReadTalkPost(Constants.session, book_id, pagination);
        String jsonData = new Gson().toJson(dakaReadTalkPost);
        LogUtil.e("postTalkJson",jsonData);
        String url = "https://www.app-server.example/zcdshmobile/?url=/home/comment";
        OkHttpUtils.postString().url(url).content(jsonData).build().execute(new MyStringCallback() {
            @Override
            public void onResponseBack(String response, int id) {
                LogUtil.e("Talkresponse_json", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject optJSONObject = jsonObject.optJSONObject("data");
                    if (optJSONObject != null) {
                        DakaReadTalkData dakaReadData = new Gson().fromJson(response, DakaReadTalkData.class);
                        if (!MediaFragment_TX.this.context.isFinishing()) {
                            if (page == 1) {
                                list_talk.clear();
                            }
                            setViewDataTalk(dakaReadData);
                        }
                        if(recycler_talk!=null)
                            recycler_talk.onRefreshComplete();
                    } else {
                        rollBackPage(page);
                        if(recycler_talk!=null)
                            recycler_talk.onRefreshComplete();
                    }

                } catch (JSONException e) {
                    rollBackPage(page);
                    if(recycler_talk!=null)
                        recycler_talk.onRefreshComplete();
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorBack(Call call, Exception e, int id) {
                rollBackPage(page);
                if(recycler_talk!=null)
                    recycler_talk.onRefreshComplete();
            }
        });
    }

    /**
     * Undoes the increment made before a failed request: requested 3 with page 3 sets page to 2.
     * Page 1 is never rolled back, and nothing changes once page has moved on, for example after
     * getNewTalk has reset it to 1.
     */
    private void rollBackPage(int requested) {
        if (requested > 1 && page == requested) {
            page = requested - 1;
        }
    }




    /**
     * Hides whichever of the three child fragments exist, so the fragment shown next in the same
     * transaction is the only visible one in the shared frame.
     */
    private void hideFragment(FragmentTransaction ft){
        if(bookContentFragment!=null){
            ft.hide(bookContentFragment);
        }
        if(refereeFragment!=null){
            ft.hide(refereeFragment);
        }
        if(reasonFragment!=null){
            ft.hide(reasonFragment);
        }
    }




    /**
     * Reads the arguments and sets up the loading layout, the five lists with their adapters and
     * click handlers, the audio focus listeners, both players, both seek bars and the keyboard
     * listener. It needs the ButterKnife views bound, and it must run before any request, since
     * the response handlers use the adapters and players created here.
     */
    private void init() {
        if (getArguments() != null) {
            // type 1 selects the list_capital view and type 5 the list_books view. Any other value
            // leaves isYiqiduOrBandu at 0, keeps the static whitchRead, and leaves the layout
            // visibility unchanged.
            int type = getArguments().getInt("type");
            if (type == 1) {
                isYiqiduOrBandu = 0;
                whitchRead = 1;
                daka_linearLayout.setVisibility(View.VISIBLE);
                shutong_linearLayout.setVisibility(View.GONE);
            } else if (type == 5) {
                isYiqiduOrBandu = 1;
                whitchRead = 2;
                daka_linearLayout.setVisibility(View.GONE);
                shutong_linearLayout.setVisibility(View.VISIBLE);
            }
            book_id = getArguments().getString("book_id");
            ceo_id = getArguments().getString("ceo_id");
            // A chapter id is taken only when it is present and non-empty, so the chapter search
            // in setViewData runs only for a requested chapter.
            if (getArguments().getString("chapter_id") != null) {
                if (getArguments().getString("chapter_id").length() > 0) {
                    chapter_id = getArguments().getString("chapter_id");
                }
            }
        }

        //初始化加载页面
        loadingLayoutRead.setLoadingPage(R.layout.define_loading_page)
                .setEmptyText("暂无报告数据")
                .setErrorText("网络异常")
                .setNoNetworkText("")
                .setErrorImage(R.mipmap.error)
                .setErrorTextSize(16)
                .setReloadButtonText("点我重新加载哦");
        loadingLayoutRead.setStatus(LoadingLayout.Loading);
        // Reload repeats the three initial requests with the current page and shows the loading
        // state again.
        loadingLayoutRead.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getData(false);
                getLikeData();
                getTalkData(page, count);
                loadingLayoutRead.setStatus(LoadingLayout.Loading);
            }
        });

        fragmentManager = getChildFragmentManager();

        LinearLayoutManager linearLayoutManager_yiqidu = new LinearLayoutManager(getActivity());
        linearLayoutManager_yiqidu.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_yiqidu.setLayoutManager(linearLayoutManager_yiqidu);
        dakaReadYiQiDuRecyclerAdapter = new DakaReadYiQiDuRecyclerAdapter(getActivity(), list_capital);
        recycler_yiqidu.setAdapter(dakaReadYiQiDuRecyclerAdapter);
        recycler_yiqidu.setHasFixedSize(true);
        recycler_yiqidu.setNestedScrollingEnabled(false);
        // Pauses the second player if it is playing, then starts the tapped list_capital item on
        // the first player. saveListenTime runs before isYiqiduOrBandu becomes 0, so it saves the
        // time for the mode that was active. The scroll to the top is posted so that it runs after
        // the list refresh.
        dakaReadYiQiDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);//logo
                saveListenTime();
                isYiqiduOrBandu = 0;//选择一起读的时候
                if (mTxplayer_1 != null) {
                    if (mTxplayer_1.isPlaying()) {
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);//取消选择
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();//刷新页面

                    }
                }
                // capitalPosition is set before reviewCapitalColor and before the URL lookup,
                // because both read it.
                capitalPosition = position;
                reviewCapitalColor(isYiqiduOrBandu);
                //中断上一次播放
                mTxplayer.stopPlay(true);
                mTxplayer.setAutoPlay(true);
                mTxplayer.setRate(mrote);
                mTxplayerStartPlay(1, list_capital.get(capitalPosition).getAudio_url());
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
                chapterListener.getChapter_id(chapter_id);
                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                postCollection(3, isYiqiduOrBandu);
                dakaread_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        dakaread_scroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });

                seekToListenTime();
            }
        });

        LinearLayoutManager linearLayoutManager_bandu = new LinearLayoutManager(getActivity());
        linearLayoutManager_bandu.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_bandu.setLayoutManager(linearLayoutManager_bandu);
        dakaReadBanDuRecyclerAdapter = new DakaReadBanDuRecyclerAdapter(getActivity(), list_books);
        recycler_bandu.setAdapter(dakaReadBanDuRecyclerAdapter);
        recycler_bandu.setHasFixedSize(true);
        recycler_bandu.setNestedScrollingEnabled(false);
        // Same flow for list_books. The old item's playing flag is cleared before booksPosition
        // moves, the first player is paused, and the tapped item starts on the second player.
        dakaReadBanDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
                saveListenTime();
                isYiqiduOrBandu = 1;//选择伴读的时候
                if (list_books != null && list_books.size() > 0) {
                    list_books.get(booksPosition).setIsPlaying(0);
                }
                booksPosition = position;
                //中断一起读播放
                if (mTxplayer != null) {
                    if (mTxplayer.isPlaying()) {
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    }
                }
                mTxplayer_1.stopPlay(true);
                mTxplayer_1.setAutoPlay(true);
                mTxplayer_1.setRate(mrote_1);
                mTxplayerStartPlay(2, list_books.get(booksPosition).getAudio_url());
                chapter_id = list_books.get(booksPosition).getChapter_id();
                chapterListener.getChapter_id(chapter_id);
                reviewCapitalColor(isYiqiduOrBandu);
                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                if (list_books != null && list_books.size() > 0) {
                    list_books.get(booksPosition).setIsPlaying(1);
                }
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                postCollection(3, isYiqiduOrBandu);
                dakaread_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        dakaread_scroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                seekToListenTime();
            }
        });

        LinearLayoutManager linearLayoutManager_book = new LinearLayoutManager(getActivity());
        linearLayoutManager_book.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_book.setLayoutManager(linearLayoutManager_book);
        dakaReadBookRecyclerAdapter = new DakaReadBookRecyclerAdapter(getActivity(), list_booklike);
        recycler_book.setAdapter(dakaReadBookRecyclerAdapter);
        dakaReadBookRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), BookListActivity.class);
                // Opens BookListActivity with the tapped book's id; the more-books button opens
                // the same activity with an empty id.
                intent.putExtra("book_id", list_booklike.get(position).getBook_id());
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager_like = new LinearLayoutManager(getActivity());
        linearLayoutManager_like.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_like.setLayoutManager(linearLayoutManager_like);
        dakaReadCeoRecyclerAdapter = new DakaReadCeoRecyclerAdapter(getActivity(), list_ceolike);
        recycler_like.setAdapter(dakaReadCeoRecyclerAdapter);
        // Opening another recommended reading replaces this screen: ReadingActivity is started,
        // the host is finished, and DBUtil then stores the item with type "1".
        dakaReadCeoRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ReadingActivity.class);
                intent.putExtra("book_id", list_ceolike.get(position).getBook_id());
                intent.putExtra("ceo_id", list_ceolike.get(position).getCeo_id());
                startActivity(intent);
                getActivity().finish();
                DBUtil.setBrowseRecordsData(list_ceolike.get(position), "1");//插入最近访问
            }
        });

        // The inline box cannot take focus. A tap goes to onViewClicked, which opens an editor
        // after the login check.
        ed_talk.setFocusable(false);//不让它获取焦点
        LinearLayoutManager linearLayoutManager_talk = new LinearLayoutManager(getActivity());
        linearLayoutManager_talk.setOrientation(LinearLayoutManager.VERTICAL);
        // The empty-state image follows the size of list_talk; setViewDataTalk updates it after
        // each load.
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
        }
        recycler_talk.setLayoutManager(linearLayoutManager_talk);
        dakaReadTalkRecyclerAdapter = new DakaReadTalkRecyclerAdapter(getActivity(), list_talk, ceo_id, chapter_id);
        recycler_talk.setAdapter(dakaReadTalkRecyclerAdapter);
        // Refresh comes only from the end of the list, which makes it pull-up paging. Nested
        // scrolling is turned off so that the outer scroll view moves the list.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.isUserScroll = false;
        recycler_talk.setNestedScrollingEnabled(false);
        dakaReadTalkRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position is one more than the list index, hence position - 1. A
                // comment already voted on (re_id 1) is not sent again, and postTalkClick marks it
                // when the vote succeeds.
                if (Constants.isLogin(getActivity())) {
                    if (list_talk.get(position - 1).getRe_id() != 1) {
                        postTalkClick(list_talk.get(position - 1), position - 1);
                    }
                } else {
                    jumpToLogin();
                }

            }
        });
        dakaReadTalkRecyclerAdapter.setOnItemClickShareListener(new DakaReadTalkRecyclerAdapter.OnRecyclerItemClickShareListener() {
            @Override
            public void onItemClick(View view, int position, String comment_id, String content) {
                if (Constants.isLogin(getActivity())) {
                    ShareComment(comment_id, content);
                } else {
                    jumpToLogin();
                }
            }
        });

        // Pull-up paging: with page 1 and totalpage 3 this requests page 2. At the last page it
        // shows the no-more footer instead.
        recycler_talk.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                if (page < totalpage) {//分页加载
                    getTalkData(++page, count);
                } else {
                    recycler_talk.setFooterComplete();//显示没有更多
                }
            }
        });

        // Reaching the bottom of the outer scroll view starts the list's pull-up, which then runs
        // the paging check above.
        dakaread_scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                recycler_talk.refreshDown();
            }
        });

        // Both fields get the same AUDIO_SERVICE, and each player requests and abandons focus
        // through its own field.
        am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);//AUDIO_MANAGER  获得实例
        am_1 = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);//AUDIO_MANAGER  获得实例

        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

                // Transient and full loss both pause the player and stop its tick loop. Gain only
                // logs and does not resume playback.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    LogUtil.e("audioFocus", "TRANSIENT");
                    if (mTxplayer.isPlaying()) {
                        LogUtil.e("vlc", "run pause 暂停");
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);//播放
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    LogUtil.e("audioFocus", "GAIN");

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    LogUtil.e("audioFocus", "LOSS");
                    // On a permanent loss the listener is unregistered, so focus has to be
                    // requested again, which the next PLAY_BEGIN does.
                    am.abandonAudioFocus(afChangeListener);
                    if (mTxplayer.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer.pause();
                        mHandler.removeMessages(0);
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_play);//播放
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    LogUtil.e("audioFocus", "ducking");
                }
            }
        };

        // The second focus listener also clears the playing flag of the current list_books item
        // when it pauses.
        afChangeListener_1 = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    LogUtil.e("audioFocus", "TRANSIENT");
                    if (mTxplayer_1.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);//取消选择
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();//刷新页面
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    LogUtil.e("audioFocus", "GAIN");

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    LogUtil.e("audioFocus", "LOSS");
                    am_1.abandonAudioFocus(afChangeListener_1);
                    if (mTxplayer_1.isPlaying()) {
                        LogUtil.e("vlc", "run pause");
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(0);//取消选择
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();//刷新页面
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                    LogUtil.e("audioFocus", "ducking");
                }
            }
        };

        //创建VodPlayer
        mTxplayer = new TXVodPlayer(getActivity());
        // ITXVodPlayListener接口,监听mTxplayer播放状态的通知消息 关联 mTxlistener 到 mTxplayer上
        mTxplayer.setPlayerView(mView);
        // The players are created after their listeners exist, so the listeners can be attached at
        // once; hardware decoding is turned on for both.
        mTxplayer.setVodListener(mPlayVodListener);
        mTxplayer.enableHardwareDecode(true); // 视频硬解
        new TXVodPlayer(getActivity());
        LogUtil.e("---111", "---111");
        LogUtil.e("---222", "---222");
        mTxplayer_1 = new TXVodPlayer(getActivity());
        // ITXVodPlayListener接口,监听mTxplayer播放状态的通知消息 关联 mTxlistener 到 mTxplayer上
        mTxplayer_1.setPlayerView(mView_1);
        mTxplayer_1.setVodListener(mSTPlayVodListener);
        mTxplayer_1.enableHardwareDecode(true); // 视频硬解

        // Bar values are milliseconds, because the tick sets the maximum to the duration times
        // 1000, while seek takes seconds: progress 65432 seeks to 65. Only user drags seek. A drag
        // before the duration is known snaps the bar back to 0. A seek also resumes playback.
        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (mTxplayer != null) {
                        if (mTxplayer.getDuration() <= 0) {
                            LogUtil.e("vlc", "getDuration seekbar" + mTxplayer.getDuration());
                            seekBar.setProgress(0);
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);//播放
                            return;
                        }
                        LogUtil.e("seekbar", progress + "");
                        mTxplayer.seek(progress / 1000);
                        mTxplayer.resume();
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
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

        // Same as the first seek bar for the second player, and it also keeps the current item's
        // playing flag in step.
        sbVideo_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (mTxplayer_1 != null) {
                        if (mTxplayer_1.getDuration() <= 0) {
                            LogUtil.e("vlc", "getDuration seekbar" + mTxplayer_1.getDuration());
                            seekBar.setProgress(0);
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition).setIsPlaying(0);//取消选择
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();//刷新页面
                            return;
                        }
                        LogUtil.e("seekbar", progress + "");
                        mTxplayer_1.seek(progress / 1000);
                        mTxplayer_1.resume();
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                        if (list_books != null && list_books.size() > 0) {
                            list_books.get(booksPosition).setIsPlaying(1);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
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

        // When the keyboard closes, the comment popup is dismissed and the inline input bar gives
        // way to the main layout again.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(context.getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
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
        // Inline comments are limited to 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
    }


    /**
     * 判断是否获取音频焦点
     *
     * @return
     */
    private boolean isAudioGetFocus() {
        // Requests lasting focus on the music stream. The result is only logged, and the caller in
        // PLAY_BEGIN ignores the return value, so playback continues either way.
        if (am.requestAudioFocus(afChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
        LogUtil.e("audiaFocus", "获得焦点成功");
        return true;
    }

    /**
     * 判断是否获取音频焦点
     *
     * @return
     */
    private boolean isSTAudioGetFocus() {
        if (am_1.requestAudioFocus(afChangeListener_1,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtil.e("audiaFocus", "获得焦点失败");
            return false;
        }
        LogUtil.e("audiaFocus", "获得焦点成功");
        return true;
    }


    /**跳转到登录界面*/
    private void jumpToLogin() {
        // The request code lets onActivityResult tell this login apart and reload the data after
        // it succeeds.
        Intent LoginIntent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(LoginIntent, AntData.DakaReadingAvRequestLoginResult);
    }


    /**
     * 1 selects the first player and 2 the second; any other value does nothing. Callers set
     * auto-play and the rate before calling.
     */
    private void mTxplayerStartPlay(int isStart_1,String startUrl){
        if (isStart_1 == 1){
            mTxplayer.startPlay(startUrl);
        }else if (isStart_1 == 2){
            mTxplayer_1.startPlay(startUrl);
        }

    }


    /**
     * Formats milliseconds as m:ss, or as h:mm:ss from one hour on: 125000 gives 2:05 and 3725000
     * gives 1:02:05. With hours true it gives a coarser text: 3725000 gives 1h02min, 90000 gives
     * 1min and 45000 gives 45s. Negative input formats the absolute value with a leading minus, so
     * -5000 gives -0:05.
     */
    private String millisToString(long time, boolean hours) {
        boolean negative = time < 0;
        time = Math.abs(time);

        int milliseconds = (negative ? (int) time % 1000 : (int) time % 1000);
        int seconds = (negative ? (int) ((time / 1000) % 60) : (int) ((time / 1000) % 60));
        int minutes = (negative ? (int) ((time / (1000 * 60)) % 60) : (int) ((time / (1000 * 60)) % 60));
        int hours_ = (negative ? (int) (time / (1000 * 60 * 60)) : (int) (time / (1000 * 60 * 60)));
        DecimalFormat format = ((DecimalFormat) NumberFormat.getInstance(Locale.US));
        format.applyPattern("00");
        DecimalFormat format_ = ((DecimalFormat) NumberFormat.getInstance(Locale.US));
        format_.applyPattern("000");

        if (hours) {
            return (hours_ > 0) ? (negative ? "-" : "") + hours_ + "h" + format.format(minutes) + "min"
                    : (minutes > 0) ? (negative ? "-" : "") + minutes + "min"
                    : (negative ? "-" : "") + seconds + "s";
        } else if (hours_ > 0) {
            return ((negative ? "-" : "") + hours_ + ":" + format.format(minutes) + ":" + format.format(seconds));
        } else {
            return ((negative ? "-" : "") + minutes + ":" + format.format(seconds));
        }
    }



    /**
     * 提交章节操作（1 为点赞，3 为点击次数）
     *
     * @param type
     */
    private void postCollection(final int type, final int isYiqiduOrBandu) {
        // The chapter comes from the current position of the list chosen by the isYiqiduOrBandu
        // parameter, and nothing is sent while that list is empty. A type 3 reply updates the
        // click count and a type 1 reply raises the like count and the heart icon; replies to
        // other types, such as the 0 sent by the collection button, are not used.
        String chapter_id = null;
        if (isYiqiduOrBandu == 1) {
            if (list_books != null && list_books.size() > 0) {
                chapter_id = list_books.get(booksPosition).getChapter_id();
            }

        } else {
            if (list_capital != null && list_capital.size() > 0) {
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
            }

        }
        if (chapter_id != null) {
            // Request body: the session, the operation type as text and the chapter id, with the
            // other fields empty.
            Comment comment = new Comment(Constants.session, "", type + "", "", chapter_id);
            Gson gson = new Gson();
            String postJson = gson.toJson(comment);
            LogUtil.e("postJson", postJson);
            OkHttpUtils
                    .postString()
                    .url("https://www.bookserver.example/zcdshmobile/?url=/user/operation")
                    .content(postJson)
                    .build()
                    .execute(new MyStringCallback() {
                        @Override
                        public void onResponseBack(String response, int id) {
                            LogUtil.e("response_json", response);
                            // Constants.fromStringSucess returning 1 marks a successful reply.
                            if (Constants.fromStringSucess(response) == 1) {
                                if (type == 3) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        JSONObject result = data.getJSONObject("result");
                                        // click_count and chapter_id are read from data.result. A
                                        // missing key throws inside the try, which leaves the list
                                        // unchanged.
                                        int click_count = result.getInt("click_count");
                                        int chapter_id = result.getInt("chapter_id");
                                        reviewCapitalNums(chapter_id, click_count, isYiqiduOrBandu);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (type == 1) {

                                    if (null != tv_guanzhu) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(response);
                                            JSONObject data = jsonObject.getJSONObject("data");
                                            JSONObject result = data.getJSONObject("result");
                                            int chapter_id = result.getInt("chapter_id");
                                            String like_num = result.getString("like_num");
                                            // The displayed count rises by one from its current
                                            // text, which must parse as an integer. The like_num
                                            // from the reply is stored in the list item, so the
                                            // next reviewCapital shows the server's value.
                                            tv_guanzhu.setText((Integer.parseInt(tv_guanzhu.getText().toString()) + 1) + "");
                                            Drawable drawable11 = getResources().getDrawable(
                                                    R.mipmap.ic_tabbar_heart_sele);
                                            /// 必须设置图片大小，否则不显示
                                            drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                                            tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                                            if (isYiqiduOrBandu == 1) {
                                                list_books.get(booksPosition).setIs_like("1");
                                                list_books.get(booksPosition).setLike_num(like_num);
                                            } else {
                                                list_capital.get(capitalPosition).setIs_like("1");
                                                list_capital.get(capitalPosition).setLike_num(like_num);
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            } else {
                                // Only a failed like is reported to the user.
                                if (type == 1) {
                                    if (null != context && !context.isFinishing()) {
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


    // 点击兑换按钮
    private void postExchangeBook() {
        // On success the page switches to full access (isRead 1, isExchange 0), notifies the host,
        // and resumes whichever player the current mode selects if it is paused. Failures show the
        // server's error text when there is one, otherwise a generic message.
        ExchangeBookPost post = new ExchangeBookPost();
        post.setSession(Constants.session);
        post.setCeo_id(ceo_id);
        post.setBook_id(book_id);
        Gson gson = new Gson();
        String postJson = gson.toJson(post);
        LogUtil.e("exchangeBookPostJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/exchange_book")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {
                        if (null != context && !context.isFinishing()) {
                            ToastUtils.showToast(context, "兑换失败");
                        }
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("exchangeBookPostresponse_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            isRead = 1;
                            isExchange = 0;
                            if (null != onDuihuanListener) {
                                onDuihuanListener.onDuihuan();
                            }

                            if (null != context && !context.isFinishing()) {
                                ToastUtils.showToast(context, "兑换成功");
                            }
                            //自动播放
                            if (isYiqiduOrBandu == 0){
                                if (null != mTxplayer && !mTxplayer.isPlaying()) {
                                    mTxplayer.resume();
                                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                                }
                            }
                            else {
                                if (null != mTxplayer_1 && !mTxplayer_1.isPlaying()) {
                                    mTxplayer_1.resume();
                                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                    if (list_books != null && list_books.size() > 0) {
                                        list_books.get(booksPosition).setIsPlaying(1);
                                    }
                                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            String errorDesc = Constants.fromStringErrorDesc(response);
                            if (null != context && !context.isFinishing()) {
                                ToastUtils.showToast(context, TextUtils.isEmpty(errorDesc) ? "兑换失败" : errorDesc);
                            }

                        }
                    }
                });
    }


    /**
     * @param isHide 是否隐藏
     */
    private void postTalkContent(boolean isHide, String content) {
        // isHide is sent as "1" or "0". Success reloads comments from page 1 through getNewTalk,
        // so the new comment appears.
        AddTalk addTalk = new AddTalk(Constants.session, book_id, isHide ? "1" : "0", content);
        Gson gson = new Gson();
        String postJson = gson.toJson(addTalk);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/user/comment")
                .content(postJson)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                        ToastUtils.showToast(getActivity(), "发表评论未成功");
                    }

                    @Override
                    public void onResponseBack(String response, int id) {
                        LogUtil.e("response_json", response);
                        if (Constants.fromStringSucess(response) == 1) {
                            // 本页获取最新数据
                            getNewTalk();
                            ToastUtils.showToast(getActivity(), "评论成功");
                        } else {
                            String errorDesc = Constants.fromStringErrorDesc(response);
                            if (null != context && !context.isFinishing()) {
                                ToastUtils.showToast(getActivity(), TextUtils.isEmpty(errorDesc) ? "发表评论失败" : errorDesc);
                            }


                        }
                    }
                });
    }


    /**
     * Sends operation type "2" for the comment. On success, reviewTalkClick marks it and raises
     * its vote count locally; position is the list index, already shifted by the caller.
     */
    private void postTalkClick(TalkBean item, final int position) {
        Comment comment = new Comment(Constants.session, "", "2", item.getComment_id(), "");
        Gson gson = new Gson();
        String postJson = gson.toJson(comment);
        LogUtil.e("postJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/user/operation")
                .content(postJson)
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


    /**
     * 上传收听时段
     */
    private void postListenTime() {
        // Sends the entries of both period lists in one request, list_capital entries first, with
        // listen type "0"; the reply is only logged. saveListenTime must run first so that the
        // current item's time is in the list.
        List<ListenTimePost.PeriodInfo> postList = new ArrayList<>();
        postList.addAll(periodInfoList);
        postList.addAll(periodInfoList_bandu);
        ListenTimePost post = new ListenTimePost();
        post.setSession(Constants.session);
        post.setBook_id(book_id);

        post.setPeriod_info(postList);
        post.setListen_type("0");
        Gson gson = new Gson();
        String postJson = gson.toJson(post);
        LogUtil.e("postListenTimeJson", postJson);
        OkHttpUtils
                .postString()
                .url("https://www.bookserver.example/zcdshmobile/?url=/home/period")
                .content(postJson)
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


    // 注册屏幕广播
    private void registSreenStatusReceiver() {
        // Registers for screen on, screen off and phone-state broadcasts with the host activity.
        mScreenStatusReceiver = new ScreenStatusReceiver();
        IntentFilter screenStatusIF = new IntentFilter();
        screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
        screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
        screenStatusIF.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        getActivity().registerReceiver(mScreenStatusReceiver, screenStatusIF);
    }


    /**
     * Refreshes the bar below the players. It sets both item titles, then the like count, the
     * collection icon and the like icon for the current item of the chosen list. A liked item's
     * heart is made unclickable, so it cannot be liked twice. is_collection and is_like must parse
     * as integers.
     */
    private void reviewCapital(int isYiqiduOrBandu) {
        if (this.list_books.size() > 0 && null != this.list_books.get(booksPosition) && null != this.list_books.get(booksPosition).getGoods_name()) {
            textView_nameChapter_read_1.setText(this.list_books.get(booksPosition).getGoods_name());
        }
        if (this.list_capital.size() > 0 && null != this.list_capital.get(capitalPosition) && null != this.list_capital.get(capitalPosition).getGoods_name()) {
            textView_nameChapter_read.setText(this.list_capital.get(capitalPosition).getGoods_name());
        }

        if (isYiqiduOrBandu == 1) {
            if (null != list_books && list_books.size() > 0) {
                tv_guanzhu.setText(list_books.get(booksPosition).getLike_num());
                if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                }
                if (Integer.parseInt(list_books.get(booksPosition).getIs_like()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        } else {
            if (null != list_capital && list_capital.size() > 0) {
                tv_guanzhu.setText(list_capital.get(capitalPosition).getLike_num());
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_collection);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_collection.setCompoundDrawables(null, drawable11, null, null);
                }
                if (Integer.parseInt(list_capital.get(capitalPosition).getIs_like()) == 1) {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart_sele);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    tv_guanzhu.setClickable(false);
                } else {
                    Drawable drawable11 = getResources().getDrawable(
                            R.mipmap.ic_tabbar_heart);
                    /// 必须设置图片大小，否则不显示
                    drawable11.setBounds(0, 0, drawable11.getMinimumWidth(), drawable11.getMinimumHeight());
                    tv_guanzhu.setCompoundDrawables(null, drawable11, null, null);
                    tv_guanzhu.setClickable(true);
                }
            }
        }
    }


    /**
     * Leaves exactly one highlighted item in each non-empty list, the one at its current position,
     * refreshes both adapters, then calls reviewCapital. Both positions must be in range.
     */
    private void reviewCapitalColor(int isYiqiduOrBandu) {
        if (null != list_books && list_books.size() > 0) {
            for (int i = 0; i < list_books.size(); i++) {
                list_books.get(i).setIsClick(0);
            }
            list_books.get(booksPosition).setIsClick(1);
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }

        if (null != list_capital && list_capital.size() > 0) {
            for (int i = 0; i < list_capital.size(); i++) {
                list_capital.get(i).setIsClick(0);
            }
            list_capital.get(capitalPosition).setIsClick(1);
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }
        reviewCapital(isYiqiduOrBandu);
    }





    /**
     * Stores the server's click count on the current item of the list chosen by type: 1 for
     * list_books, otherwise list_capital. The item is found by position; click_chapter_id is only
     * received.
     */
    private void reviewCapitalNums(int click_chapter_id, int frequency, int type) {
        LogUtil.e("capitalNums",frequency+"");
        if(type==1){
            list_books.get(booksPosition).setClick_count(frequency+"");
            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
        }else{
            list_capital.get(capitalPosition).setClick_count(frequency+"");
            dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Marks the comment as voted (re_id 1) and adds one to vote_count, which must parse as an
     * integer.
     */
    private void reviewTalkClick(int position) {
        list_talk.get(position).setRe_id(1);
        list_talk.get(position).setVote_count((Integer.parseInt(list_talk.get(position).getVote_count()) + 1)+"");
        LogUtil.e("position",list_talk.get(position).getComment_id()+","+list_talk.get(position).getRe_id());
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
            dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the current progress as the resume point, in the period list of the current mode.
     * Progress of 10 or less is stored as "0", so short plays start over: 8 stores "0" and 45
     * stores "45". A position outside the list is skipped.
     */
    private void saveListenTime() {
        try{
            if(isYiqiduOrBandu==1){
                if(periodInfoList_bandu!=null&&periodInfoList_bandu.size()>booksPosition){
                    if(mCurrenTime_1>10){
                        periodInfoList_bandu.get(booksPosition).setListen_time(""+mCurrenTime_1);
                    }else{
                        periodInfoList_bandu.get(booksPosition).setListen_time("0");
                    }
                }
            }else{
                LogUtil.e("===>>>",mCurrenTime+"");
                if(periodInfoList!=null&&periodInfoList.size()>capitalPosition){
                    if(mCurrenTime>10){
                        periodInfoList.get(capitalPosition).setListen_time(""+mCurrenTime);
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
     * Callers set this right after starting a new item. The next progress event with a known
     * duration, from either player, then consumes it.
     */
    private void seekToListenTime() {
        // setSeek runs on the first progress of the new chapter, once its duration is known.
        isSeekPending = true;
    }


    /**
     * Drives the first player's bar and labels from mCurrenTime, scaled from seconds to
     * milliseconds, and from the player's duration, so the bar maximum follows the duration. A
     * duration of 0 still sets the label but leaves mAllTime unchanged.
     */
    private int setOverlayProgress() {
        if (mTxplayer == null) {
            return 0;
        }
        int position = mCurrenTime*1000 ;
        int duration = (int) (mTxplayer.getDuration()*1000);
        sbVideo.setMax(duration);
        sbVideo.setProgress(position);
        if (position >= 0) {
            textView_startTime_read.setText(millisToString(position,false));
        }
        if (duration >= 0) {
            textView_AllTime_read.setText(millisToString(duration,false));
            if (duration > 0) {
                mAllTime = duration;
            }
        }
        return position;
    }







    /**
     * Seeks both players to their saved listen_time, in seconds. A saved point within 10 seconds
     * of the end starts over: with 300000 ms, "295" gives 300000 - 295000 = 5000, so seek(0),
     * while "120" gives seek(120). The second player also starts over when percent_pime is "100%".
     * An exception, such as a non-numeric listen_time, is caught and skips everything after it,
     * including the first player's block when the second's fails.
     */
    private void setSeek() {
        try {
            if(periodInfoList_bandu!=null&&periodInfoList_bandu.size()>booksPosition){

                String isListeningTime = periodInfoList_bandu.get(booksPosition).getListen_time();
                String percent_pime = periodInfoList_bandu.get(booksPosition).getPercent_pime();
                if (mAllTime_1 - Integer.parseInt(isListeningTime)*1000 <= 10*1000) {
                    mTxplayer_1.seek(0);
                } else {
                    if (!TextUtils.isEmpty(isListeningTime)) {
                        if (Integer.parseInt(isListeningTime) > 0) {
                            // A "100%" entry rewinds the second player.
                            if (!TextUtils.isEmpty(percent_pime) && percent_pime.equals("100%")) {
                                // fully listened: restart from the beginning
                                mTxplayer_1.seek(0);
                            } else {
                                mTxplayer_1.seek(Integer.parseInt(isListeningTime));
                            }
                        }
                    }
                }
            }


            if(periodInfoList!=null&&periodInfoList.size()>capitalPosition){

                String isListeningTime = periodInfoList.get(capitalPosition).getListen_time();
                if (mAllTime - Integer.parseInt(isListeningTime)*1000 <= 10*1000) {
                    mTxplayer.seek(0);
                } else {
                    if (!TextUtils.isEmpty(isListeningTime)) {
                        if (Integer.parseInt(isListeningTime) >= 0) {
                            mTxplayer.seek(Integer.parseInt(isListeningTime));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Clears the highlight from all three tabs; each tab case then highlights itself.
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
     * Same as setOverlayProgress but for the second player, its bar, its labels and mAllTime_1.
     */
    private int setShuTongOverlayProgress() {
        if (mTxplayer_1 == null) {
            return 0;
        }
        int position = mCurrenTime_1*1000 ;
        int duration = (int) (mTxplayer_1.getDuration()*1000);
        sbVideo_1.setMax(duration);
        sbVideo_1.setProgress(position);
        if (position >= 0) {
            textView_startTime_read_1.setText(millisToString(position,false));
        }
        if (duration >= 0) {
            textView_AllTime_read_1.setText(millisToString(duration,false));
            if (duration > 0) {
                mAllTime_1 = duration;
            }
        }
        return position;
    }



    /**
     * Applies the play response. With no goods it shows the empty state, and with an empty capital
     * list it shows a toast and the empty state. Otherwise both lists and their period lists are
     * rebuilt, a requested chapter_id picks the position and the mode, and the views are
     * refreshed. The isReLogin false path also fills in the book details and reloads both players
     * paused at their current items; the relogin path refreshes data and views and leaves playback
     * as it was.
     */
    private void setViewData(DakaReadData dakaReadData, boolean isReLogin) {
        final DakaGoodsBean goods = dakaReadData.getData().getGoods();
        final List<DakaBooksBean> books = dakaReadData.getData().getBooks();

        /**如果整个数据为空的话，设置为空视图**/
        if (goods == null) {
            loadingLayoutRead.setStatus(2);
            return;
        }

        /**用接口返回的数据进行赋值操作**/
        if (goods.getCapital_list() != null && goods.getCapital_list().size() >= 1) {
            if (!isReLogin) {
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
                        buy_good_books_url= dakaReadData.getData().getGoods().getBook().getBuy_url();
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

                // Until the first progress event, the total time of the player in use is hidden
                // behind a spinner.
                if (isYiqiduOrBandu == 0)// === 已取读（根据capitallist数组来进行展示）
                {
                    textView_AllTime_read.setVisibility(View.INVISIBLE);
                    bar.setVisibility(View.VISIBLE);
                } else// === 版读（根据booklist数组来进行展示）
                {
                    textView_AllTime_read_1.setVisibility(View.INVISIBLE);
                    bar_1.setVisibility(View.VISIBLE);
                }


                /**图书赋值**/
                book = goods.getBook();

                /**作者大咖赋值**/
                ceo_desc = goods.getCeo_desc();
                if (book != null) {
                    book_name = book.getBooks_name();
                }

                /**整本图书是否可以阅读**/
                isRead = goods.getIs_read();

                isExchange = goods.getIs_exchange();

                /**刷新版读item**/
                if (books == null)//如果数据为空，把存储的数组清空
                {
                    list_books.clear();
                } else {
                    list_books.clear();
                    list_books.addAll(books);
                }

                LogUtil.e("list_books size", list_books.size() + "");
                periodInfoList_bandu.clear();
                // Period entries are built in list order, so index i matches list_books item i.
                for (int i = 0; i < list_books.size(); i++) {

                    LogUtil.e("章节-----", list_books.get(i).toString());
                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_books.get(i).getChapter_id());
                    periodInfo.setListen_time(list_books.get(i).getListen_time());
                    periodInfo.setPercent_pime(list_books.get(i).getPercent_time());
                    periodInfo.setListen_time(list_books.get(i).getListen_time());
                    periodInfoList_bandu.add(periodInfo);

                }

                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                /**刷新已取读item**/
                list_capital.clear();
                periodInfoList.clear();
                // list_capital is filled straight from goods; the size check above guarantees at
                // least one item.
                list_capital.addAll(goods.getCapital_list());

                /**判断当前点击的是 已取读 还是 版读**/
                if (!TextUtils.isEmpty(chapter_id))//如果已指定章节
                {
                    // The capital search runs first and the books search second, so a chapter
                    // found in list_books sets mode 1 even when list_capital matched too. With no
                    // match, both positions keep their previous values.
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

                /**存储已取读的章节以及听书时间**/
                for (int i = 0; i < list_capital.size(); i++) {
                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_capital.get(i).getChapter_id());
                    periodInfo.setListen_time(list_capital.get(i).getListen_time());
                    periodInfoList.add(periodInfo);
                }

                /**高亮章节数据item更改,已取读：list.get(i).setIsClick(1)   版读：list.get(i).setIsClick(1)**/
                if (list_books.size() > 0 && list_books.size() > booksPosition)//如果版读的数组有数据
                {
                    // The size check guards this because a position kept from before may exceed a
                    // shorter new list.
                    list_books.get(booksPosition).setIsClick(1);
                }

                if (list_capital.size() > 0 && list_capital.size() > capitalPosition)//如果已取读的数组有数据
                {
                    list_capital.get(capitalPosition).setIsClick(1);
                }

                /**刷新目录数据item点击播放 isYiqiduOrBandu 0为已取读 1为版读**/
                if (isYiqiduOrBandu == 1)// === 版读
                {
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    tv_bottom1.setVisibility(View.GONE);
                    re_recy1.setVisibility(View.GONE);
                    tv_bottom2.setVisibility(View.VISIBLE);
                    if (list_books.size() > 0) {
                        re_recy2.setVisibility(View.VISIBLE);
                        rela_result.setVisibility(View.GONE);
                    } else//显示空布局
                    {
                        re_recy2.setVisibility(View.GONE);
                        rela_result.setVisibility(View.VISIBLE);
                    }
                    Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);


                } else// === 已取读
                {
                    // In mode 0, chapter_id is reset to the current list_capital item and reported
                    // to the host; capitalPosition must be in range here.
                    chapter_id = list_capital.get(capitalPosition).getChapter_id();
                    chapterListener.getChapter_id(chapter_id);//回调给其他界面
                    list_capital.get(capitalPosition).setIsClick(1);
                    dakaReadYiQiDuRecyclerAdapter.notifyDataSetChanged();
                    GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);
                }


                /**点击显示不同的视图**/
                reviewCapital(isYiqiduOrBandu);


                /**把时间设置为零**/
                if (list_books == null || list_books.size() <= 0) {
                    // With no list_books items, the second player shows 00:00 instead of a
                    // spinner.
                    textView_AllTime_read_1.setVisibility(View.VISIBLE);
                    textView_AllTime_read_1.setText("00:00");
                    bar_1.setVisibility(View.GONE);
                }

                /**让底部播放暂停键默认是暂停**/
                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                /**加载已取读的当前章节**/
                if (list_capital != null && list_capital.size() > capitalPosition) {
                    // Each player restarts with auto-play off, so the item loads without playing;
                    // message 11 applies the rate and the saved time one second later.
                    mTxplayer.stopPlay(true); // true 代表清除最后一帧画面
                    mTxplayer.setAutoPlay(false);
                    isShowAllTime = true;
                    mTxplayerStartPlay(1, list_capital.get(capitalPosition).getAudio_url());
                    mHandler.sendEmptyMessageDelayed(11, 1000);
                }
                imageView_start_read.setBackgroundResource(R.mipmap.ic_play);

                /**加载版读的当前章节**/
                if (list_books != null && list_books.size() > booksPosition) {
                    mTxplayer_1.stopPlay(true); // true 代表清除最后一帧画面
                    mTxplayer_1.setAutoPlay(false);
                    isShowAllTime_1 = true;
                    mTxplayerStartPlay(2, list_books.get(booksPosition).getAudio_url());
                    mHandler.sendEmptyMessageDelayed(11, 1000);
                }
                /**更新ui ,如果网络状态正常 ，就显示文档内容**/
                if (PhoneUtils.getNetworkState(getActivity())) {
                    // The content fragment is added only when the network is available.
                    // commitAllowingStateLoss does not throw when this response arrives after the
                    // host has saved its state.
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (bookContentFragment == null) {
                        bookContentFragment = new BookContentFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("book_id", book_id);
                        bundle.putString("ceo_id", ceo_id);
                        bookContentFragment.setArguments(bundle);
                        fragmentTransaction.add(R.id.dakareading_framelayout, bookContentFragment);
                    } else {
                        fragmentTransaction.show(bookContentFragment);
                    }
                    fragmentTransaction.commitAllowingStateLoss();
                }

            }else{
                /**图书赋值**/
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
                        buy_good_books_url= dakaReadData.getData().getGoods().getBook().getBuy_url();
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

                /**整本图书是否可以阅读**/
                isRead = goods.getIs_read();

                isExchange = goods.getIs_exchange();

                /**刷新版读item**/
                if (books == null)//如果数据为空，把存储的数组清空
                {
                    list_books.clear();
                } else {
                    list_books.clear();
                    list_books.addAll(books);
                }


                // The relogin path rebuilds both period lists from the new response, so saved
                // times follow the server, but it does not restart either player.
                periodInfoList_bandu.clear();
                for (int i = 0; i < list_books.size(); i++) {

                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_books.get(i).getChapter_id());
                    periodInfo.setListen_time(list_books.get(i).getListen_time());
                    periodInfo.setPercent_pime(list_books.get(i).getPercent_time());
                    periodInfoList_bandu.add(periodInfo);

                }

                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                /**刷新已取读item**/
                list_capital.clear();
                periodInfoList.clear();
                list_capital.addAll(goods.getCapital_list());

                /**判断当前点击的是 已取读 还是 版读**/
                if (!TextUtils.isEmpty(chapter_id))//如果已指定章节
                {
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

                /**存储已取读的章节以及听书时间**/
                for (int i = 0; i < list_capital.size(); i++) {
                    ListenTimePost.PeriodInfo periodInfo = new ListenTimePost.PeriodInfo();
                    periodInfo.setChapter_id(list_capital.get(i).getChapter_id());
                    periodInfo.setListen_time(list_capital.get(i).getListen_time());
                    periodInfoList.add(periodInfo);
                }

                /**高亮章节数据item更改,已取读：list.get(i).setIsClick(1)   版读：list.get(i).setIsClick(1)**/
                if (isYiqiduOrBandu == 1)//版读
                {
                    if (list_books.size() > booksPosition)//如果版读的数组有数据
                    {
                        list_books.get(booksPosition).setIsClick(1);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    // This path sets the bottom panels itself, according to the mode.
                    tv_bottom1.setVisibility(View.GONE);
                    re_recy1.setVisibility(View.GONE);
                    tv_bottom2.setVisibility(View.VISIBLE);

                    if (list_books.size() > 0) {
                        re_recy2.setVisibility(View.VISIBLE);
                        rela_result.setVisibility(View.GONE);
                    } else//显示空布局
                    {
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


                /**点击显示不同的视图**/
                reviewCapital(isYiqiduOrBandu);

            }
            // Status 0 is set on both paths once the data has been applied.
            loadingLayoutRead.setStatus(0);


            /**whichread代表ui的更新，已取读还是版读**/
            if (whitchRead == 1) {

                // The panel here follows whitchRead, which the chapter search above does not
                // change.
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
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);

                shutong_linearLayout.setVisibility(View.VISIBLE);
                daka_linearLayout.setVisibility(View.GONE);
                tv_bottom1.setVisibility(View.GONE);
                re_recy1.setVisibility(View.GONE);
                tv_bottom2.setVisibility(View.VISIBLE);

                if (list_books != null) {

                    if (list_books.size() > 0) {
                        re_recy2.setVisibility(View.VISIBLE);
                        rela_result.setVisibility(View.GONE);
                    } else{
                        re_recy2.setVisibility(View.GONE);
                        rela_result.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            // Reached when the capital list is missing or empty.
            ToastUtils.showToast(getActivity(), "暂无数据");
            loadingLayoutRead.setStatus(2);
        }
    }


    /**
     * Replaces both recommendation lists from the reply. A null list in the reply empties its row,
     * and a reply without data leaves both rows unchanged.
     */
    private void setViewDataLike(DakaReadLikeData dakaReadDataLike) {
        if (dakaReadDataLike == null || dakaReadDataLike.getData() == null) {

        } else {

            list_booklike.clear();
            if (dakaReadDataLike.getData().getBook_list() != null) {
                list_booklike.addAll(dakaReadDataLike.getData().getBook_list());
            }
            dakaReadBookRecyclerAdapter.notifyDataSetChanged();

            list_ceolike.clear();
            if (dakaReadDataLike.getData().getCeo_list() != null) {
                list_ceolike.addAll(dakaReadDataLike.getData().getCeo_list());
            }
            dakaReadCeoRecyclerAdapter.notifyDataSetChanged();


        }
    }




    /**
     * Trial gate used by the tick loops, the start buttons and the screen-off receiver. While
     * isRead is 0 it compares the audition length (seconds) with the progress of the current
     * mode's player. With "60", progress 61 pauses, stops that tick loop, opens showBuyDialog and
     * returns false, while progress 60 still returns true. With full access it returns true.
     */
    public boolean isContinuePlay() {
        if (isRead == 0) {
            int timeAud;
            String auditionTime;
            if (isYiqiduOrBandu == 0) {//亦期读
                // 试听时长已过则暂停并提示购买
                auditionTime = (isYiqiduOrBandu == 1)
                        ? list_books.get(booksPosition).getAudition_length()
                        : list_capital.get(capitalPosition).getAudition_length();
                timeAud = Integer.parseInt(auditionTime);
                if (timeAud < mCurrenTime) {
                    mTxplayer.pause();
                    mHandler.removeMessages(0);
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                    mHandler.removeMessages(0);
                    showBuyDialog(imageView_start_read);
                    return false;
                } else {
                    return true;
                }


            } else {// 伴读 获取时长
                // In mode 1 a missing list or length counts as "0", so any progress above 0 stops
                // playback.
                String audition_length_books = "";
                String audition_length_capital = "";

                if (list_books != null && list_books.size() > 0 && list_books.get(booksPosition) != null && list_books.get(booksPosition).getAudition_length() != null) {
                    audition_length_books = list_books.get(booksPosition).getAudition_length();
                } else {
                    audition_length_books = "0";
                }

                if (list_capital != null && list_capital.size() > 0 && list_capital.get(capitalPosition) != null && list_capital.get(capitalPosition).getAudition_length() != null) {
                    audition_length_capital = list_capital.get(capitalPosition).getAudition_length();
                } else {
                    audition_length_capital = "0";
                }

                auditionTime = (isYiqiduOrBandu == 1) ? audition_length_books : audition_length_capital;
                timeAud = Integer.parseInt(auditionTime);

                if (timeAud < mCurrenTime_1) {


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

                } else {
                    return true;
                }


            }
        } else {
            return true;
        }
    }



    /**
     * Binding comes before init because init uses the bound views, and context is set before init
     * because the keyboard helper reads its window. The three requests start last.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_media_tx, container, false);

        unbinder = ButterKnife.bind(this, view);

        context = getActivity();

        init();

        getData(false);

        getLikeData();

        getTalkData(page, count);

        return view;
    }



    /**
     * Requires login. With trial access, an available exchange opens the exchange dialog, whose
     * pay action calls postExchangeBook; otherwise the VIP popup is shown over the given view.
     * Without login it offers the login screen. When isRead is already 1 nothing is shown.
     */
    private void showBuyDialog(View view) {
        if (Constants.isLogin(getActivity())) {

            if (isRead == 0) {
                if (isExchange == 1) {
                    // The dialog shows the title in brackets, or an empty title when book_name is
                    // empty.
                    PeopleReadingDlg clockInDialog = new PeopleReadingDlg(getActivity(), TextUtils.isEmpty(book_name) ? "" : "《" + book_name + "》",
                            new PeopleReadingDlg.TvToPayListener() {
                                @Override
                                public void onTvtopayListener() {
                                    postExchangeBook();
                                }
                            });

                    if (!context.isFinishing()) {
                        clockInDialog.show();
                    }
                } else {
                    showPopwindow_vipDialog(view);
                }
            }

        } else {

            MessageDlg clockInDialog = new MessageDlg(getActivity(), "提示", "您还没有登录？", "去登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToLogin();
                }
            }, "取消", null);

            clockInDialog.setCanceledOnTouchOutside(false);

            if (!context.isFinishing()) {
                clockInDialog.show();

            }
        }
    }



    /**
     * 评论输入框
     */
    private void showPopwindow(View v) {

        // Builds a new popup on each call and places its bottom edge on the anchor's top. It dims
        // the window to 0.3 alpha until it is dismissed, restores the saved draft, and opens the
        // keyboard after a 500 ms delay.
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_popupwindow, null, false);

        final CheckBox is_hide = (CheckBox) view.findViewById(R.id.is_hide);
        LinearLayout linear = (LinearLayout) view.findViewById(R.id.pp_line);
        final EditText ed_content = (EditText) view.findViewById(R.id.ed_content);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_report);

        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});


        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text that is empty or only whitespace is refused, while the text that is sent
                // keeps its spaces.
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "评论内容不能为空");
                } else {

                    postTalkContent(is_hide.isChecked(), ed_content.getText().toString());
                    try {
                        // The draft is cleared before the popup is dismissed, so the dismiss
                        // listener saves an empty draft.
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
            }
        });


        // The popup is focusable so its edit box can take the keyboard, and a background drawable
        // is set so that touches outside it dismiss it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);

        //解决popwindow遮盖软键盘
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Saving here keeps unsent text for the next showPopwindow call.
                if (ed_content != null) {
                    edtiContent = ed_content.getText().toString();
                }

                //设置背景色回来
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);

            }
        });

        int[] location = new int[2];
        v.getLocationOnScreen(location);

        if (!context.isFinishing()) {
            // The popup's bottom sits on the anchor's top, so its content is measured first.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getContentView().getMeasuredHeight());


            //添加屏幕背景色
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.3f;
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            getActivity().getWindow().setAttributes(lp);


            if (!TextUtils.isEmpty(edtiContent)) {
                ed_content.setText(edtiContent);

                ed_content.setSelection(edtiContent.length());
            }


            ed_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ed_content != null) {
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        InputMethodManager imm = (InputMethodManager) ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    }

                }
            }, 500);
        }


    }


    /**
     * Opens the speed dialog with the given starting rate. A chosen rate is applied to and stored
     * for the player picked by isYiqiduOrBandu, whichever rate button opened the dialog.
     */
    private void showPopwindowRote(float rote) {
        ButtomDialogView view = new ButtomDialogView(getActivity(), rote);

        view.setOnRoteChangeListener(new ButtomDialogView.OnRoteChangeListener() {
            @Override
            public void onRote(float rote) {
                if (isYiqiduOrBandu == 0) {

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
            view.show();
        }

    }


    /**
     * 充值说明
     */
    private void showPopwindow_vipDialog(View v1) {


        // The popup and its click handlers are built on the first call and reused afterwards. Each
        // show dims the window to 0.3 alpha, and the dismiss listener restores it. The card option
        // opens PaywayOrderActivity with a CommonOrder whose goods_id and order_source are "1"
        // when logged in, or the login screen otherwise, and dismisses the popup in both cases.
        if (popupWindow1 == null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_vip_layout_daka, null, false);

            LinearLayout vip_yincard = (LinearLayout) view.findViewById(R.id.vip_yincard);
            ImageView dlg_close = (ImageView) view.findViewById(R.id.dlg_close);

            final TextView vip_out = (TextView) view.findViewById(R.id.vip_out);
            final RelativeLayout vip_content = (RelativeLayout) view.findViewById(R.id.vip_content);

            vip_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the details section and swaps the arrow icon to match.
                    if (vip_content.getVisibility() == View.VISIBLE) {

                        vip_content.setVisibility(View.GONE);
                        Drawable drawable = getActivity().getResources().getDrawable(
                                R.mipmap.ic_down_vip);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        vip_out.setCompoundDrawables(null, null, drawable, null);
                    } else if (vip_content.getVisibility() == View.GONE) {
                        vip_content.setVisibility(View.VISIBLE);

                        Drawable drawable = getActivity().getResources().getDrawable(
                                R.mipmap.ic_up_vip);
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


                    if (Constants.isLogin(getActivity())) {
                        Intent intent = new Intent(getActivity(), PaywayOrderActivity.class);
                        CommonOrder commonOrder = new CommonOrder();
                        commonOrder.setGoods_id("1");
                        commonOrder.setOrder_source("1");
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

            popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());

            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    //设置背景色回来
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1f;
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getActivity().getWindow().setAttributes(lp);

                }
            });

            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v1, Gravity.CENTER, 0, 0);


                //添加屏幕背景色
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                getActivity().getWindow().setAttributes(lp);
            }

        } else {
            if (!context.isFinishing()) {
                popupWindow1.showAtLocation(v1, Gravity.CENTER, 0, 0);


                //添加屏幕背景色
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                getActivity().getWindow().setAttributes(lp);
            }
        }
    }


    /**
     * Resets paging to page 1 with 10 per page, empties the list and refreshes the adapter at
     * once, resets the footer, then loads page 1. Used after posting a comment, after login and
     * when returning to the page.
     */
    public void getNewTalk() {
        page = 1;
        count = 10;
        totalpage = 0;
        list_talk.clear();
        dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
        recycler_talk.setFooterCompleteRefre();
        getTalkData(page, count);
    }



    /**
     * chapterListener is set here, before onCreateView, so the playback callbacks call it without
     * a null check.
     */
    @Override
    public void onAttach(Context context) {

        //继承Fragment，重写onAttach方法，在这个方法回调中可拿到Activity实例，将Activity强转为OnFragmentInteractionListener后赋值给监听局部变量：
        super.onAttach(context);
        Log.v("MediaFragment_TX", "--------onAttach");
        //将context转化为FragmentListener，主要是为了调用父活动暴露的接口
        if (context instanceof ChapterListener) {
            chapterListener = (ChapterListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Refreshes isRead and isExchange from check_play each time the page resumes, so an unlock
     * made elsewhere takes effect here. A reply without data, bad JSON or a network error keeps
     * the old values. A page coming back from onPause also reloads its comments.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MediaFragment_TX"); //手动统计Fragment页面

        CheckPlayPost checkPlayPost = new CheckPlayPost();
        checkPlayPost.setSession(Constants.session);

        if (book_id != null) {
            checkPlayPost.setBook_id(book_id);
        }

        String postr = new Gson().toJson(checkPlayPost);

        OkHttpUtils.postString()
                .url("https://www.bookapp.example/zcdshmobile/?url=/home/check_play")
                .content(postr)
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onResponseBack(String response, int id) {


                        LogUtil.e("response_checkplay", response);

                        try {
                            // 防止data为空导致崩溃
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optJSONObject("data") == null) {
                                return;
                            }

                            CheckPlayBean checkPlayBean = new Gson().fromJson(response, CheckPlayBean.class);
                            try {
                                // Each field is read in its own try, so a missing one does not
                                // stop the other from being read.
                                isRead = checkPlayBean.getData().getIs_read();
                            } catch (Exception e) {

                            }


                            try {
                                isExchange = checkPlayBean.getData().getIs_exchange();
                            } catch (Exception e) {

                            }
                            LogUtil.e("MediaFragment_TX onResume 中的isExchange", isExchange + "");
                        } catch (JSONException e) {
                            // 解析失败时忽略
                        }
                    }

                    @Override
                    public void onErrorBack(Call call, Exception e, int id) {

                    }
                });


        if (isPause) {
            isPause = false;
            getNewTalk();
        }
    }


    /**
     * Reloads only after a successful login started by jumpToLogin. getData(true) takes the path
     * that leaves playback alone, and comments restart at page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AntData.LoginACtivityResult && requestCode == AntData.DakaReadingAvRequestLoginResult) {
            loadingLayoutRead.setStatus(LoadingLayout.Loading);

            getData(true);

            getNewTalk();

        }

    }


    /**
     * Resets the static whitchRead, so the next instance starts on the first panel unless its
     * arguments say otherwise.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        whitchRead = 1;
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtil.e("vlc", "run stop");
    }



    /**
     * Ticks are removed first, so no message touches the views after unbind. The current time is
     * saved before postListenTime so the open item is included, and times are posted only for a
     * logged-in user whose current player got past 0. Both players are stopped and focus released
     * before the views are unbound.
     */
    @Override
    public void onDestroyView() {


        mHandler.removeMessages(0);
        mHandler.removeMessages(70);
        mHandler.removeMessages(11);
        saveListenTime();
        if (Constants.isLogin(getContext())) {
            if (isYiqiduOrBandu == 0) {
                if (mCurrenTime > 0) {
                    postListenTime();
                }
            } else {
                if (mCurrenTime_1 > 0) {
                    postListenTime();
                }
            }
        }

        LogUtil.e("vlc", "run onDestroyView");
        if (mTxplayer != null) {

            mTxplayer.stopPlay(true);
            am.abandonAudioFocus(afChangeListener);

        }
        if (mTxplayer_1 != null) {
            LogUtil.e("vlc", "run onDestroyView11");
            mTxplayer_1.stopPlay(true);
            am_1.abandonAudioFocus(afChangeListener_1);
        }


        unbinder.unbind();
        super.onDestroyView();
    }


    /**
     * Marks the page as paused, so onResume reloads the comments.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MediaFragment_TX"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        isPause = true;
    }



    /**
     * Appends a page of comments and stores the server's total page count for the pull-up check.
     * The empty-state image shows while there are no comments. A reply without data or pagination
     * is ignored.
     */
    private void setViewDataTalk(DakaReadTalkData dakaReadTalkData) {
        if (dakaReadTalkData != null &&
                dakaReadTalkData.getData() != null &&
                dakaReadTalkData.getPaginated() != null) {
            totalpage = dakaReadTalkData.getPaginated().getTotalpage();
            list_talk.addAll(dakaReadTalkData.getData().getComment_list());
            if (list_talk.size() == 0) {
                img_no_linear.setVisibility(View.VISIBLE);
            } else {
                img_no_linear.setVisibility(View.GONE);

                dakaReadTalkRecyclerAdapter.notifyDataSetChanged();
            }
        }
    }



    /**
     * Handles every ButterKnife-bound click, dispatched by view id.
     */
    @OnClick({R.id.re_reading1, R.id.re_reading2, R.id.tv_rote_1, R.id.tv_rote, R.id.rela_select1, R.id.rela_select2, R.id.rela_select3, R.id.ed_talk, R.id.tv_report, R.id.tv_invite, R.id.imageView_last_read, R.id.imageView_next_read, R.id.imageView_start_read, R.id.imageView_last_read_1, R.id.imageView_next_read_1, R.id.imageView_start_read_1, R.id.tv_guanzhu, R.id.tv_collection,R.id.img_back,R.id.more_book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.more_book:

                Intent intent1=new Intent(getActivity(), BookListActivity.class);
                intent1.putExtra("book_id","");
                startActivity(intent1);

                break;
            // The two panel buttons set both whitchRead and isYiqiduOrBandu, keeping the static
            // panel choice and the mode in step. They switch views only and leave playback
            // running.
            case R.id.re_reading1:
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
            case R.id.re_reading2:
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
            case R.id.tv_rote_1:
                showPopwindowRote(mrote_1);
                break;
            case R.id.tv_rote:
                showPopwindowRote(mrote);
                break;
            // The first tab needs the network, unlike the other two.
            case R.id.rela_select1:
                setSelectState();
                tv_isselect1.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect1.setVisibility(View.VISIBLE);
                //获取当前网络状态
                if (PhoneUtils.getNetworkState(getActivity())) {
                    FragmentTransaction fragmentTransaction1 = fragmentManager.beginTransaction();
                    hideFragment(fragmentTransaction1);
                    if (bookContentFragment != null) {
                        fragmentTransaction1.show(bookContentFragment);
                    } else {
                        bookContentFragment = new BookContentFragment();
                        Bundle bundle1=new Bundle();
                        bundle1.putString("book_id",book_id);
                        bundle1.putString("ceo_id",ceo_id);
                        bookContentFragment.setArguments(bundle1);
                        fragmentTransaction1.add(R.id.dakareading_framelayout, bookContentFragment);

                    }
                    fragmentTransaction1.commit();

                }
                break;
            case R.id.rela_select2:
                setSelectState();
                tv_isselect2.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect2.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction2 = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction2);
                if (refereeFragment != null) {
                    fragmentTransaction2.show(refereeFragment);
                } else {
                    // Child fragments are created once, with the data known at that moment; later
                    // responses do not update their arguments.
                    refereeFragment = new RefereeFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("ceo_desc", ceo_desc);
                    refereeFragment.setArguments(bundle1);
                    fragmentTransaction2.add(R.id.dakareading_framelayout, refereeFragment);
                }
                fragmentTransaction2.commit();
                break;
            case R.id.rela_select3:
                setSelectState();
                tv_isselect3.setTextColor(getResources().getColor(R.color.tv_select));
                img_isselect3.setVisibility(View.VISIBLE);
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                hideFragment(fragmentTransaction);
                if (reasonFragment != null) {
                    fragmentTransaction.show(reasonFragment);
                } else {
                    reasonFragment = new ReasonFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book", book);
                    bundle.putSerializable("ceo_desc", ceo_desc);
                    reasonFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.dakareading_framelayout, reasonFragment);
                }
                fragmentTransaction.commit();
                break;
            case R.id.ed_talk:
                if (Constants.isLogin(getActivity())) {
                    // MyAppLication.is8848 picks the inline input bar; otherwise the popup editor
                    // is used.
                    if (MyAppLication.is8848){
                        talk_r1.setVisibility(View.VISIBLE);
                        r1.setVisibility(View.GONE);
                        ed_content.setFocusable(true);
                        ed_content.setFocusableInTouchMode(true);
                        ed_content.requestFocus();
                        ed_content.setSelection(ed_content.getText().length());
                        InputMethodManager imm = (InputMethodManager) this.ed_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(ed_content, 0);
                    }else {
                        showPopwindow(view);
                    }

                } else {
                    jumpToLogin();
                }
                break;
            // The inline send always posts a visible comment (isHide false) and clears the box at
            // once, before the reply arrives.
            case R.id.tv_report:
                if (TextUtils.isEmpty(ed_content.getText().toString().trim())) {
                    ToastUtils.showToast(context, "评论内容不能为空");
                    return;
                }
                postTalkContent(false, ed_content.getText().toString());
                ed_content.setText("");
                break;
            case R.id.tv_invite:
                if (Constants.isLogin(getActivity())) {
                    Intent intent=new Intent(getActivity(), ShareActivity.class);
                    intent.putExtra("book_id",book_id);
                    intent.putExtra("ceo_id",ceo_id);
                    intent.putExtra("goods_type","1");
                    startActivity(intent);
                } else {
                    jumpToLogin();
                }
                break;
            // Previous on the first player wraps from item 0 to the last item. Each move saves the
            // old time, restarts the player with the saved rate, updates the highlight and defers
            // the seek.
            case R.id.imageView_last_read:
                if (list_capital.size() > 0) {
                    if (capitalPosition > 0) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(capitalPosition - 1).getAudio_url());

                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                        capitalPosition--;
                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);

                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(list_capital.size() - 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        capitalPosition = list_capital.size() - 1;
                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);

                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }
                break;
            // Next wraps from the last item to item 0 and reports the new chapter_id to the host.
            case R.id.imageView_next_read:
                if (list_capital.size() > 0) {
                    if (capitalPosition < list_capital.size() - 1) {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(capitalPosition + 1).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                        chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                        capitalPosition = capitalPosition + 1;

                        chapterListener.getChapter_id(chapter_id);

                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);
                        seekToListenTime();
                    } else {
                        if (mTxplayer == null) {
                            return;
                        }
                        saveListenTime();
                        mTxplayer.stopPlay(true);
                        mTxplayer.setAutoPlay(true);
                        mTxplayer.setRate(mrote);
                        mTxplayerStartPlay(1, list_capital.get(0).getAudio_url());
                        imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                        capitalPosition = 0;
                        chapter_id = list_capital.get(0).getChapter_id();
                        chapterListener.getChapter_id(chapter_id);
                        reviewCapitalColor(isYiqiduOrBandu);

                        postCollection(3, isYiqiduOrBandu);

                        seekToListenTime();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }

                break;
            // Pauses the second player first. With an unknown duration, only isPlaying and the
            // icon flip. If the player is playing it pauses. From progress 0 it reloads or
            // resumes. Within 10 seconds of the end it restarts from 0, and otherwise it resumes
            // if the trial allows.
            case R.id.imageView_start_read:
                if (list_capital.size() > 0) {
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

                    if (mTxplayer.getDuration() <= 0) {
                        LogUtil.e("vlc", "getDuration" + mTxplayer.getDuration());
                        if (isPlaying) {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                        }
                        isPlaying = !isPlaying;
                    } else {
                        LogUtil.e("vlc", "start");
                        if (mTxplayer.isPlaying()) {
                            LogUtil.e("vlc", "run pause");
                            mTxplayer.pause();
                            mHandler.removeMessages(0);
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            if (mCurrenTime <= 0) {
                                LogUtil.e("vlc", "run start");
                                LogUtil.e("vlc", "time" + mCurrenTime);

                                if (mTxplayer.getDuration() <= 0) {
                                    mTxplayer.stopPlay(true);
                                    mTxplayer.setAutoPlay(true);
                                    mTxplayer.setRate(mrote);
                                    // A load that never produced a duration is started again from
                                    // the URL chosen by the mode.
                                    mTxplayerStartPlay(1, isYiqiduOrBandu == 1 ? list_books.get(booksPosition).getAudio_url() : list_capital.get(capitalPosition).getAudio_url());
                                    seekToListenTime();
                                } else {
                                    LogUtil.e("vlc", "length" + mTxplayer.getDuration());
                                    mTxplayer.resume();
                                }
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                                postCollection(3, isYiqiduOrBandu);
                            } else if ((mCurrenTime + 1) * 1000 >= mTxplayer.getDuration() * 1000 ||
                                    mTxplayer.getDuration() * 1000 - (mCurrenTime + 1) * 1000 < 10000) {
                                // Near-end example: duration 300 s with progress 292 gives 300000
                                // - 293000 = 7000, which is under 10000, so playback restarts;
                                // progress 200 leaves 99000 and resumes normally.
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer.seek(0);
                                mTxplayer.resume();
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);

                                postCollection(3, isYiqiduOrBandu);
                            } else {
                                if (!isContinuePlay()) {
                                    return;
                                }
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
            // Previous and next for the second player act only in mode 1; in mode 0 these buttons
            // do nothing.
            case R.id.imageView_last_read_1:
                if (isYiqiduOrBandu == 1) {
                    if (list_books.size() > 0) {
                        if (booksPosition > 0) {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2, list_books.get(booksPosition - 1).getAudio_url());

                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                            booksPosition--;
                            reviewCapitalColor(isYiqiduOrBandu);

                            postCollection(3, isYiqiduOrBandu);
                            seekToListenTime();
                        } else {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2, list_books.get(list_books.size() - 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(list_books.size() - 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition = list_books.size() - 1;
                            reviewCapitalColor(isYiqiduOrBandu);

                            postCollection(3, isYiqiduOrBandu);

                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }


                }
                break;
            case R.id.imageView_next_read_1:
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
                            mTxplayerStartPlay(2, list_books.get(booksPosition + 1).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(booksPosition + 1).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                            chapter_id = list_books.get(booksPosition + 1).getChapter_id();
                            booksPosition = booksPosition + 1;

                            chapterListener.getChapter_id(chapter_id);

                            reviewCapitalColor(isYiqiduOrBandu);
                            postCollection(3, isYiqiduOrBandu);
                            seekToListenTime();

                        } else {
                            if (mTxplayer_1 == null) {
                                return;
                            }
                            saveListenTime();
                            mTxplayer_1.stopPlay(true);
                            mTxplayer_1.setAutoPlay(true);
                            mTxplayer_1.setRate(mrote_1);
                            mTxplayerStartPlay(2, list_books.get(0).getAudio_url());
                            imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);

                            if (list_books != null && list_books.size() > 0) {
                                list_books.get(0).setIsPlaying(1);
                            }
                            dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            booksPosition = 0;
                            chapter_id = list_books.get(0).getChapter_id();
                            chapterListener.getChapter_id(chapter_id);
                            reviewCapitalColor(isYiqiduOrBandu);

                            postCollection(3, isYiqiduOrBandu);

                            seekToListenTime();
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "暂无播放内容");
                    }

                }
                break;
            // Mirrors the first start button for the second player, keeps the current item's
            // playing flag in step, and re-highlights the lists once the duration is known.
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
                    } else {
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
                                postCollection(3, isYiqiduOrBandu);
                            } else if ((mCurrenTime_1 + 1) * 1000 >= mTxplayer_1.getDuration() * 1000 ||
                                    mTxplayer_1.getDuration() * 1000 - (mCurrenTime_1 + 1) * 1000 < 10000) {
                                LogUtil.e("vlc", "run over restart");
                                mTxplayer_1.seek(0);
                                mTxplayer_1.resume();
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
                                if (list_books != null && list_books.size() > 0) {
                                    list_books.get(booksPosition).setIsPlaying(1);
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                                postCollection(3, isYiqiduOrBandu);
                            } else {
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
                        reviewCapitalColor(isYiqiduOrBandu);
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "暂无播放内容");
                }

                break;
            // Collection is toggled locally at once, both the icon and the is_collection flag,
            // while type 0 is posted; the reply does not change it back.
            case R.id.tv_collection:
                if (Constants.isLogin(getActivity())) {
                    postCollection(0, isYiqiduOrBandu);
                    if (isYiqiduOrBandu == 1) {
                        if (Integer.parseInt(list_books.get(booksPosition).getIs_collection()) == 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_books.get(booksPosition).setIs_collection("1");
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_books.get(booksPosition).setIs_collection("0");
                        }
                    } else {
                        if (Integer.parseInt(list_capital.get(capitalPosition).getIs_collection()) == 0) {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection_sele);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_capital.get(capitalPosition).setIs_collection("1");
                        } else {
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_tabbar_collection);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_collection.setCompoundDrawables(null, drawable, null, null);
                            list_capital.get(capitalPosition).setIs_collection("0");
                        }
                    }
                } else {
                    jumpToLogin();
                }

                break;
            // A like is sent only when the item is not yet liked. The icon and the count change
            // when the reply succeeds.
            case R.id.tv_guanzhu:
                if (Constants.isLogin(getActivity())) {
                    int isFocus = isYiqiduOrBandu == 1 ? Integer.parseInt(list_books.get(booksPosition).getIs_like()) :
                            Integer.parseInt(list_capital.get(capitalPosition).getIs_like());
                    if (isFocus == 0) {
                        postCollection(1, isYiqiduOrBandu);
                    }

                } else {
                    jumpToLogin();
                }

                break;
        }
    }


    /**
     * Stores the host callback that postExchangeBook calls on success.
     */
    public void setOnDuihuanListener(OnDuihuanListener onDuihuanListener) {
        this.onDuihuanListener = onDuihuanListener;
    }


    /**
     * Lets the host mark the book as unlocked with the same values postExchangeBook sets, without
     * a request and without touching playback.
     */
    public void setDuihuanResult() {
        isRead = 1;
        isExchange = 0;
    }


    /**
     * Receiver registered by registSreenStatusReceiver. On screen off it resumes the current
     * mode's player when that player is paused and the trial allows. Other broadcasts register a
     * call-state listener that pauses the player while the phone rings.
     */
    class ScreenStatusReceiver extends BroadcastReceiver {

        /**
         * Action strings compared with each broadcast; they equal the Intent.ACTION_SCREEN_ON and
         * Intent.ACTION_SCREEN_OFF values used in the filter.
         */
        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCREEN_ON.equals(intent.getAction())) { //开屏
                LogUtil.e("vlc", "SCREEN_ON");
            } else if (SCREEN_OFF.equals(intent.getAction())) {  //锁屏
                LogUtil.e("vlc", "SCREEN_OFF");
                if (isYiqiduOrBandu == 0) {
                    if (mTxplayer != null) {
                        if (isContinuePlay()) {
                            if (!mTxplayer.isPlaying()) {
                                LogUtil.e("vlc", "run play");
                                mTxplayer.resume();
                                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                            }
                        }
                    }
                } else {
                    if (mTxplayer_1 != null) {
                        if (isContinuePlay()) {
                            if (!mTxplayer_1.isPlaying()) {
                                LogUtil.e("vlc", "run play");
                                mTxplayer_1.resume();
                                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);

                                if (list_books != null) {
                                    if (list_books.size() > 0) {
                                        list_books.get(booksPosition).setIsPlaying(1);
                                    }
                                }
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);//监听手机设备的服务
                //监听电话状态
                if (telephonyManager != null) {
                    // A new PhoneStateListener is registered on each such broadcast, and only the
                    // ringing state is handled.
                    telephonyManager.listen(new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            switch (state) {
                                case TelephonyManager.CALL_STATE_RINGING://等待接电话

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

                                                if (list_books != null) {
                                                    if (list_books.size() > 0) {
                                                        list_books.get(booksPosition).setIsPlaying(0);
                                                    }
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


    /**
     * CacheListener callback; the body is empty, so cache reports have no effect.
     */
    @Override
    public void onCacheAvailable(File file, String s, int i) {

    }
}
