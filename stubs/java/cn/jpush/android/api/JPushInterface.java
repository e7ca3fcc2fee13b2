/*
 * Stand-in for the JPush SDK's JPushInterface (cn.jpush.android), which no registry here serves.
 * A push service needs JPush's servers: this one connects to nothing, registers nothing and receives
 * nothing, so stopping and resuming it change nothing here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
