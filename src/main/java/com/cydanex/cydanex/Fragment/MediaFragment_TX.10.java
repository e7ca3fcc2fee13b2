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

public class MediaFragment_TX extends Fragment implements CacheListener {

    private int isRead;
    private boolean isPlaying;
    private int booksPosition;
    private DakaReadBanDuRecyclerAdapter dakaReadBanDuRecyclerAdapter;
    @BindView(R.id.imageView_start_read)
    ImageView imageView_start_read;
    @BindView(R.id.imageView_start_read_1)
    ImageView imageView_start_read_1;
    private TXVodPlayer mTxplayer;
    private TXVodPlayer mTxplayer_1;
    private final Handler mHandler;
    private final List<DakaBooksBean> list_books;
    private int isYiqiduOrBandu;
    private OnDuihuanListener onDuihuanListener;
    private int isExchange;

    public void setOnDuihuanListener(OnDuihuanListener onDuihuanListener) {
        this.onDuihuanListener = onDuihuanListener;
    }

    public void setDuihuanResult() {
        isRead = 1;
        isExchange = 0;
    }


    public interface OnDuihuanListener {
        void onDuihuan();
    }

    /**
     * Receives screen and other broadcasts. Whatever the action, isYiqiduOrBandu picks the target:
     * 0 means mTxplayer with imageView_start_read, any other value means mTxplayer_1 with
     * imageView_start_read_1 and the book list.
     */
    class ScreenStatusReceiver extends BroadcastReceiver {

        String SCREEN_ON = "android.intent.action.SCREEN_ON";
        String SCREEN_OFF = "android.intent.action.SCREEN_OFF";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCREEN_ON.equals(intent.getAction())) { //开屏
                LogUtil.e("vlc", "SCREEN_ON");
            } else if (SCREEN_OFF.equals(intent.getAction())) {  //锁屏
                LogUtil.e("vlc", "SCREEN_OFF");
                // On screen lock, playback is resumed if isContinuePlay() allows it, so audio
                // keeps going while the screen is off.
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
                                        // booksPosition must be a valid index into list_books;
                                        // only an empty list is skipped here.
                                        list_books.get(booksPosition).setIsPlaying(1);
                                    }
                                }
                                // Refreshes the list so the row picks up the new playing flag. The
                                // adapter must already be set when the second player is in use.
                                dakaReadBanDuRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            } else {
                // Any action other than SCREEN_ON or SCREEN_OFF registers a new call-state
                // listener each time it arrives. getActivity() needs the fragment to be attached.
                TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);//监听手机设备的服务
                //监听电话状态
                if (telephonyManager != null) {
                    telephonyManager.listen(new PhoneStateListener() {
                        @Override
                        public void onCallStateChanged(int state, String incomingNumber) {
                            switch (state) {
                                // Only ringing is handled. Answering or ending a call leaves the
                                // player paused.
                                case TelephonyManager.CALL_STATE_RINGING://等待接电话

                                    if (isYiqiduOrBandu == 0) {
                                        if (mTxplayer != null) {
                                            if (mTxplayer.isPlaying()) {
                                                LogUtil.e("vlc", "run pause");
                                                mTxplayer.pause();
                                                // Queued messages with what 0 go with the first
                                                // player, and 70 with the second. Each is cleared
                                                // only for the player being paused.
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
                                                        // Clears the row's playing flag so the list matches
                                                        // the paused player.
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

    @Override
    public void onCacheAvailable(File file, String s, int i) {

    }
}
