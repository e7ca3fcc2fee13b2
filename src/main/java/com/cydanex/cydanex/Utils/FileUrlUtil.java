package com.cydanex.cydanex.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picture's Uri: the path of a file: Uri, or the DATA column of a content:
 * Uri (the gallery's answer); null when there is none.
 */
public class FileUrlUtil {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) return null;
        if (!"content".equals(uri.getScheme())) return uri.getPath();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) return null;
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
