/*
 * Builds a device identifier by appending Build.SERIAL directly to the secure ANDROID_ID setting,
 * with no separator.
 */
package com.cydanex.cydanex.Utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class AppOnlyId {
    public static String getAppId(Context context){
        String serialNo=Build.SERIAL;
        return  Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID)+serialNo;


    }
}
