// Stand-in for the Umeng community SDK's FeedItem bean (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

import java.util.ArrayList;
import java.util.List;

public class FeedItem extends BaseBean {
    public enum CATEGORY {
        NORMAL, FAVORITES
    }

    public String id;
    public String text;
    public String shareLink;
    /** 1 when the feed is pinned to the top of its topic. */
    public int isTop;
    public boolean isRecommended;
    /** 2 or more: spam or deleted. */
    public int status;
    public CATEGORY category = CATEGORY.NORMAL;
    /** When it was added to the favourites, epoch milliseconds. */
    public String addTime = "";
    public CommUser creator = new CommUser();
    public boolean isLiked;
    public List<ImageItem> imageUrls = new ArrayList<ImageItem>();
    public List<CommUser> atFriends = new ArrayList<CommUser>();
    public List<Topic> topics = new ArrayList<Topic>();

    private FeedItem() {
    }

    public FeedItem(String id, String text, int isTop, boolean isRecommended) {
        this.id = id;
        this.text = text;
        this.isTop = isTop;
        this.isRecommended = isRecommended;
    }
}
