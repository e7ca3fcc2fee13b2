/*
 * Extends ScrollView to pass every onScrollChanged call, with its new and old offsets, to the
 * single ScrollViewListener set on it.
 */
package com.cydanex.cydanex.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cydanex.cydanex.Listener.ScrollViewListener;

/**
 * A ScrollView that reports each scroll change to its ScrollViewListener.
 */
public class MyScrollView extends ScrollView {
    /**
     * Only one listener is kept: a later setScrollViewListener replaces it, and null stops the
     * reporting.
     */
    private ScrollViewListener scrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass runs first, so the view's own scroll handling is done before the listener
        // sees the change.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
