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
 * Fragment holding two Tencent VOD players. The unsuffixed fields serve the first and the "_1"
 * fields the second, each with its own video view, progress bar, seek bar, time labels, play
 * controls and audio manager. It also registers as a video-cache CacheListener.
 */
public class MediaFragment_TX extends Fragment implements CacheListener {

    /**
     * Handler message codes. The "_1" codes (70, 71) differ from the first player's (0, 1), so a
     * message's what tells which player it is for. A new code must not reuse any existing value.
     */
    private static final int SHOW_PROGRESS = 0;
    private static final int SHOW_PROGRESS_1 = 70;
    private static final int ON_LOADED = 1;
    private static final int ON_LOADED_1 = 71;
    private static final int HIDE_OVERLAY = 2;

    private TXVodPlayer mTxplayer;
    public Activity context;
    private AudioManager am;

    private int isYiqiduOrBandu;
    private int booksPosition;
    private int capitalPosition;
    private int page;
    private int count;
    private int totalpage;

    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;

    private CeoDescBean ceo_desc;
    private BookBean book;
    private FragmentManager fragmentManager;
    private BookContentFragment bookContentFragment;
    public ChapterListener chapterListener;
    private ReasonFragment reasonFragment;
    private RefereeFragment refereeFragment;
    private Unbinder unbinder;


    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    private boolean isShowAllTime;
    private boolean isShowAllTime_1;
    private boolean isPause;
    private int isRead;
    private int isExchange;
    private String ceo_id;
    private String book_id;
    private String chapter_id;
    private String book_name;


    /**
     * ButterKnife assigns these fields when the view is bound, so they must stay non-private and
     * non-final. They are null before binding and after unbind.
     */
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
     * Final with no initializer, so every constructor must assign it exactly once. The same holds
     * for TAG, the list fields, both play listeners and shareListener.
     */
    private final Handler mHandler;


    private float mrote;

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
     * These list references can never be replaced after construction. Refresh the contents by
     * clearing and adding, so anything holding a reference keeps seeing the same object.
     */
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    private final List<TalkBean> list_talk;
    private final List<DakaBooksBean> list_books;
    private final List<CapitalBean> list_capital;
    private final List<ListenTimePost.PeriodInfo> periodInfoList;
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

    private OnDuihuanListener onDuihuanListener;
    public int DKAlreadyListenCount=1;
    public int STAlreadyListenCount=1;
    public int NCOUNT=3;

    private float mrote_1;


    //停止的时间点
    private int mCurrenTime;
    private int mAllTime;
    /**
     * Second player's counterparts of mCurrenTime and mAllTime. Keep each pair in step with its
     * own player.
     */
    private int mCurrenTime_1;
    private int mAllTime_1;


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
    private ScreenStatusReceiver mScreenStatusReceiver;
    /**
     * Second player. Its state lives in the "_1" fields (isPlaying_1, mrote_1, afChangeListener_1,
     * am_1), so changes to one player's handling usually need the matching "_1" field updated too.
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
    private boolean isPlaying;
    private boolean isPlaying_1;
    private final ITXVodPlayListener mPlayVodListener;
    private final ITXVodPlayListener mSTPlayVodListener;
    /**
     * Static, so one value is shared by every instance and outlives any single fragment. It starts
     * at 1 once per process, not per fragment.
     */
    public static int whitchRead =1;

    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioManager.OnAudioFocusChangeListener afChangeListener_1;
    private AudioManager am_1;
    private final UMShareListener shareListener;
    InputFilter emojiFilter;


    /**
     * Callback with a single no-argument method, held in onDuihuanListener. That field is null
     * until assigned, so callers must check before invoking it.
     */
    public interface OnDuihuanListener {

        void onDuihuan();
    }
}
