/*
 * Wraps the default SharedPreferences in one-line typed getters and setters. Each call fetches the
 * preferences again, and each write commits synchronously, so a read right after a put sees the
 * value.
 */
package com.allebex.fgoods.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default SharedPreferences. Missing keys read as false, 0 or null.
 */
public final class SharedPrefsUtils {

    private SharedPrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Uses the application context, so callers from any activity or service read the same
        // preferences file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // commit() writes to disk on the calling thread and returns only when done. Its boolean
        // result is ignored here and in the other setters.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // Unlike the other getters there is no default overload, so a missing int reads as 0.
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
