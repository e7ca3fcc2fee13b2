/*
 * Stand-in for Tencent's player SDK: the global settings the app makes. The stand-in writes no
 * console log, so the switch has nothing to turn.
 */
package com.tencent.rtmp;

public class TXLiveBase {
    public static void setConsoleEnabled(boolean enabled) {
    }
}
