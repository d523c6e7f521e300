// Stand-in for the Umeng analytics SDK's AnalyticsConfig, obfuscated as com.umeng.a.a_2 (a plain stand-in, not the real SDK).
package com.umeng.a;

public class a_2 {
    public static boolean encrypt;

    /** enableEncrypt */
    public static void a(boolean enable) {
        encrypt = enable;
    }
}
