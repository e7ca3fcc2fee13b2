package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.danikula.videocache.CacheListener;
import com.zallerio.recyclerlibrary.Mode;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.weavey.loading.lib.LoadingLayout;
import com.cydanex.cydanex.Activity.BookListActivity;
import com.cydanex.cydanex.Activity.ReadingActivity;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadBookRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadCeoRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadTalkRecyclerAdapter;
import com.cydanex.cydanex.Adapter.DakaReadYiQiDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.CeoDescBean;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.ScrollBottomScrollView;
import com.cydanex.cydanex.CustomView.SoftKeyboardStateHelper;
import com.cydanex.cydanex.Listener.ChapterListener;
import com.cydanex.cydanex.Listener.OnRecyclerItemClickListener;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.GlideUtil;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.db.DBUtil;
import java.util.List;

/**
 * Reading screen with two Tencent VOD players: mTxplayer for the 一起读 list and mTxplayer_1 for the
 * 伴读 list. Selecting a row in one list pauses the other player, so only one plays at a time.
 */
public class MediaFragment_TX extends Fragment implements CacheListener {


    public Activity context;
    private PopupWindow popupWindow;

    private int booksPosition;
    /**
     * This is static, so it is shared by every instance and keeps the last value set, even when a
     * later fragment gets a type other than 1 or 5.
     */
    public static int whitchRead = 1;//1表示一起读  2表示伴读
    /**
     * The numbering differs from whitchRead: type 1 gives isYiqiduOrBandu 0 and whitchRead 1, and
     * type 5 gives 1 and 2.
     */
    private int count, page, totalpage, isYiqiduOrBandu;//  0表示一起读  1表示伴读
    private String book_id, ceo_id, chapter_id;

