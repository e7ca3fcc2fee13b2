/*
 * Stores and reads single values in the "share_data" preferences: put picks the typed setter from
 * the value's class, read picks the typed getter from the default's class, and SharePreUtils
 * reuses read for its own file.
 */
package com.cydanex.cydanex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in the preferences file "share_data"; the type of the default value picks the
 * getter, e.g. get(ctx, "is_agree_ys_and_xy", false) returns a Boolean.
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other value is saved as text, so null is stored as "null" and read back only
            // with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // commit writes synchronously, so the value is on disk when put returns.
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return read(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, defaultObject);
    }

    static Object read(SharedPreferences sp, String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // A null default reaches here and returns null when the key is absent; a default of
        // another class, such as Double, throws ClassCastException on this cast.
        return sp.getString(key, (String) defaultObject);
    }
}
