/*
 * Wires a view of layered children to one TXVodPlayer, whose events drive the loading indicator,
 * the controller's play state and progress, and the callback. loadVideo must run first: it creates
 * the player lazily, attaches the listener and resets position, length and the free-play flag, so
 * goOnPlay and the pause, seek and toggle paths do nothing until then. Progress events update
 * currenTime and feed checkFreePlay, which goOnPlay also consults before resuming. A single
 * main-thread Handler holds at most one pending hide of the controller: showController cancels it
 * and scheduleHide replaces it.
 */
package com.cydanex.mytxvodplayer.play.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The app's video player: a TXVodPlayer rendering into a TXCloudVideoView, a loading indicator
 * shown until playback begins, close and back buttons, and a MediaController. With a free-play
 * limit set, playback pauses once the position reaches the free time and the callback hears
 * onFreePlayTimeEnd; it cannot be resumed past that point until the limit is lifted.
 */
public class SuperVideoPlayer extends RelativeLayout {

    /**
     * The host's hooks. Each is called only after a null check on the registered callback, so a
     * player with no callback still plays and simply reports nothing.
     */
    public interface VideoPlayCallbackImpl {
        void onCloseVideo();

        void onSwitchPageType();

        void onPlayFinish();

        void onPlayContinue();

        void onBack();

        void onFreePlayTimeEnd();

        void onLoadVideoInfo(VodRspData vodRspData);
    }

    /**
     * Delay before the controller hides itself, counted from the last scheduleHide call.
     */
    private static final long HIDE_DELAY_MS = 3000;

    /**
     * Bound to the main looper so hideController changes visibility on the UI thread, whatever
     * thread calls scheduleHide.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXCloudVideoView videoView;
    private final ProgressBar progressView;
    private final MediaController controller;
    private final TextView backView;
    private TXVodPlayer player;
    private VideoPlayCallbackImpl callback;
    private String playUrl;
    private int freePlayTime;
    private boolean isFreeLimit;
    private boolean isFreePlayEnd;
    private boolean autoHideController;
    /**
     * Last reported position in seconds, taken from each progress event; loadVideo sets it back to
     * 0.
     */
    private int currenTime;
    /**
     * Stays 0 until the first progress event with a positive length, which is what lets
     * onLoadVideoInfo fire once per load.
     */
    private int duration;

    private final Runnable hideController = new Runnable() {
        @Override
        public void run() {
            controller.setVisibility(GONE);
        }
    };

