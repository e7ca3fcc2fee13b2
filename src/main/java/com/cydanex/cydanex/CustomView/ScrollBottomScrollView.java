/*
 * Checks on every scroll change whether the bottom of the content is in view and, on downward
 * moves only, notifies the one registered listener.
 */
package com.cydanex.cydanex.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener when a scroll down reaches the bottom of its content.
 */
public class ScrollBottomScrollView extends ScrollView {
    private OnScrollBottomListener listener;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With 2000 px of content in an 800 px view, scrolling down to t = 1200 meets 1200 + 800
        // >= 2000 and fires. Upward moves never fire, and an empty view is skipped.
        if (listener != null && t > oldt && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.srollToBottom();
        }
    }

    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
