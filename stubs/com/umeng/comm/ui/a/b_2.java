// Stand-in for the Umeng community UI's obfuscated share-source holder com.umeng.comm.ui.a.b_2 (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.a;

public class b_2 {
    /** Label of the screen a share starts from, read when the share is tracked. */
    public static String a = "";
    /** Last located place. */
    public static String f;
}
