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
import com.tencent.rtmp.TXLiveConstants;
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
 * Drives two TXVodPlayer instances side by side. mTxplayer plays the chapters in list_capital, and
 * mTxplayer_1 plays the items in list_books. Each player moves to the next entry when playback
 * ends and wraps back to the first entry after the last one.
 */
public class MediaFragment_TX extends Fragment implements CacheListener{
    private final String TAG = "MediaFragment_TX";
    public Activity context;
    /**
     * Both counters start at 1 and grow by one on each wrap. A confirmation is asked when the
     * counter is a multiple of NCOUNT.
     */
    public int DKAlreadyListenCount = 0 + 1;
    public int STAlreadyListenCount = 0 + 1;
    public int NCOUNT = 3;
    /**
     * Message 0 is the progress tick for mTxplayer and 70 is the tick for mTxplayer_1. Messages 1
     * and 71 only start those loops. Message 11 applies the rate and duration, then seeks.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mHandler.sendEmptyMessage(0);
                    break;
                case 70:
                    setShuTongOverlayProgress();
                    if (!isContinuePlay()) return;
                    // Re-posts itself every 1000 ms while isContinuePlay() holds. Returning early
                    // ends the loop until it is started again.
                    mHandler.sendEmptyMessageDelayed(70, 1000);
                    break;
                case 71:
                    mHandler.sendEmptyMessage(70);
                    break;
                case 11:
                    if (mTxplayer != null && textView_AllTime_read != null) {
                        mTxplayer.setRate(mrote);
                        // getDuration() is in seconds, and the fractional part is dropped before
                        // scaling. For example, 125.4 becomes 125 * 1000 = 125000.
                        mAllTime = (int) mTxplayer.getDuration() * 1000;
                        // Called once for each player that exists, so it runs twice when both are
                        // present.
                        seekToListenTime();
                    }
                    if (mTxplayer_1 != null && textView_AllTime_read_1 != null) {
                        mTxplayer_1.setRate(mrote_1);
                        mAllTime_1 = (int) mTxplayer_1.getDuration() * 1000;
                        seekToListenTime();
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
    public ChapterListener chapterListener;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.bar)
    ProgressBar bar;
    @BindView(R.id.textView_AllTime_read)
    TextView textView_AllTime_read;
    @BindView(R.id.textView_startTime_read)
    TextView textView_startTime_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    @BindView(R.id.bar_1)
    ProgressBar bar_1;
    @BindView(R.id.textView_AllTime_read_1)
    TextView textView_AllTime_read_1;
    @BindView(R.id.textView_startTime_read_1)
    TextView textView_startTime_read_1;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private TXVodPlayer mTxplayer;
    private TXVodPlayer mTxplayer_1;
    private int capitalPosition = 0;
    private int page = 1, count = 10;
    private int totalpage = 0;
    private String book_id = "", ceo_id = "", chapter_id = "";
    private final List<CapitalBean> list_capital = new ArrayList<>();
    private final List<DakaReadLikeData.DataReadLike.CeoLike> list_ceolike = new ArrayList<>();
    private final List<DakaReadLikeData.DataReadLike.BookLike> list_booklike = new ArrayList<>();
    private int isYiqiduOrBandu = 0;
    private int booksPosition = 0;
    private final List<TalkBean> list_talk = new ArrayList<>();
    private final List<DakaBooksBean> list_books = new ArrayList<>();
    private final List<ListenTimePost.PeriodInfo> periodInfoList = new ArrayList<>();
    private final List<ListenTimePost.PeriodInfo> periodInfoList_bandu = new ArrayList<>();
    /**
     * Playback rate for each player, where 1 is normal speed. It is applied on message 11 and
     * again before each restart.
     */
    private float mrote = 1,mrote_1 = 1;
    private int mCurrenTime = 0, mCurrenTime_1 = 0;// 当前播放时间
    private int mAllTime = 0, mAllTime_1 = 0;
    /**
     * Stays true until the first progress event of a stream has shown the total time.
     */
    private boolean isShowAllTime = true, isShowAllTime_1 = true;
    private boolean isPlaying = false, isPlaying_1 = false;
    private final ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            // Both players could report through one listener, so events from any other player
            // instance are ignored.
            if (mTxplayer != player) {  //判断多个player
                return;
            }
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                LogUtil.e("vlc","begin");
                // Clears any pending tick before restarting the loop, so only one 1-second tick
                // chain runs for this player.
                if (mHandler.hasMessages(0))
                    mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(1);
                isAudioGetFocus();
                // static_time is set once, in Unix seconds, on the first begin event. Later begin
                // events keep it. periodInfoList needs an entry at capitalPosition, or get()
                // throws.
                if (periodInfoList != null && periodInfoList.get(capitalPosition) != null &&
                        periodInfoList.get(capitalPosition).getStatic_time() == null) {
                    periodInfoList.get(capitalPosition).setStatic_time(System.currentTimeMillis() / 1000 + "");
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
                param.getInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS);

