// Stand-in for the Umeng community SDK's FeedAdapter, the binder of one feed list item (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.adapters.feeditem;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

/** The feed of one list item, its buttons and the handlers its clicks go to. */
public class FeedAdapter {
    public interface ActionHandler {
        void openAction(FeedItem feed);

        void openSecondAction(FeedItem feed);

        void openUser(CommUser user, String source);
    }

    public interface LikeHandler {
        void like(String feedId);

        void cancelLike(String feedId);

        /** Flips isLiked at once, before the server answers. */
        void toggleLocal(FeedItem feed);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, FeedItem feed);
    }

    public Context context;
    public FeedItem feed;
    /** The list the item belongs to, and the adapter that shows it. */
    public List<FeedItem> feeds;
    public BaseAdapter listAdapter;
    public CommunitySDK feedController;
    public View commentButton, likeButton, favoriteButton, replyButton;
    /** The more-actions dialog (follow, delete, report). */
    public Dialog moreDialog;
    public String userSource;
    public ActionHandler actionHandler;
    public LikeHandler likeHandler;
    public OnItemClickListener itemClickListener;

    public void showActions() {
        moreDialog.show();
    }

    public void deleteFeed() {
        feedController.deleteFeed(feed.id, new DeleteFeedCallback(this));
    }

    public void follow() {
        feedController.followUser(feed.creator, new FollowCallback(this));
    }

    public void cancelFollow() {
        feedController.cancelFollowUser(feed.creator, new UnfollowCallback(this));
    }

    /** Called once a login check for the button has passed; the stand-in keeps no state per button. */
    public void ensureLogin(View button) {
    }

    public void removeFeedItem() {
        feeds.remove(feed);
    }

    public void refreshList() {
        listAdapter.notifyDataSetChanged();
    }
}
