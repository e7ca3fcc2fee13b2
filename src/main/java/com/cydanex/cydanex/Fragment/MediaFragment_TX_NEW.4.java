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
 * Fragment with two audio players, one per section, each with its own list, seek bar, play button
 * and focus listener.
 */
public class MediaFragment_TX_NEW extends Fragment implements CacheListener {
    /**
     * Static, so the last fragment to run init sets it for every instance: 1 for type 1, 2 for
     * type 5.
     */
    public static  int whitchRead = 1;
    private final List<CapitalBean> list_capital;
    public Activity context;
    @BindView(R.id.daka_linearLayout)
    LinearLayout daka_linearLayout;

    @BindView(R.id.shutong_linearLayout)
    LinearLayout shutong_linearLayout;
    private FragmentManager fragmentManager;
    @BindView(R.id.loadingLayout_read)
    LoadingLayout loadingLayoutRead;
    private AudioManager am;
    private AudioManager am_1;
    private AudioManager.OnAudioFocusChangeListener afChangeListener, afChangeListener_1;
    @BindView(R.id.imageView_avatar_read)
    RoundedImageView imageView_avatar_read;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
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
    @BindView(R.id.imageView_avatar_read_1)
    RoundedImageView imageView_avatar_read_1;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.sb_video)
    SeekBar sbVideo;
    @BindView(R.id.sb_video_1)
    SeekBar sbVideo_1;
    @BindView(R.id.dakaread_scroll)
    ScrollBottomScrollView dakaread_scroll;
    @BindView(R.id.r1)
    RelativeLayout r1;
    @BindView(R.id.talk_r1)
    RelativeLayout talk_r1;
    @BindView(R.id.ed_talk)
    EditText ed_talk;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.video_view)
    TXCloudVideoView mView;
    @BindView(R.id.video_view_1)
    TXCloudVideoView mView_1;
    @BindView(R.id.img_no_linear)
    LinearLayout img_no_linear;
    private PopupWindow popupWindow;
    private int page;
    private int count;
    private int totalpage;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private DakaReadYiQiDuRecyclerAdapter dakaReadYiQiDuRecyclerAdapter;
    private DakaReadCeoRecyclerAdapter dakaReadCeoRecyclerAdapter;
    private DakaReadTalkRecyclerAdapter dakaReadTalkRecyclerAdapter;
    private CeoDescBean ceo_desc;
    private  String book_id;
    private String ceo_id;
    private   String chapter_id;
    private int capitalPosition;
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    private DakaReadBookRecyclerAdapter dakaReadBookRecyclerAdapter;
    private  final  List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    private  final List<TalkBean> list_talk;
    private  final List<DakaBooksBean> list_books;
    /**
     * 0 means the first list and mTxplayer are active, 1 means the second list and mTxplayer_1.
     */
    private int isYiqiduOrBandu;
    private int booksPosition;
    private TXVodPlayer mTxplayer;
    private float mrote;
    private TXVodPlayer mTxplayer_1;
    private float mrote_1;
    public ChapterListener chapterListener;
    InputFilter emojiFilter ;
    private boolean isPlaying;
    /**
     * Message 0 is tied to mTxplayer and message 70 to mTxplayer_1; each pause removes only its
     * own.
     */
    private final Handler mHandler;
    private final ITXVodPlayListener mPlayVodListener;
    private final ITXVodPlayListener mSTPlayVodListener;

    /**
     * Sets up lists, players, audio focus and input handlers; views must be bound and context set
     * before it runs.
     */
    private void init() {
        if (getArguments() != null) {
            int type = getArguments().getInt("type");
            // Type 1 selects the first section and player, type 5 the second; any other type
            // leaves visibility, isYiqiduOrBandu and whitchRead as they were.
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
            book_id = getArguments().getString("book_id");
            ceo_id = getArguments().getString("ceo_id");
            // A missing or empty chapter_id keeps the previous value, which is null on a fresh
            // fragment.
            if(getArguments().getString("chapter_id") != null && getArguments().getString("chapter_id").length() > 0){
                chapter_id = getArguments().getString("chapter_id");
            }

        }
        //状态机:加载中
        loadingLayoutRead.setLoadingPage(R.layout.define_loading_page).setEmptyText("暂无报告数据")
                .setErrorText("网络异常").setNoNetworkText("").setErrorImage(R.mipmap.error)
                .setErrorTextSize(16).setReloadButtonText("点我重新加载哦");
        loadingLayoutRead.setStatus(4);

        loadingLayoutRead.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retries all three loads with the current page and count, not from the first
                // page.
                getData(false);
                getLikeData();
                getTalkData(page, count);
                loadingLayoutRead.setStatus(4);
            }
        });

        fragmentManager = getChildFragmentManager();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_yiqidu.setLayoutManager(mLinearLayoutManager);
        dakaReadYiQiDuRecyclerAdapter = new DakaReadYiQiDuRecyclerAdapter(getActivity(), list_capital);
        recycler_yiqidu.setAdapter(dakaReadYiQiDuRecyclerAdapter);
        // Nested scrolling is off so this list moves with the outer ScrollView instead of
        // scrolling on its own.
        recycler_yiqidu.setHasFixedSize(true);
        recycler_yiqidu.setNestedScrollingEnabled(false);
        dakaReadYiQiDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ceo_desc must already be loaded before any item in this list is clicked.
                GlideUtil.load(getActivity(),ceo_desc.getHeadimg(),imageView_avatar_read);
                // Runs before isYiqiduOrBandu and capitalPosition change, so it still sees the
                // item that was playing before this click.
                saveListenTime();
                isYiqiduOrBandu = 0;
                // Only one player plays at a time: picking a first-list item pauses the second
                // player and clears its playing mark.
                if(mTxplayer_1 != null){
                    if(mTxplayer_1.isPlaying()) {
                        mTxplayer_1.pause();
                        // Handler message 70 belongs to mTxplayer_1 and message 0 to mTxplayer;
                        // removing it with the pause keeps that player's scheduled work from
                        // running while paused.
                        mHandler.removeMessages(70);
                        imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);
                        /***Ui***/
                        if(list_books != null && list_books.size() > 0){
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                    }
                }
                capitalPosition = position;
                reviewCapitalColor(isYiqiduOrBandu);
                // The old stream is stopped, and autoplay and rate are set before the new URL
                // starts, so the saved speed applies from the first frame.
                mTxplayer.stopPlay(true);
                mTxplayer.setAutoPlay(true);
                mTxplayer.setRate(mrote);
                mTxplayerStartPlay(1,list_capital.get(capitalPosition).getAudio_url());
                chapter_id = list_capital.get(capitalPosition).getChapter_id();
                // chapterListener must be set before any list item is clicked.
                chapterListener.getChapter_id(chapter_id);
                imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                /****收藏****/
                postCollection(3,isYiqiduOrBandu);
                // Posted so the scroll runs after the layout pass, bringing the player at the top
                // into view.
                dakaread_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        dakaread_scroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                // Called after the new position and player are set, so it applies to the item just
                // picked.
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
        dakaReadBanDuRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Glide.with(getActivity()).load(R.mipmap.img_xst1).asBitmap().into(imageView_avatar_read_1);
                // Runs before isYiqiduOrBandu and booksPosition change, so it still sees the
                // previous selection.
                saveListenTime();
                isYiqiduOrBandu = 1;
                booksPosition = position;
                 // Mirror of the first list: picking a book pauses the first player and drops its
                 // message 0.
                 if(mTxplayer != null) {
                     if (mTxplayer.isPlaying()) {
                         mTxplayer.pause();
                         mHandler.removeMessages(0);
                         imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                     }
                 }
                mTxplayer_1.stopPlay(true);
                mTxplayer_1.setAutoPlay(true);
                mTxplayer_1.setRate(mrote_1);
                mTxplayerStartPlay(2,list_books.get(booksPosition).getAudio_url());

                chapter_id = list_books.get(booksPosition).getChapter_id();
                chapterListener.getChapter_id(chapter_id);
                /****Ui***/
                reviewCapitalColor(isYiqiduOrBandu);
                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);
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
        dakaReadCeoRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ReadingActivity.class);
                intent.putExtra("book_id", list_ceolike.get(position).getBook_id());
                intent.putExtra("ceo_id", list_ceolike.get(position).getCeo_id());
                startActivity(intent);                                          // 启动目标Activity
                // finish() only schedules the activity's end, so the browse record below is still
                // written.
                getActivity().finish();
                DBUtil.setBrowseRecordsData(list_ceolike.get(position), "1");
            }
        });
        // Unfocusable, so touching it does not raise the keyboard or take input itself.
        ed_talk.setFocusable(false);
        LinearLayoutManager mLinearLayoutManager_talk = new LinearLayoutManager(getActivity());
        mLinearLayoutManager_talk.setOrientation(LinearLayoutManager.VERTICAL);
        // Empty talk list shows the placeholder; this reflects the list only at init time.
        if (list_talk.size() == 0) {
            img_no_linear.setVisibility(View.VISIBLE);
        } else {
            img_no_linear.setVisibility(View.GONE);
        }
        recycler_talk.setLayoutManager(mLinearLayoutManager_talk);
        // The adapter receives the ids as they are now; later reassigning chapter_id in this
        // fragment does not change what it was given.
        dakaReadTalkRecyclerAdapter = new DakaReadTalkRecyclerAdapter(getActivity(), list_talk, ceo_id, chapter_id);
        recycler_talk.setAdapter(dakaReadTalkRecyclerAdapter);
        // Refresh is pulled from the end, so this listener loads older pages rather than reloading
        // the top.
        recycler_talk.setRefreshMode(Mode.PULL_FROM_END);
        recycler_talk.isUserScroll = false;
        recycler_talk.setNestedScrollingEnabled(false);
        dakaReadTalkRecyclerAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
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
                // Loads the next page only while page is below totalpage; with page 3 of 3 the
                // footer is marked complete and no request is made.
                if((page) < totalpage) {
                    page = page + 1;
                    getTalkData(page, count);
                }else{
                    recycler_talk.setFooterComplete();
                }

            }
        });

        dakaread_scroll.registerOnScrollViewScrollToBottom(new ScrollBottomScrollView.OnScrollBottomListener() {

                @Override
                public void srollToBottom() {
                    // The lists scroll inside the outer ScrollView with nested scrolling off, so
                    // reaching its bottom is what triggers the talk list's load-more.
                    recycler_talk.refreshDown();
                }
            });
        am = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        am_1 = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                // A transient loss only pauses, and GAIN and ducking only log, so playback never
                // resumes on its own after focus returns.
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
                    LogUtil.e("audioFocus", "LOSS");
                    // On permanent loss focus is given up before pausing; playing again has to
                    // request it anew.
                    am.abandonAudioFocus(afChangeListener);
                    if(mTxplayer.isPlaying()) {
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
                        // Besides pausing, the second player also clears the item's playing mark
                        // and refreshes the list so the row icon matches.
                        if(list_books != null && list_books.size() > 0){
                            list_books.get(booksPosition).setIsPlaying(0);
                        }
                        dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    LogUtil.e("audioFocus", "GAIN");

                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    LogUtil.e("audioFocus", "LOSS");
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
        mTxplayer.setPlayerView(mView);
        mTxplayer.setVodListener(mPlayVodListener);
        mTxplayer.enableHardwareDecode(true);
        new TXVodPlayer(getActivity());
        LogUtil.e("---111", "---111");
        LogUtil.e("---222", "---222");
        mTxplayer_1 = new TXVodPlayer(getActivity());
        mTxplayer_1.setPlayerView(mView_1);
        mTxplayer_1.setVodListener(mSTPlayVodListener);
        mTxplayer_1.enableHardwareDecode(true);

        sbVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    if(mTxplayer != null) {
                        // A duration of zero or less means nothing seekable is loaded, so the drag
                        // is undone and the button goes back to the play icon.
                        if (mTxplayer.getDuration() <= 0) {
                            LogUtil.e("vlc", "getDuration seekbar" + mTxplayer.getDuration());
                            seekBar.setProgress(0);
                            imageView_start_read.setBackgroundResource(R.mipmap.ic_play);
                        } else {
                            LogUtil.e("seekbar", progress + "");
                            // The bar's progress is divided by 1000 with integer division before
                            // seeking, so sub-second precision is dropped: a progress of 65400
                            // seeks to 65.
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
                            // Same integer division as the first bar: a progress of 65400 seeks to
                            // 65, and the bar item is marked playing again after the seek.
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

        // Needs context set before init runs, since its window's decor view is watched.
        new SoftKeyboardStateHelper(context.getWindow().getDecorView())
                .addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
                    @Override
                    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                    }

                    @Override
                    public void onSoftKeyboardClosed() {
                        // Closing the keyboard ends comment editing: the popup goes and the normal
                        // bar r1 returns in place of talk_r1.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        talk_r1.setVisibility(View.GONE);
                        r1.setVisibility(View.VISIBLE);
                    }
                });

        // Filters run in array order: the emoji filter first, then the 250-character cap.
        ed_content.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(250)});
    }

}
