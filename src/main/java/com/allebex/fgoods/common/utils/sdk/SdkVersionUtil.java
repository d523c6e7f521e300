package com.allebex.fgoods.common.utils.sdk;

import android.os.Build;

public final class SdkVersionUtil {

    private SdkVersionUtil() {
    }

    /** The device runs API level apiLevel or newer. */
    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
