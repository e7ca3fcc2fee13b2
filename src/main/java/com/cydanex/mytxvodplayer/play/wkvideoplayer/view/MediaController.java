/*
 * Builds the player's control bar in code and forwards its touches to a MediaControlImpl: the play
 * label and page label raise onPlayTurn and onPageTurn, and dragging the seek bar raises
 * onProgressTurn with the new second. The player drives the other direction through setPlayState,
 * setPageType and setProgress, which only change what is shown.
 */
package com.cydanex.mytxvodplayer.play.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The player's control bar: play/pause, a seek bar, the time as "position/length", and a button
 * that switches between the small (SHRINK) and full-screen (EXPAND) page.
 */
public class MediaController extends LinearLayout {

    public enum PageType {
        EXPAND, SHRINK
    }

    /** What the bar asks of its player. */
    public interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        void onProgressTurn(int seconds);
    }

    private final TextView playView;
    private final SeekBar seekBar;
    private final TextView timeView;
    private final TextView pageView;
    /**
     * Null until setMediaControl is called; taps before then are ignored.
     */
    private MediaControlImpl control;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // #99000000 is black at about 60% opacity.
        setBackgroundColor(Color.parseColor("#99000000"));
        playView = button(context, "播放");
        seekBar = new SeekBar(context);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        pageView = button(context, "全屏");
        addView(playView);
        // Zero width with weight 1 gives the seek bar all the width the three labels leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(timeView);
        addView(pageView);
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (control != null) control.onPlayTurn();
            }
        });
        pageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (control != null) control.onPageTurn();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags report; setProgress moves the bar too, and without the fromUser
                // check that would feed back into onProgressTurn.
                if (fromUser && control != null) control.onProgressTurn(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Starts the labels at 00:00/00:00.
        setProgress(0, 0);
    }

    private static TextView button(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        // Padding is in pixels, not dp.
        v.setPadding(24, 16, 24, 16);
        return v;
    }

    public void setMediaControl(MediaControlImpl control) {
        this.control = control;
    }

    public void setPlayState(boolean playing) {
        // The label only reflects the state it is given; taps do not change it by themselves.
        playView.setText(playing ? "暂停" : "播放");
    }

    public void setPageType(PageType type) {
        pageView.setText(type == PageType.EXPAND ? "小屏" : "全屏");
    }

    /** Position and length in seconds. */
    public void setProgress(int position, int duration) {
        // Max is set first because SeekBar clamps progress to max: setting 90 while max is still 0
        // would stick at 0.
        seekBar.setMax(duration);
        seekBar.setProgress(position);
        timeView.setText(time(position) + "/" + time(duration));
    }

    private static String time(int seconds) {
        // Minutes are not wrapped into hours: 125 gives 02:05 and 3725 gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
