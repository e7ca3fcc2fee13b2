package com.cydanex.cydanex.Utils;

import android.util.Log;

/**
 * Debug log that prints only while isDebug is on (MyAppLication.initSDK turns it off).
 */
public class LogUtil {
    public static boolean isDebug = true;

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