    private final ITXVodPlayListener listener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
            // Drops events from any player other than the current one, for instance late events
            // after onDestroy has set player to null.
            if (txVodPlayer != player) return;
            if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                progressView.setVisibility(GONE);
                controller.setPlayState(true);
                // The hide is scheduled only here, once playback has begun, because scheduleHide
                // needs player.isPlaying() to be true.
                scheduleHide();
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                currenTime = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                int length = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                // Reports the video's info once per load: with a first progress event of length
                // 120 and duration 0, the callback gets 120; later events see duration 120 and
                // skip it. A length of 0 never triggers the report.
                if (length > 0 && duration == 0 && callback != null) {
                    VodRspData data = new VodRspData();
                    data.url = playUrl;
                    data.duration = length;
                    duration = length;
                    callback.onLoadVideoInfo(data);
                }
                duration = length;
                controller.setProgress(currenTime, duration);
                // Checks the limit on every progress tick, so playback stops at the first tick at
                // or past freePlayTime.
                checkFreePlay();
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                controller.setPlayState(false);
                // At the end the controller stays on screen, because showController cancels any
                // pending hide.
                showController();
                if (callback != null) callback.onPlayFinish();
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Children are added in drawing order (video, loading indicator, close, back, controller), so
     * each control is drawn above the video.
     */
    public SuperVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(progressView, center);
        TextView closeView = label(context, "关闭");
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(closeView, right);
        backView = label(context, "返回");
        backView.setVisibility(GONE);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        controller = new MediaController(context);
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(controller, bottom);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onCloseVideo();
            }
        });
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) callback.onBack();
            }
        });
        // The controller's buttons call back into this view: the play button toggles on the
        // player's current state, and the progress bar seeks in seconds.
        controller.setMediaControl(new MediaController.MediaControlImpl() {
            @Override
            public void onPlayTurn() {
                if (player != null && player.isPlaying()) {
                    onPause();
                } else {
                    // Resuming goes through goOnPlay, so the free-play limit also blocks the
                    // controller's play button.
                    goOnPlay();
                }
            }

            @Override
            public void onPageTurn() {
                if (callback != null) callback.onSwitchPageType();
            }

            @Override
            public void onProgressTurn(int seconds) {
                if (player != null) player.seek(seconds);
            }
        });
    }

    private static TextView label(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        // Padding is given in raw pixels, not dp.
        v.setPadding(24, 16, 24, 16);
        return v;
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        this.callback = callback;
    }

    public void setPlayUrl(String url) {
        playUrl = url;
    }

    /** Starts the set address from its beginning, playing at once. */
    public void loadVideo() {
        // The player is created only once and reused by later loads; only onDestroy clears it.
        if (player == null) {
            player = new TXVodPlayer(getContext());
            player.setPlayerView(videoView);
            player.setVodListener(listener);
        }
        currenTime = 0;
        duration = 0;
        isFreePlayEnd = false;
        // Auto-play is set before startPlay so the video starts without a separate resume call.
        player.setAutoPlay(true);
        player.startPlay(playUrl);
        // The controller is shown at load time; the indicator is not, so a caller wanting it must
        // call showProgressView(true).
        showController();
    }

    /**
     * @param time   free seconds from the start
     * @param isLimit true while the user may only watch those seconds
     */
    public void setFreePlayTime(int time, boolean isLimit) {
        // Changing the limit does not check the current position; the next progress event or
        // goOnPlay does. Lifting the limit also clears the end flag.
        freePlayTime = time;
        isFreeLimit = isLimit;
        if (!isLimit) {
            isFreePlayEnd = false;
        }
    }

    public boolean getIsFreePlayEnd() {
        return isFreePlayEnd;
    }

    /** True once a video is loaded and not closed, so play can go on from where it stands. */
    public boolean isContinuePlay() {
        // After onDestroy the player is null, so this returns false even though playUrl is still
        // set.
        return player != null && playUrl != null;
    }

    /** Resumes the loaded video, unless the free-play limit forbids it. */
    public void goOnPlay() {
        // If the limit is on and the position has reached it, checkFreePlay pauses and reports
        // again, and no resume happens. Example: freePlayTime 30 and currenTime 30 block resuming
        // until setFreePlayTime(30, false).
        if (player == null || checkFreePlay()) return;
        player.resume();
        controller.setPlayState(true);
        scheduleHide();
        // onPlayContinue is reported only when a resume was actually issued.
        if (callback != null) callback.onPlayContinue();
    }

    /** Position in seconds. */
    public int getCurrenTime() {
        return currenTime;
    }

    public void onPause() {
        // Pausing a player that is not playing is skipped, but the controller still shows the
        // paused state and stays visible.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        controller.setPlayState(false);
        showController();
    }

    public void onDestroy() {
        // Pending hides are removed so hideController cannot run after teardown.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stopPlay(true);
            // Clearing the reference makes the listener ignore late events and makes the next
            // loadVideo build a new player.
            player = null;
        }
        videoView.onDestroy();
        controller.setPlayState(false);
        progressView.setVisibility(GONE);
    }

    public void setAutoHideController(boolean autoHide) {
        autoHideController = autoHide;
        // Turning auto-hide off shows the controller at once and cancels any hide already queued.
        if (!autoHide) showController();
    }

    public void showProgressView(boolean show) {
        progressView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPageType(MediaController.PageType type) {
        controller.setPageType(type);
        // The back label is shown only in the EXPAND page type.
        backView.setVisibility(type == MediaController.PageType.EXPAND ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first touch of a gesture shows the controller and restarts the hide timer.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            showController();
            scheduleHide();
        }
        // Returning true consumes every touch, so views behind this one get none.
        return true;
    }

    /** Pauses and reports the end of the free part once the limit is reached; true if so. */
    private boolean checkFreePlay() {
        // With no limit, or with the position still below the free time (say 29 of 30), nothing
        // changes and the caller may go on.
        if (!isFreeLimit || currenTime < freePlayTime) return false;
        if (player != null && player.isPlaying()) player.pause();
        controller.setPlayState(false);
        showController();
        // The end flag is set on every call that reaches the limit, and the callback hears
        // onFreePlayTimeEnd each time, whether the call comes from a progress tick or from a
        // resume attempt.
        isFreePlayEnd = true;
        if (callback != null) callback.onFreePlayTimeEnd();
        return true;
    }

    private void showController() {
        // Cancelling first keeps a hide queued earlier from removing the controller just after it
        // is shown.
        handler.removeCallbacks(hideController);
        controller.setVisibility(VISIBLE);
    }

    private void scheduleHide() {
        // Any earlier hide is dropped, so repeated calls restart the 3-second delay instead of
        // stacking hides.
        handler.removeCallbacks(hideController);
        // No hide is queued while paused or with auto-hide off, so the controller stays up in
        // those states.
        if (autoHideController && player != null && player.isPlaying()) {
            handler.postDelayed(hideController, HIDE_DELAY_MS);
        }
    }
}
