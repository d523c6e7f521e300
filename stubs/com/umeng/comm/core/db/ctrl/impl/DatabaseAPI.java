// Stand-in for the Umeng community SDK's DatabaseAPI (in memory, not the real SDK).
package com.umeng.comm.core.db.ctrl.impl;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The community's local database, kept in memory. */
public class DatabaseAPI {
    private static final DatabaseAPI instance = new DatabaseAPI();

    public final Map<String, CommUser> users = new HashMap<String, CommUser>();
    private final FeedDBAPI feedDBAPI = new FeedDBAPI();
    private final FollowDBAPI followDBAPI = new FollowDBAPI();

    public static DatabaseAPI getInstance() {
        return instance;
    }

    public FeedDBAPI getFeedDBAPI() {
        return feedDBAPI;
    }

    public FollowDBAPI getFollowDBAPI() {
        return followDBAPI;
    }

    public static class FeedDBAPI {
        public final List<FeedItem> feeds = new ArrayList<FeedItem>();

        public void saveFeedToDB(FeedItem feed) {
            feeds.remove(feed);
            feeds.add(feed);
        }

        /** Drops the stored feeds of a user the current user no longer follows. */
        public void deleteFriendFeed(String userId) {
            for (FeedItem feed : new ArrayList<FeedItem>(feeds)) {
                if (userId.equals(feed.creator.id)) {
                    feeds.remove(feed);
                }
            }
        }
    }

    /** The users the current user follows. */
    public static class FollowDBAPI {
        public final List<CommUser> followed = new ArrayList<CommUser>();

        public void follow(CommUser user) {
            followed.add(user);
        }

        public void unfollow(CommUser user) {
            followed.remove(user);
        }
    }
}
