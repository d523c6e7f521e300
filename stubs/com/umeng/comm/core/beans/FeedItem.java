// Stand-in for the Umeng community SDK's FeedItem bean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

public class FeedItem {
    public String id;
    public String text;
    public String shareLink;
    /** 1 when the feed is pinned to the top of its topic. */
    public int isTop;
    public boolean isRecommended;

    public FeedItem(String id, String text, int isTop, boolean isRecommended) {
        this.id = id;
        this.text = text;
        this.isTop = isTop;
        this.isRecommended = isRecommended;
    }
}
