// Stand-in for the Umeng analytics SDK's MobclickAgent under its obfuscated name com.umeng.a.g (keeps state in memory, sends nothing; not the real SDK).
package com.umeng.a;

import android.content.Context;

public class g {
    /** Class name of the screen between the last b (onResume) and a (onPause), else null. */
    public static String currentPage;
    public static boolean onlineConfigRequested;
    public static boolean debugMode;

    /** onResume */
    public static void b(Context context) {
        currentPage = context.getClass().getName();
    }

    /** onPause */
    public static void a(Context context) {
        currentPage = null;
    }

    /** updateOnlineConfig: there is no server, so the request is only noted. */
    public static void d(Context context) {
        onlineConfigRequested = true;
    }

    /** setDebugMode */
    public static void e(boolean debug) {
        debugMode = debug;
    }
}
