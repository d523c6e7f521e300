/*
 * Static logging helpers that prefix each message with a caller tag and send it to
 * android.util.Log under one fixed TAG, plus an append-to-file writer on external storage.
 * getClassTag produces the caller tag. An empty tag from it silences info and debug calls, which
 * also require DEBUG, while error, warn and verbose always log.
 */
package com.allebex.fgoods.common.base.log;

import android.os.Environment;
import android.util.Log;

import com.allebex.fgoods.FGoodsApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 日志工具类
 */
public final class LogUtils {

    public static String getClassTag(Class clazz, boolean withSimpleClassName) {
        // Returning "" here is what makes info and debug skip the message later.
        if (!withSimpleClassName) {
            return "";
        } else {
            return clazz.getSimpleName();
        }
    }

    private LogUtils() {
    }

    /**
     * Copied from the app's flag when this class loads, and info and debug log only when it is
     * true.
     */
    public static final boolean DEBUG = FGoodsApp.DEBUG;
    public static final String TAG = "演示商城";
    public static final boolean FILE_LOG_ENABLED = false;

    private static String format(String tag, String msg) {
        // For example, tag "Home" and msg "loaded" give "Home - loaded".
        return tag + " - " + msg;
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, format(tag, msg));
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(TAG, format(tag, msg), throwable);
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, format(tag, msg));
    }

    public static void warn(String tag, String msg, Throwable throwable) {
        Log.w(TAG, format(tag, msg), throwable);
    }

    public static void info(String tag, String msg) {
        // tag must be non-null, since equals is called on it.
        if (DEBUG && !tag.equals(""))
            Log.i(TAG, format(tag, msg));
    }

    public static void info(String tag, String msg, Throwable throwable) {
        if (DEBUG && !tag.equals(""))
            Log.i(TAG, format(tag, msg), throwable);
    }

    public static void debug(String tag, String msg) {
        if (DEBUG && !tag.equals(""))
            Log.d(TAG, format(tag, msg));
    }

    public static void debug(String tag, String msg, Throwable throwable) {
        if (DEBUG && !tag.equals(""))
            Log.d(TAG, format(tag, msg), throwable);
    }

    public static void verbose(String tag, String msg) {
        Log.v(TAG, format(tag, msg));
    }

    public static void verbose(String tag, String msg, Throwable throwable) {
        Log.v(TAG, format(tag, msg), throwable);
    }

    public static void writeToFile(String tag, String msg) {
        // Writes nothing unless external storage is mounted with read and write access.
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            // Every entry goes to one file named after TAG at the storage root.
            String path = Environment.getExternalStorageDirectory().getPath() + File.separator + TAG + ".txt";
            File file = new File(path);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            FileOutputStream fos = null;
            try {
                // true opens the file in append mode, so earlier lines are kept.
                fos = new FileOutputStream(path, true);
                String date = new Date().toLocaleString();
                // Each line holds the locale date, the tag in brackets and the message, ended by
                // CRLF.
                msg = date + "[" + tag + "]: " + msg + "\r\n";
                fos.write(msg.getBytes());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                // Write failures are only printed, and the caller gets no error.
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
