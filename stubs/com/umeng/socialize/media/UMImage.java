// Stand-in for the Umeng share SDK's UMImage (a plain stand-in, not the real SDK).
package com.umeng.socialize.media;

import android.content.Context;

/** A share image given as a drawable resource or as a URL. */
public class UMImage {
    public final int resId;
    public final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
