/*
 * Reads this app's own package info from PackageManager and turns a failed lookup into 0 for the
 * version code and "" for the version name, so callers never handle NameNotFoundException or null.
 */
package com.allebex.fgoods.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version of the installed app; 0 / "" when the package cannot be read.
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A package without a version name also yields "", so the result is never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
