// Stand-in for the Umeng community SDK's ResFinder (a plain stand-in, not the real SDK).
package com.umeng.comm.core.utils;

import android.content.Context;

public class ResFinder {
    private static Context appContext;

    public static void initContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return appContext;
    }
}
