package com.cydanex.cydanex.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import butterknife.BindView;
import com.danikula.videocache.CacheListener;
import com.tencent.rtmp.TXVodPlayer;
import com.cydanex.cydanex.Adapter.DakaReadBanDuRecyclerAdapter;
import com.cydanex.cydanex.Bean.DakaBooksBean;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.Utils.LogUtil;

import java.io.File;
import java.util.List;

public class MediaFragment_TX_NEW extends Fragment implements CacheListener {

    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;

    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    private final List<DakaBooksBean> list_books;
    private final Handler mHandler;


    private TXVodPlayer mTxplayer;
    private TXVodPlayer mTxplayer_1;

    private int isRead;
    private int isExchange;

    /**
     * Marks the item as read and clears the exchange flag.
     */
    public void setDuihuanResult() {
        isRead = 1;
        isExchange = 0;
    }

    public void setOnDuihuanListener(OnDuihuanListener onDuihuanListener) {
        this.onDuihuanListener = onDuihuanListener;
    }

    public interface OnDuihuanListener {
        void onDuihuan();
    }

    private OnDuihuanListener onDuihuanListener;
    private int isYiqiduOrBandu;
    private int booksPosition;
    private boolean isPlaying;

    /**
     * Cache progress is ignored.
     */
    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }

    class ScreenStatusReceiver extends BroadcastReceiver {
        /**
         * These strings match Intent.ACTION_SCREEN_ON and Intent.ACTION_SCREEN_OFF.
         */
        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (SCREEN_ON.equals(action)) { //开屏
                LogUtil.e("vlc", "SCREEN_ON");
            } else if (SCREEN_OFF.equals(action)) { //锁屏
                LogUtil.e("vlc", "SCREEN_OFF");
                // isYiqiduOrBandu selects the player. 0 uses mTxplayer and imageView_start_read;
                // any other value uses mTxplayer_1, its button and the book list.
                if (isYiqiduOrBandu == 0) {
                    // When the screen locks, a paused player resumes only if isContinuePlay()
                    // allows it.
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
                                // Only emptiness is checked, so booksPosition must already be a
                                // valid index into list_books.
                                list_books.get(booksPosition).setIsPlaying(1);
                            }
                             // This refresh runs even when list_books is empty or null, so the
                             // adapter must be set before a SCREEN_OFF arrives.
                             dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }

            } else {
                // Any action other than SCREEN_ON or SCREEN_OFF lands here, and each such
                // broadcast registers one more call-state listener. getActivity() must be
                // non-null, so the receiver must only fire while the fragment is attached.
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);// TelephonyManager管理类
                if (telephonyManager != null) {
                    telephonyManager.listen(new PhoneStateListener() {//设置电话状态监听
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            switch (state) {

                                // Only ringing is handled. Off-hook and idle states are ignored,
                                // so playback stays paused after the call.
                                case TelephonyManager.CALL_STATE_RINGING://响铃
                                    if (isYiqiduOrBandu == 0) {
                                        if (mTxplayer != null) {
                                            if (mTxplayer.isPlaying()) {
                                                LogUtil.e("vlc", "run pause");
                                                mTxplayer.pause();
                                                // Message 0 is paired with mTxplayer and message 70
                                                // with mTxplayer_1. Keep these values in step with
                                                // whatever posts them.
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
