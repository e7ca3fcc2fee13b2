/*
 * Stand-in for Tencent's player SDK: the listener of a TXVodPlayer, as the app implements it.
 * Events arrive on the main thread; the stand-in sends no net status.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
