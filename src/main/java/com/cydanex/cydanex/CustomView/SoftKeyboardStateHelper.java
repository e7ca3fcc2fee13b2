/*
 * Registers itself as a global-layout listener in the constructor and recomputes the keyboard
 * state on each layout pass. The opened flag makes it report only changes, so repeated layouts
 * while the keyboard stays up send nothing.
 */
package com.cydanex.cydanex.CustomView;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a window's root view and tells its listeners when the soft keyboard opens (the visible
 * part of the window shrinks by more than 100 dp) and when it closes again.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View rootView;
    /**
     * opened starts false, so a helper created while the keyboard is already up reports it as
     * opened on the first layout.
     */
    private boolean opened;

    public SoftKeyboardStateHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int hidden = rootView.getRootView().getHeight() - visible.height();
        // At density 2.0 the threshold is 200 px, so a hidden part of 900 px counts as open and
        // 900 is passed to onSoftKeyboardOpened.
        boolean open = hidden > 100 * rootView.getResources().getDisplayMetrics().density;
        if (open == opened) {
            return;
        }
        opened = open;
        // Looping over a copy lets a listener add listeners during its callback without a
        // ConcurrentModificationException.
        for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
            if (open) {
                listener.onSoftKeyboardOpened(hidden);
            } else {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }
}
