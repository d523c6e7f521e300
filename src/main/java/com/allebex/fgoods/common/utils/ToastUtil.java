/*
 * Every overload ends in the String-and-duration variant, which builds and shows a Toast. Resource
 * ids are first resolved with context.getString.
 */
package com.allebex.fgoods.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Static toasts; duration is Toast.LENGTH_SHORT unless given.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void show(Context context, String message, int duration) {
        // Must run on a thread with a Looper, normally the main thread, as Toast requires.
        Toast.makeText(context, message, duration).show();
    }
}
