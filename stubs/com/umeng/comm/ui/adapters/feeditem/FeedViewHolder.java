// Stand-in for the Umeng community SDK's FeedViewHolder (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.adapters.feeditem;

import android.content.Context;
import android.view.View;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;

/** The views of one feed item and the feed they show. */
public class FeedViewHolder {
    public interface FeedPresenter {
        /** Opens the feed. */
        void handleFeedClick();
    }

    public Context context;
    public FeedItem feedItem;
    public View favoriteButton;
    public FeedPresenter feedPresenter;

    public void addFavorite() {
        CommunityFactory.getCommSDK(context).favouriteFeed(feedItem.id, new FavoriteResponseListener(this));
    }

    public void cancelFavorite() {
        CommunityFactory.getCommSDK(context).cancelFavouriteFeed(feedItem.id);
        feedItem.category = FeedItem.CATEGORY.NORMAL;
    }
}
