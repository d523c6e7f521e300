/*
 * Static accessors for three alert switches (sound, vibrate, shake) stored as booleans under fixed
 * preference keys. Each is* method returns true when its key has never been written, so alerts
 * stay on until a value is saved, and otherwise returns the stored flag.
 */
package com.allebex.fgoods.common.prefs;

import android.content.Context;

import com.allebex.fgoods.common.utils.SharedPrefsUtils;

public class AlertPrefs {

    public static void setSoundEnabled(Context context, boolean enabled) {
        SharedPrefsUtils.putBoolean(context, "sound_isenable", enabled);
    }

    public static void setVibrateEnabled(Context context, boolean enabled) {
        // The key is spelled "virbrate_isenable" and must match the getter and the contains check
        // below exactly.
        SharedPrefsUtils.putBoolean(context, "virbrate_isenable", enabled);
    }

    public static void setShakeEnabled(Context context, boolean enabled) {
        SharedPrefsUtils.putBoolean(context, "shake_isenable", enabled);
    }


    public static boolean isSoundEnabled(Context context) {
        // A missing key means the user never chose, so sound counts as on.
        if (!hasSoundSetting(context)) {
            return true;
        }
        return SharedPrefsUtils.getBoolean(context, "sound_isenable");
    }

    public static boolean isVibrateEnabled(Context context) {
        if (!hasVibrateSetting(context)) {
            return true;
        }
        return SharedPrefsUtils.getBoolean(context, "virbrate_isenable");
    }

    public static boolean isShakeEnabled(Context context) {
        if (!hasShakeSetting(context)) {
            return true;
        }
        return SharedPrefsUtils.getBoolean(context, "shake_isenable");
    }


    public static boolean hasSoundSetting(Context context) {
        return SharedPrefsUtils.contains(context, "sound_isenable");
    }

    public static boolean hasVibrateSetting(Context context) {
        return SharedPrefsUtils.contains(context, "virbrate_isenable");
    }

    public static boolean hasShakeSetting(Context context) {
        return SharedPrefsUtils.contains(context, "shake_isenable");
    }

}
