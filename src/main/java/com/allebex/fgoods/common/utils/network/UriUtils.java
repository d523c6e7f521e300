/*
 * Converts between local files and Uris. getPath resolves a content Uri through its MediaStore
 * image DATA column and otherwise returns the Uri's path component.
 */
package com.allebex.fgoods.common.utils.network;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public final class UriUtils {

    private UriUtils() {
    }

    public static boolean isEmpty(Uri uri) {
        return uri == null || Uri.EMPTY.equals(uri) || uri.toString().length() == 0;
    }

    /** file:// Uri of a local path. */
    public static Uri fromPath(String path) {
        return Uri.fromFile(new File(path));
    }

    public static Uri fromFile(File file) {
        return Uri.fromFile(file);
    }

    /** Local file path of a file:// or media content:// Uri; null when there is none. */
    public static String getPath(Context context, Uri uri) {
        if (isEmpty(uri)) {
            return null;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // If the provider has no DATA column, getColumnIndexOrThrow throws
            // IllegalArgumentException. A query with no rows gives null.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
            } finally {
                cursor.close();
            }
        }
        return uri.getPath();
    }
}
