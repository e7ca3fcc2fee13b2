package com.cydanex.cydanex.Utils;

import android.content.Context;

/**
 * Reads the "userInfo" preferences that Constants.saveUserInfo writes (sid, uid, user).
 */
public class SharePreUtils {
    private static final String FILE_NAME = "userInfo";

    public static Object getParam(Context context, String key, Object defaultObject) {
        return SPUtils.read(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    /**
     * Signs out: drops the saved sid, uid and user.
     */
    public static void clearInfo(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
