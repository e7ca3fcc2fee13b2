/*
 * Stand-in for Tencent's player SDK (com.tencent.rtmp), which no registry here serves: the event
 * codes and Bundle keys the app reads, with the values the SDK documents. The stand-in player
 * (TXVodPlayer) only ever sends PLAY_EVT_PLAY_BEGIN, PLAY_EVT_PLAY_PROGRESS and PLAY_EVT_PLAY_END.
 */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PLAY_ERR_FILE_NOT_FOUND = -2303;

    public static final String EVT_MSG = "EVT_MSG";
    /** Position in whole seconds (int). */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    /** Length in whole seconds (int). */
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
    /** Position in milliseconds (int). */
    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    /** Length in milliseconds (int). */
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";
    /** How far the media is loaded, in milliseconds (int). */
    public static final String EVT_PLAYABLE_DURATION_MS = "EVT_PLAYABLE_DURATION_MS";
}
