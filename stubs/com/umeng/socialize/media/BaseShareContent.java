// Stand-in for the Umeng share SDK 4.x BaseShareContent, with the obfuscated setter names the app calls (a plain stand-in, not the real SDK).
package com.umeng.socialize.media;

import com.umeng.socialize.c.c;

/** Content for one platform of the old share API. */
public abstract class BaseShareContent {
    public final c platform;
    public String text;
    public String title;
    public String targetUrl;
    public UMImage image;

    protected BaseShareContent(c platform) {
        this.platform = platform;
    }

    /** setShareContent */
    public void d(String text) {
        this.text = text;
    }

    /** setTitle */
    public void a(String title) {
        this.title = title;
    }

    /** setTargetUrl */
    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** setShareImage */
    public void a(UMImage image) {
        this.image = image;
    }
}
