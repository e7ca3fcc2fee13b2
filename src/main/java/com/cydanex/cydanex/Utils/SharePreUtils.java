package com.cydanex.cydanex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the "userInfo" preferences that Constants.saveUserInfo writes (sid, uid, user).
 */
public class SharePreUtils {
    private static final String FILE_NAME = "userInfo";

    public static Object getParam(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * Signs out: drops the saved sid, uid and user.
     */
    public static void clearInfo(Context context) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
