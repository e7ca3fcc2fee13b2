/*
 * Callback for scroll position changes of a MyScrollView, given the new and previous offsets.
 */
package com.cydanex.cydanex.Listener;

import com.cydanex.cydanex.CustomView.MyScrollView;

public interface ScrollViewListener {
    void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
}
