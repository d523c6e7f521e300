// Stand-in for the Umeng community SDK's ShareSource (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.stats;

/** Where the last comment and like came from, for the tracking events. */
public class ShareSource {
    public static String commentSource = "";
    public static String likeSource = "";
}
