// Stand-in for the Umeng community SDK's FeedDetailPresenter (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.presenters.impl;

import android.app.Activity;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.ui.presenters.Presenter;
import com.umeng.comm.ui.utils.BroadcastUtils;
import com.umeng.comm.ui.views.FeedView;

/** Loads one feed into its view and deletes it. */
public class FeedDetailPresenter extends Presenter {
    public FeedItem feedItem;
    public FeedView feedView;

    public void retry() {
        sdk.fetchFeedWithId(feedItem.id, new FeedDetailFetchListener(this));
    }

    /** The confirmed action of the detail screen: deletes the feed. */
    public void performAction() {
        sdk.deleteFeed(feedItem.id, new DeleteFeedListener(this));
    }

    public void removeDeletedFeed() {
        dbApi.getFeedDBAPI().feeds.remove(feedItem);
    }

    public void onFeedDeleted() {
        BroadcastUtils.sendFeedDelete(context, feedItem);
        ((Activity) context).finish();
    }
}
