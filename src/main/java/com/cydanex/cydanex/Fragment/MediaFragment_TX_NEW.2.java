package com.cydanex.cydanex.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.danikula.videocache.CacheListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.CapitalBean;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Bean.TalkBean;
import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.Listener.ChapterListener;
import com.cydanex.cydanex.PostBean.ListenTimePost;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.Utils.ToastUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Hosts two independent Tencent VOD players. mTxplayer plays list_capital (点读) and mTxplayer_1
 * plays list_books (书童). Each player has its own listener, position, rate, timing fields, tick
 * messages and periodInfo list.
 */
public class MediaFragment_TX_NEW extends Fragment implements CacheListener {
    //本地引用
    public Activity context;
    //监听章节接口
    public ChapterListener chapterListener;
    //播放进度条
    @BindView(R.id.bar)
    ProgressBar bar;
    //播放按钮
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    //显示总时长
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    //显示已经播放的时间
    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;

    //播放进度条
    @BindView(R.id.bar_1)
    ProgressBar bar_1;
    //播放按钮
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    //显示总时长
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    //显示已经播放的时间
    @BindView(R.id.textView_startTime_read_1)
    TextView textView_startTime_read_1;
    //点读已连续收听的轮数
    public int DKAlreadyListenCount = 1;
    //书童已连续收听的轮数
    public int STAlreadyListenCount = 1;
    //每连续收听多少轮弹窗提示一次
    public int NCOUNT = 3;
    //打印log
    private final String TAG = "MediaFragment_TX";
    private TXVodPlayer mTxplayer;//声明播放器
    private TXVodPlayer mTxplayer_1;//声明播放器
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. All
     * messages and UI updates therefore run on that thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 refreshes the first player's progress every 1000 ms for as long as
                    // isContinuePlay() holds. Message 1 starts that loop. Messages 70 and 71 do
                    // the same for the second player.
                    setOverlayProgress();
                    if (!isContinuePlay())
                        break;
                    mHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    mHandler.sendEmptyMessage(0);
                    break;
                // Message 11 applies the saved rate and total duration to each player that exists
                // and has a bound view. seekToListenTime is called once per such player, so it can
                // run twice.
                case 11:
                    if (mTxplayer != null) {
                        if (textView_AllTime_read != null) {
                            mTxplayer.setRate(mrote);//设置播放倍速
                            // getDuration() is cast to int before the multiply, so whole seconds
                            // become milliseconds and any fraction is dropped. For example, 12.7
                            // becomes 12, which gives 12000.
                            mAllTime = (int) mTxplayer.getDuration() * 1000;
                            seekToListenTime();//去跳转
                        }
                    }
                    if (mTxplayer_1 != null) {
                        if (textView_AllTime_read_1 != null) {
                            mTxplayer_1.setRate(mrote_1);//设置播放倍速
                            mAllTime_1 = (int) mTxplayer_1.getDuration() * 1000;
                            seekToListenTime();//去跳转
                        }
                    }
                    break;
                case 70:
                    setShuTongOverlayProgress();
                    if (!isContinuePlay())
                        break;
                    mHandler.sendEmptyMessageDelayed(70, 1000);
                    break;
                case 71:
                    mHandler.sendEmptyMessage(70);
                    break;

            }
        }
    };

    {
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
        // Page size for list requests. Page counting starts at 1.
        count = 10;
        totalpage = 0;
        book_id = "";//单书分类(商城图书列表)
        ceo_id = "";//作者id(商城推荐学党课图片列表)
        chapter_id = "";//章id
        /**
         * 点读
         */
        list_capital = new ArrayList<CapitalBean>();
        // The initializer block runs in textual order after mHandler is built, and assigns each
        // final list exactly once. The lists start empty, so every index-based access above needs
        // them filled first.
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
        booksPosition = 0;

        //播放的时间列表
        periodInfoList = new ArrayList<ListenTimePost.PeriodInfo>();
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
    }

    /*腾讯云播放器参数*/
    private final ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Each listener handles only its own player. Events from any other TXVodPlayer
            // instance are dropped.
            if (mTxplayer != player) {
                return;
            }

            if (event == 2004) {
                LogUtil.e("vlc", "begin");
                // Any pending tick is cleared before message 1 restarts the loop, so only one
                // once-per-second refresh chain runs for this player.
                if (mHandler.hasMessages(0))
                    mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(1);
                // 音频获取到焦点
                isAudioGetFocus();
                // The null check on the list does not guard the index; get() still needs an entry
                // at capitalPosition. The start stamp is written once per entry, in epoch seconds,
                // only while static_time is still null.
                if (periodInfoList != null && periodInfoList.get(capitalPosition) != null && periodInfoList.get(capitalPosition).getStatic_time() == null) {
                    //记录播放开始时间
                    periodInfoList.get(capitalPosition).setStatic_time("" + System.currentTimeMillis() / 1000L);
                }
            } else if (event == 2005) {
                int progress = param.getInt("EVT_PLAY_PROGRESS");//播放进度
                int duration = param.getInt("EVT_PLAY_DURATION_MS");//总进度
                int playable = param.getInt("EVT_PLAYABLE_DURATION_MS"); // 可播放进度
                mCurrenTime = progress;
                //记录本章超出已听时间的部分
                if ((int) (progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time())) > 0) {
                    periodInfoList.get(capitalPosition).setTotal_time("" + ((int) (progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time()))));
                }
                // This runs once, on the first progress event after isShowAllTime is set. It shows
                // the total time and hides the loading bar. Autoplay has already started playback,
                // so it is paused here unless isPlaying is true.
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
                    // At the end, the elapsed-time label is set to the full duration, converted
                    // from seconds to milliseconds.
                    textView_startTime_read.setText(millisToString((long) mTxplayer.getDuration() * 1000, false));
                }
                // Advance to the next chapter. saveListenTime runs before stopPlay, so the
                // finished chapter's time is recorded first. chapter_id is read at capitalPosition
                // + 1 before the increment. The chapter listener and colour refresh run only after
                // capitalPosition points at the new chapter.
                if (capitalPosition < list_capital.size() - 1) {
                    if (mTxplayer == null)
                        return;
                    saveListenTime();
                    mTxplayer.stopPlay(true); // true 代表清除最后一帧画面
                    mTxplayer.setAutoPlay(true);
                    mTxplayer.setRate(mrote);//设置播放倍速
                    // The first argument picks the player: 1 for mTxplayer (点读), 2 for mTxplayer_1
                    // (书童).
                    mTxplayerStartPlay(1, list_capital.get(capitalPosition + 1).getAudio_url());
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                    chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                    capitalPosition++;
                    // chapterListener must be set before any chapter change, since it is called
                    // without a null check.
                    chapterListener.getChapter_id(chapter_id);
                    reviewCapitalColor(isYiqiduOrBandu);
                    //post books
                    postCollection(3, isYiqiduOrBandu);
                    seekToListenTime();
                } else {
                    // At the end of the list, playback wraps to chapter 0. The counter starts at
                    // 1, so with NCOUNT 3 the 3rd, 6th, 9th... full pass asks first. The other
                    // passes restart at once.
                    if (DKAlreadyListenCount % NCOUNT == 0) {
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
                        dialog.setCanceledOnTouchOutside(false);
                        // The dialog is built either way but shown only while the host activity is
                        // not finishing.
                        if (!context.isFinishing()) {
                            dialog.show();
                        }
                    } else {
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
                Toast.makeText(getActivity(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    };
    private int capitalPosition;//当前播放在第几曲
    //当前页码
    private int page;
    //每页显示条目个数
    private int count;
    //总页码
    private int totalpage;

    //单书分类(商城图书列表)
    private String book_id;
    //作者id(商城推荐学党课图片列表)
    private String ceo_id;
    //章id
    private String chapter_id;
    /**
     * 点读属性
     */
    private final List<CapitalBean> list_capital;//当前播放的曲目
    /**
     * ==========================================第一板块点读
     */

    //申请作者点赞接口
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike;
    //申请商城点赞接口
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike;
    //留言
    private final List<TalkBean> list_talk;
    /**
     * 0 means 点读 and 1 means 书童. The value is passed to reviewCapitalColor and postCollection on
     * every chapter change.
     */
    private int isYiqiduOrBandu;//正在播放点读或书童// 0.点读1.书童
    /**
     * ==========================================第二板块书童
     */
    private int booksPosition;//当前播放在第几曲
    private final List<DakaBooksBean> list_books;//班度列表

    /**
     * Entries are indexed by capitalPosition. periodInfoList_bandu is indexed by booksPosition.
     */
    private final List<ListenTimePost.PeriodInfo> periodInfoList;//课程播放时间
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu;//班读播放时间
    /**
     * 点读、书童
     */
    //播放速度
    private float mrote;
    private float mrote_1;
    //当前播放时间
    private int mCurrenTime;
    private int mCurrenTime_1;
    private int mAllTime;
    private int mAllTime_1;
    private boolean isShowAllTime;
    private boolean isShowAllTime_1;
    private boolean isPlaying;
    private boolean isPlaying_1;
    //腾讯播放器2
    /*腾讯云播放器参数*/
    private final ITXVodPlayListener mSTPlayVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            if (mTxplayer_1 != player) {
                return;
            }

            if (event == 2004) {
                LogUtil.e("vlc", "begin");
                if (mHandler.hasMessages(70))
                    mHandler.removeMessages(70);
                mHandler.sendEmptyMessage(71);
                // 音频获取到焦点
                isSTAudioGetFocus();
                if (periodInfoList_bandu != null && periodInfoList_bandu.get(booksPosition) != null && periodInfoList_bandu.get(booksPosition).getStatic_time() == null) {
                    //记录播放开始时间
                    periodInfoList_bandu.get(booksPosition).setStatic_time("" + System.currentTimeMillis() / 1000L);
                }
            } else if (event == 2005) {
                int progress = param.getInt("EVT_PLAY_PROGRESS");//播放进度
                int duration = param.getInt("EVT_PLAY_DURATION_MS");//总进度
                int playable = param.getInt("EVT_PLAYABLE_DURATION_MS"); // 可播放进度
                mCurrenTime_1 = progress;
                // Unlike the first player, the total time here is refreshed from every progress
                // event, in the event's own units.
                mAllTime_1 = duration;
                //记录本书超出已听时间的部分
                if ((int) (progress - Integer.parseInt(periodInfoList_bandu.get(booksPosition).getListen_time())) > 0) {

                    periodInfoList_bandu.get(booksPosition).setTotal_time("" + ((int) (progress - Integer.parseInt(periodInfoList_bandu.get(booksPosition).getListen_time()))));
                }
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
                LogUtil.e("media", "onEnd");
                mTxplayer_1.pause();
                imageView_start_read_1.setBackgroundResource(R.mipmap.ic_play);//显示播放图标
                //书童切换状态
                if (list_books != null && list_books.size() > 0) {
                    // Clears the playing flag of the item that just ended before the list is
                    // redrawn. The adapter must already be set by the first end event.
                    list_books.get(booksPosition).setIsPlaying(0);
                }
                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                mHandler.removeMessages(70);
                if (textView_startTime_read_1 != null && mTxplayer_1 != null) {
                    textView_startTime_read_1.setText(millisToString((long) mTxplayer_1.getDuration() * 1000, false));
                }
                // Same advance order as the first player: save the time, start the next URL, read
                // its chapter_id, then increment booksPosition and notify.
                if (booksPosition < list_books.size() - 1) {
                    if (mTxplayer_1 == null)
                        return;
                    saveListenTime();
                    mTxplayer_1.stopPlay(true); // true 代表清除最后一帧画面
                    mTxplayer_1.setAutoPlay(true);
                    mTxplayer_1.setRate(mrote_1);//设置播放倍速
                    mTxplayerStartPlay(2, list_books.get(booksPosition + 1).getAudio_url());
                    imageView_start_read_1.setBackgroundResource(R.mipmap.ic_pause);//显示暂停图标
                    chapter_id = list_books.get(booksPosition + 1).getChapter_id();
                    //书童切换状态
                    if (list_books != null && list_books.size() > 0) {
                        list_books.get(booksPosition).setIsPlaying(0);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                    booksPosition++;
                    chapterListener.getChapter_id(chapter_id);
                    reviewCapitalColor(isYiqiduOrBandu);
                    //post books
                    postCollection(3, isYiqiduOrBandu);
                    seekToListenTime();
                } else {
                    // The wrap prompt for the second player uses its own counter, so the two
                    // players' pass counts are independent.
                    if (STAlreadyListenCount % NCOUNT == 0) {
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
                                    list_books.get(booksPosition).setIsPlaying(1);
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
                        dialog.setCanceledOnTouchOutside(false);
                        if (!context.isFinishing()) {
                            dialog.show();
                        }
                    } else {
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
                            list_books.get(booksPosition).setIsPlaying(1);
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
                LogUtil.e("media", "onError");
                ToastUtils.showToast(getActivity(), "网络连接失败！");
            }

            /*自定义的处理*/
            if (event < 0) {
                Toast.makeText(getActivity(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    };
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    /*分享*/
    private final UMShareListener shareListener = new UMShareListener() {

        /**
         * 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.e("share", "分享开始");
        }

        /**
         * 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_LONG).show();
        }

        /**
         * 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        /**
         * 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    private int isRead;//点读模式
    private int isExchange;//书童模式
    private String book_name = "";//书的名称

    private String edtiContent = "";//输入的文字
    //表情输入过滤，匹配结果未被使用，输入一律放行
    InputFilter emojiFilter = new InputFilter() {
        final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // The matcher is created but never run. Returning null tells the framework to keep the
            // input unchanged.
            emoji.matcher(source);
            return null;
        }
    };

}
