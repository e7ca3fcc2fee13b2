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

/**
 * Holds two parallel playback sets: unsuffixed fields and fields ending in _1. Each set has its
 * own TXCloudVideoView, TXVodPlayer, seek bar, time labels, progress and audio-focus state, so a
 * change to one set usually needs the same change in the other.
 */
public class MediaFragment_TX_NEW extends Fragment implements CacheListener {

    @BindView(R.id.dakareading_framelayout)
    FrameLayout dakareading_framelayout;
    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    @BindView(R.id.video_view_1)
    TXCloudVideoView mView_1;

    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;
    @BindView(R.id.textView_nameChapter_read)
    TextView textView_nameChapter_read;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;

    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    @BindView(R.id.textView_startTime_read_1)
    TextView textView_startTime_read_1;
    @BindView(R.id.textView_nameChapter_read_1)
    TextView textView_nameChapter_read_1;
    @BindView(R.id.sb_video_1)
    SeekBar sbVideo_1;

    @BindView(R.id.dakaread_scroll)
    ScrollBottomScrollView dakaread_scroll;
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;
    @BindView(R.id.recycler_like)
    RecyclerView recycler_like;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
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
    @BindView(R.id.tv_isselect1)
    TextView tv_isselect1;
    @BindView(R.id.tv_isselect2)
    TextView tv_isselect2;
    @BindView(R.id.tv_isselect3)
    TextView tv_isselect3;
    @BindView(R.id.rela_select1)
    RelativeLayout rela_select1;
    @BindView(R.id.rela_select2)
    RelativeLayout rela_select2;
    @BindView(R.id.rela_select3)
    RelativeLayout rela_select3;
    @BindView(R.id.recycler_book)
    RecyclerView recycler_book;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;
    @BindView(R.id.more_book)
    TextView more_book;
    @BindView(R.id.recycler_bandu)
    RecyclerView recycler_bandu;
    @BindView(R.id.recycler_yiqidu)
    RecyclerView recycler_yiqidu;
    @BindView(R.id.img_isselect1)
    TextView img_isselect1;
    @BindView(R.id.img_isselect2)
    TextView img_isselect2;
    @BindView(R.id.img_isselect3)
    TextView img_isselect3;
    @BindView(R.id.imageView_last_read)
    ImageView imageView_last_read;
    @BindView(R.id.imageView_next_read)
    ImageView imageView_next_read;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.tv_rote)
    TextView tv_rote;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    @BindView(R.id.tv_bottom1)
    TextView tv_bottom1;
    @BindView(R.id.tv_bottom2)
    TextView tv_bottom2;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.ed_talk)
    EditText ed_talk;
    @BindView(R.id.imageView_last_read_1)
    ImageView imageView_last_read_1;
    @BindView(R.id.imageView_next_read_1)
    ImageView imageView_next_read_1;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.bar_1)
    ProgressBar bar_1;
    @BindView(R.id.re_reading1)
    RelativeLayout re_reading1;
    @BindView(R.id.re_reading2)
    RelativeLayout re_reading2;
    @BindView(R.id.re_recy1)
    RelativeLayout re_recy1;
    @BindView(R.id.re_recy2)
    RelativeLayout re_recy2;
    @BindView(R.id.rela_result)
    RelativeLayout rela_result;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_rote_1)
    TextView tv_rote_1;

    private Unbinder unbinder;

    private BookContentFragment bookContentFragment;
    private RefereeFragment refereeFragment;
    private ReasonFragment reasonFragment;

    private FragmentManager fragmentManager;
    public Activity context;
    private boolean isPause;
    private ScreenStatusReceiver mScreenStatusReceiver;

    private String buy_good_books_url = "";
    public int DKAlreadyListenCount = 1;
    public int STAlreadyListenCount = 1;
    public int NCOUNT = 3;

    private String ceo_id;
    //书本id
    private String book_id;
    /**
     * This is static, so every instance of this fragment shares the value and it outlives any
     * single instance. It starts at 1.
     */
    public static int whitchRead = 1;

    /**
     * These message codes are 0, 1, 2, 70 and 71, all distinct. Keep any new code distinct from
     * them, since two equal codes cannot be told apart.
     */
    private static final int ON_LOADED = 1;
    private static final int ON_LOADED_1 = 71;
    //更新chapter的listener
    public ChapterListener chapterListener;
    //当前章节下标
    private int capitalPosition;
    private int page;
    private int count;
    private int totalpage;
    private String chapter_id;
    private BookBean book;
    /**
     * These lists are final with no initializer. Java requires each one to be assigned exactly
     * once before construction finishes, and the reference never changes afterwards. Reloads must
     * therefore clear and refill the list itself, so adapters holding the same list see the
     * change.
     */
    private final List<CapitalBean> list_capital;
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    private final List<TalkBean> list_talk;
    private final List<DakaBooksBean> list_books;
    private CeoDescBean ceo_desc;
    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;

    private final static int SHOW_PROGRESS = 0;
    private final static int SHOW_PROGRESS_1 = 70;
    private final static int HIDE_OVERLAY = 2;

    private int isYiqiduOrBandu;

    private int booksPosition;

    /**
     * There is one period list per mode. Entries for the two modes must go to their own list and
     * not be mixed.
     */
    private final List<ListenTimePost.PeriodInfo> periodInfoList;
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;

    /**
     * This is final like the lists above. It is assigned once during construction and cannot be
     * replaced later.
     */
    private final Handler mHandler;
    private final String TAG;

    private PopupWindow popupWindow;
    private int isRead;
    private int isExchange;
    private boolean isPlaying;//正在播放
    private boolean isPlaying_1;//正在播放

    private float mrote;
    private float mrote_1;
    private int mCurrenTime;
    private int mCurrenTime_1;
    private int mAllTime;
    private int mAllTime_1;
    private boolean isShowAllTime;
    private boolean isShowAllTime_1;

    private TXVodPlayer mTxplayer;
    private TXVodPlayer mTxplayer_1;

    /**
     * Audio focus is released by listener identity. Each player must abandon focus with the same
     * listener instance it used to request it, or the request stays active.
     */
    private AudioManager am;
    private AudioManager am_1;
    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioManager.OnAudioFocusChangeListener afChangeListener_1;

    private String book_name;

    private PopupWindow popupWindow1;

    private String edtiContent;

    InputFilter emojiFilter;

    /**
     * There is one play listener per player. Each is final and assigned once during construction.
     */
    private final ITXVodPlayListener mPlayVodListener;
    private final ITXVodPlayListener mSTPlayVodListener;

    private final UMShareListener shareListener;

    /**
     * Holds at most one callback at a time. Setting a new one replaces the previous one.
     */
    private OnDuihuanListener onDuihuanListener;

    /**
     * Single callback with no arguments. The implementer learns only that the event happened, not
     * any details about it.
     */
    public interface OnDuihuanListener {
        void onDuihuan();
    }
}
