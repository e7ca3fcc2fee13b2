/*
 * Stand-in for Tencent's player SDK: the view a TXVodPlayer renders into. The stand-in player
 * decodes nothing, so this is a plain, empty FrameLayout; onDestroy has nothing to free.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
    }
}
