/*
 * Reads the system Resources' display metrics on every call, with no Context.
 */
package com.allebex.fgoods.common.utils.display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Conversions with the device's display metrics; needs no Context.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
