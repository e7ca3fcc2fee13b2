/*
 * Stand-in for Tencent's on-demand player (com.tencent.rtmp.TXVodPlayer). It is not a renderer: it
 * fetches and decodes nothing and makes no sound or picture. It keeps the play state of one address
 * and reports to its listener, on the main looper, as the SDK does:
 * - startPlay(url): with auto-play on, PLAY_EVT_PLAY_BEGIN and a first PLAY_EVT_PLAY_PROGRESS; with
 *   auto-play off, only that first PLAY_EVT_PLAY_PROGRESS (the loaded, paused state).
 * - PLAY_EVT_PLAY_BEGIN with every resume() that starts playback.
 * - while playing, PLAY_EVT_PLAY_PROGRESS every second, the position advancing by the rate; at the
 *   end a last progress, then PLAY_EVT_PLAY_END.
 * The length of every address is a fixed default of 600 s, or the system property txvod.duration
 * (seconds). Progress bundles carry EVT_PLAY_PROGRESS / EVT_PLAY_DURATION in whole seconds and the
 * *_MS keys in milliseconds; nothing is buffered, so the whole length is reported as playable.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int DEFAULT_DURATION_S = 600;
    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private boolean autoPlay = true;
    private float rate = 1.0f;
    private int renderMode;
    private String url;
    private boolean playing;
    private long positionMs;
    private long durationMs;

    private int generation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int current = generation;
            positionMs += (long) (TICK_MS * rate);
            if (positionMs >= durationMs) {
                positionMs = durationMs;
                playing = false;
                send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, "播放进度");
                if (current == generation) {
                    send(TXLiveConstants.PLAY_EVT_PLAY_END, "视频播放结束");
                }
            } else {
                send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, "播放进度");
                if (playing && current == generation) {
                    schedule();
                }
            }
        }
    };

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setRate(float rate) {
        this.rate = rate > 0 ? rate : 1.0f;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /** There is no decoder to switch, so this reports that hardware decoding is not on. */
    public boolean enableHardwareDecode(boolean enable) {
        return false;
    }

    /** Returns 0, or -1 (and does nothing) for an empty address. */
    public int startPlay(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        stopPlay(true);
        url = playUrl;
        int seconds = Integer.getInteger("txvod.duration", DEFAULT_DURATION_S);
        durationMs = (seconds > 0 ? seconds : DEFAULT_DURATION_S) * 1000L;
        final int current = generation;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (autoPlay) {
                    begin();
                }
                if (current != generation) {
                    return;
                }
                boolean wasPlaying = playing;
                send(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, "播放进度");
                if (wasPlaying && playing && current == generation) {
                    schedule();
                }
            }
        });
        return 0;
    }

    /** Stops and forgets the address; pending events are dropped. */
    public int stopPlay(boolean clearLastFrame) {
        handler.removeCallbacksAndMessages(null);
        generation++;
        url = null;
        playing = false;
        positionMs = 0;
        durationMs = 0;
        return 0;
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    public void resume() {
        if (url == null || playing) {
            return;
        }
        playing = true;
        schedule();
        handler.post(new Runnable() {
            @Override
            public void run() {
                send(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
            }
        });
    }

    /** Moves to the given second (clamped to the length); reported with the next progress. */
    public void seek(int seconds) {
        if (url == null) {
            return;
        }
        positionMs = Math.max(0, Math.min(durationMs, seconds * 1000L));
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Length in seconds, 0 when nothing is loaded. */
    public float getDuration() {
        return url == null ? 0 : durationMs / 1000f;
    }

    private void schedule() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    private void begin() {
        playing = true;
        send(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
    }

    private void send(int event, String msg) {
        if (listener == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_MSG, msg);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, (int) (positionMs / 1000));
            b.putInt(TXLiveConstants.EVT_PLAY_DURATION, (int) (durationMs / 1000));
            b.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) positionMs);
            b.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) durationMs);
            b.putInt(TXLiveConstants.EVT_PLAYABLE_DURATION_MS, (int) durationMs);
        }
        listener.onPlayEvent(this, event, b);
    }
}
