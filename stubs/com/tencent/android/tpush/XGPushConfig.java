// Stand-in for Tencent XG push's XGPushConfig (a plain stand-in, not the real SDK).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
    public static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    /** The token made by the first registerPush on this device, or null before it. */
    public static String getToken(Context context) {
        return prefs(context).getString("token", null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
    }
}