                mCurrenTime = progress;

                // Stores progress minus the saved listen_time as total_time, and only when the
                // result is positive. For example, listen_time "30" and progress 95 give "65".
                // parseInt throws if listen_time is null or not numeric.
                int timeDiff = progress - Integer.parseInt(periodInfoList.get(capitalPosition).getListen_time());
                if (timeDiff > 0) {
                    periodInfoList.get(capitalPosition).setTotal_time(timeDiff + "");
                }
                // Runs only on the first progress event. It shows the total time, hides the
                // loading bar, and then resumes or pauses to match isPlaying, so an auto-started
                // player follows the state the user chose.
                if (isShowAllTime) {
                    if (textView_AllTime_read == null || mTxplayer == null) return;
                    if (duration > 0)
                        textView_AllTime_read.setText(millisToString(duration, false));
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
                    // Called while capitalPosition still points at the finished chapter. The
                    // position only moves further down.
                    saveListenTime();
                    // stopPlay(true) releases the finished stream. Auto-play and the rate are then
                    // set again so the next URL starts at the chosen speed without a separate
                    // resume. Type 1 is passed for this player and 2 for mTxplayer_1.
                    mTxplayer.stopPlay(true);
                    mTxplayer.setAutoPlay(true);
                    mTxplayer.setRate(mrote);
                    mTxplayerStartPlay(1, list_capital.get(capitalPosition + 1).getAudio_url());
                    imageView_start_read.setBackgroundResource(R.mipmap.ic_pause);
                    chapter_id = list_capital.get(capitalPosition + 1).getChapter_id();
                    // The calls after this one see the new position, so the increment must stay
                    // before them.
                    capitalPosition++;
                    chapterListener.getChapter_id(chapter_id);
                    reviewCapitalColor(isYiqiduOrBandu);
                    postCollection(3, isYiqiduOrBandu);
                    seekToListenTime();
                } else {
                    // Wraps from the last chapter to the first. The counter starts at 1, so with
                    // NCOUNT 3 the second and third wraps run silently, the fourth asks first, and
                    // then every third wrap after that asks. The counter grows whether or not the
                    // dialog is shown or accepted. Choosing cancel leaves the player paused on the
                    // last chapter.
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
                        // The dialog is only shown while the host activity is still alive. Showing
                        // a dialog on a finishing activity fails because its window is gone.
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
            // Negative event codes are SDK errors, and the SDK's own message is shown for them.
            if (event < 0) {
                Toast.makeText(getActivity(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

        }
    };

    /**
     * Mirrors mPlayVodListener for mTxplayer_1. It uses booksPosition, list_books,
     * periodInfoList_bandu, tick message 70 and rate mrote_1.
     */
    private final ITXVodPlayListener mSTPlayVodListener = new ITXVodPlayListener() {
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

                mCurrenTime_1 = progress ;
                // Unlike the first player, this one refreshes its duration from every progress
                // event.
                mAllTime_1 = duration;
                int timeDiff = progress - Integer.parseInt(periodInfoList_bandu.get(booksPosition).getListen_time());
                if (timeDiff > 0) {
                    periodInfoList_bandu.get(booksPosition).setTotal_time(timeDiff + "");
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
                // Clears the playing flag on the finished item so its row in the list stops
                // showing as playing.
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
                        list_books.get(booksPosition).setIsPlaying(0);
                    }
                    dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();

                    // booksPosition moves only after the finished item's flag has been cleared and
                    // its listen time saved.
                    booksPosition = booksPosition + 1;
                    chapterListener.getChapter_id(chapter_id);
                    reviewCapitalColor(isYiqiduOrBandu);
                    postCollection(3, isYiqiduOrBandu);
                    seekToListenTime();
                } else {
                    // Same wrap rule as the first player, but counted separately in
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
                                    list_books.get(booksPosition).setIsPlaying(1);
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
                            list_books.get(booksPosition).setIsPlaying(1);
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

    /**
     * Reports share results with toasts. A cancel is ignored.
     */
    private final UMShareListener shareListener = new UMShareListener() {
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

    private int isRead = 0,isExchange = 0;
    private String book_name = "", edtiContent = "";
    InputFilter emojiFilter = new InputFilter() {

        final Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            emoji.matcher(source);
            return null;
        }
    };

}
