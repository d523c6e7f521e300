// Stand-in for the Umeng community SDK's Log (a plain stand-in, not the real SDK).
package com.umeng.comm.core.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