    private AudioManager.OnAudioFocusChangeListener afChangeListener;
    private AudioManager.OnAudioFocusChangeListener afChangeListener_1;
    private AudioManager am;
    private AudioManager am_1;
    private CeoDescBean ceo_desc;
    public ChapterListener chapterListener;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;
    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;
    @BindView(R.id.dakaread_scroll)
    ScrollBottomScrollView dakaread_scroll;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.ed_talk)
    EditText ed_talk;
    private FragmentManager fragmentManager;
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    private TXVodPlayer mTxplayer;
    private TXVodPlayer mTxplayer_1;
    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    @BindView(R.id.video_view_1)
    TXCloudVideoView mView_1;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.recycler_bandu)
    RecyclerView recycler_bandu;
    @BindView(R.id.recycler_book)
    RecyclerView recycler_book;
    @BindView(R.id.recycler_like)
    RecyclerView recycler_like;
    @BindView(R.id.recycler_talk)
    PullToRefreshRecyclerView recycler_talk;
    @BindView(R.id.recycler_yiqidu)
    RecyclerView recycler_yiqidu;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.sb_video_1)
    SeekBar sbVideo_1;
    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    private int capitalPosition;
    private final List<CapitalBean> list_capital;
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    private final List<TalkBean> list_talk;
    private final List<DakaBooksBean> list_books;
    /**
     * Playback speeds for the two players. Each is reapplied with setRate whenever a new track
     * starts.
     */
    private float mrote;
    private float mrote_1;
    private boolean isPlaying;
    private final ITXVodPlayListener mPlayVodListener;
    private final ITXVodPlayListener mSTPlayVodListener;
    InputFilter emojiFilter;

    private final Handler mHandler;


    /**
     * Wires the lists, players, audio focus and input. The views must be bound and context set
     * before this runs, because both are dereferenced here.
     */
    private void init() {
        // Only type 1 and type 5 change the mode and layout. Any other type leaves the defaults
        // and shows both layouts as inflated.
        if (getArguments() != null) {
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
            // chapter_id is only taken when it is non-empty, so an empty argument does not
            // overwrite a value already held.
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
        // The reload path below requests the main data, the like lists and the comments again,
        // using the current page and count.
        loadingLayoutRead.setStatus(LoadingLayout.Loading);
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
        dakaReadYiQiDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ceo_desc must already be loaded before a row can be tapped, because it is
                // dereferenced here.
                GlideUtil.load(getActivity(), ceo_desc.getHeadimg(), imageView_avatar_read);//logo
                // The listen position of the outgoing track is saved before the switch.
                // seekToListenTime runs last, after the new track has started.
                saveListenTime();
                isYiqiduOrBandu = 0;//选择一起读的时候
                // The 伴读 player is paused so both players never play together. Its row flag and
                // its handler message 70 are cleared with it.
                if (mTxplayer_1 != null) {
                    if (mTxplayer_1.isPlaying()) {
                        mTxplayer_1.pause();
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        if (list_books != null && list_books.size() > 0) {
                            // booksPosition still points at the last 伴读 row tapped, so that row is
                            // the one marked not playing.
                            list_books.get(booksPosition).setIsPlaying(0);//取消选择
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();//刷新页面

                    }
                }
                capitalPosition = position;
                reviewCapitalColor(isYiqiduOrBandu);
                //中断上一次播放
                mTxplayer.stopPlay(true);
                mTxplayer.setAutoPlay(true);
                mTxplayer.setRate(mrote);
                mTxplayerStartPlay(1, list_capital.get(capitalPosition).getAudio_url());
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
                // The host is told the new chapter so it follows the track now playing.
                // chapterListener must be set before any tap.
                chapterListener.getChapter_id(chapter_id);
                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                postCollection(3, isYiqiduOrBandu);
                // Posted so the scroll to the top runs after the current layout pass and is not
                // undone by the list refresh.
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
        dakaReadBanDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
                saveListenTime();
                isYiqiduOrBandu = 1;//选择伴读的时候
                booksPosition = position;
                //中断一起读播放
                if (mTxplayer != null) {
                    if (mTxplayer.isPlaying()) {
                        mTxplayer.pause();
                        // Message 0 belongs to mTxplayer, the same way 70 belongs to mTxplayer_1.
                        // It is removed whenever that player pauses.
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
                // This runs after isYiqiduOrBandu is set to 1, so the highlight follows the 伴读
                // list.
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
                intent.putExtra("book_id", list_booklike.get(position).getBook_id());
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager_like = new LinearLayoutManager(getActivity());
        linearLayoutManager_like.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_like.setLayoutManager(linearLayoutManager_like);
        dakaReadCeoRecyclerAdapter = new DakaReadCeoRecyclerAdapter(getActivity(), list_ceolike);
        recycler_like.setAdapter(dakaReadCeoRecyclerAdapter);
        dakaReadCeoRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ReadingActivity.class);
                intent.putExtra("book_id", list_ceolike.get(position).getBook_id());
                intent.putExtra("ceo_id", list_ceolike.get(position).getCeo_id());
                startActivity(intent);
                // This screen is closed so the new ReadingActivity replaces it instead of stacking
                // on top of it.
                getActivity().finish();
                DBUtil.setBrowseRecordsData(list_ceolike.get(position), "1");//插入最近访问
            }
        });

        ed_talk.setFocusable(false);//不让它获取焦点
        LinearLayoutManager linearLayoutManager_talk = new LinearLayoutManager(getActivity());
        linearLayoutManager_talk.setOrientation(LinearLayoutManager.VERTICAL);
        // The empty-state view reflects list_talk only as it is at this moment.
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
        }
        recycler_talk.setLayoutManager(linearLayoutManager_talk);
        // The adapter receives the current ceo_id and chapter_id strings. Later reassignments of
        // these fields do not reach it.
        dakaReadTalkRecyclerAdapter = new DakaReadTalkRecyclerAdapter(getActivity(), list_talk, ceo_id, chapter_id);
        recycler_talk.setAdapter(dakaReadTalkRecyclerAdapter);
        // Paging is done by loading more at the end. Nested scrolling is off because the list sits
        // inside dakaread_scroll and does not scroll on its own.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.isUserScroll = false;
        recycler_talk.setNestedScrollingEnabled(false);
        dakaReadTalkRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Constants.isLogin(getActivity())) {
                    // Adapter positions are one ahead of list_talk, so index position - 1 is the
                    // tapped comment. Comments whose re_id is 1 are not sent on click.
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

        recycler_talk.setOnPullDownToRefreshListener(new PullToRefreshRecyclerView.OnPullDownToRefreshListener() {
            @Override
            public void onRefresh() {
                // page is pre-incremented, so it already holds the page being requested. Once page
                // reaches totalpage, the footer shows that nothing more is left.
                if (page < totalpage) {//分页加载
                    getTalkData(++page, count);
                } else {
                    recycler_talk.setFooterComplete();//显示没有更多
                }
            }
        });

        // The inner list does not scroll on its own, so reaching the bottom of the outer
        // ScrollView triggers its load-more instead.
        dakaread_scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {
            @Override
            public void srollToBottom() {
                recycler_talk.refreshDown();
            }
        });

        // Each player has its own AudioManager handle and focus listener. Each listener pauses and
        // abandons focus only for its own player.
        am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);//AUDIO_MANAGER  获得实例
        am_1 = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);//AUDIO_MANAGER  获得实例

        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

                // A transient loss only pauses. GAIN does not resume, so playback stays paused
                // until the user presses play. Ducking is logged and playback continues unchanged.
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
                    // On a permanent loss the focus request is given up, so no further callbacks
                    // are expected for this listener.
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

        afChangeListener_1 = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

                if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    LogUtil.e("audioFocus", "TRANSIENT");
                    // Besides the player and button, the 伴读 row flag is cleared and the list
                    // refreshed, so the row no longer shows as playing.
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

        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (mTxplayer != null) {
                        // With no duration loaded, a drag cannot be mapped to a position, so the
                        // bar snaps back to 0 and the button shows play.
                        if (mTxplayer.getDuration() <= 0) {
                            LogUtil.e("vlc", "getDuration seekbar" + mTxplayer.getDuration());
                            seekBar.setProgress(0);
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);//播放
                            return;
                        }
                        LogUtil.e("seekbar", progress + "");
                        // Progress is treated as milliseconds and integer-divided to whole
                        // seconds, so 65432 seeks to second 65. After seeking, playback resumes
                        // even if it was paused.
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

        sbVideo_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if (mTxplayer_1 != null) {
                        // Same rule as the first bar, but the 伴读 row flag is also kept in step
                        // with the play state.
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

        // This uses the host Activity's decor view, so context must be attached before init runs.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(context.getWindow().getDecorView());
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // When the keyboard closes, the popup is dismissed and the comment bar is swapped
                // back to the normal bar.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                talk_r1.setVisibility(View.GONE);
                r1.setVisibility(View.VISIBLE);
            }
        });
        // emojiFilter runs first, then input is capped at 250 characters.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
    }
}
