/*
 * Handles the server reply to a favorite request for the feed that a FeedViewHolder shows. An
 * error code of zero marks the feed as a favorite on the holder's button and item, stamps addTime,
 * saves the item to the database, and sends update and favourite broadcasts. Any nonzero code
 * shows a toast. Code 10019 also sets the button, the category and an update broadcast, but skips
 * the save and the favourite broadcast.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.widget.Toast;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.db.ctrl.impl.DatabaseAPI;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.utils.BroadcastUtils;

class FavoriteResponseListener extends Listeners.SimpleFetchListener {
    final FeedViewHolder holder;

    FavoriteResponseListener(FeedViewHolder feedViewHolder) {
        super();
        holder = feedViewHolder;
    }

    @Override
    public void onComplete(Object obj) {
        // The cast assumes the fetch delivers a SimpleResponse; any other object throws
        // ClassCastException.
        handleFavoriteResponse((SimpleResponse) obj);
    }

    public void handleFavoriteResponse(SimpleResponse simpleResponse) {
        if (simpleResponse.errCode != 0) {
            if (simpleResponse.errCode == 10019) {
                holder.favoriteButton.setBackgroundResource(ResFinder.getResourceId(ResFinder.ResType.DRAWABLE,
                        "umeng_comm_favorites_pressed"));
                ToastMsg.showShortMsgByResName("umeng_comm_has_favorited");
                holder.feedItem.category = FeedItem.CATEGORY.FAVORITES;
                BroadcastUtils.sendFeedUpdate(holder.context, holder.feedItem);
            } else if (simpleResponse.errCode == 10018) {
                ToastMsg.showShortMsgByResName("umeng_comm_favorites_overflow");
            } else if (simpleResponse.errCode == 10011) {
                // This branch builds its toast from a literal string with a long duration (1),
                // unlike the resource-name toasts in the other branches.
                Toast.makeText(holder.context, "\u64cd\u4f5c\u5931\u8d25,\u7528\u6237\u88ab\u5220\u9664\u6216\u8005\u7981\u8a00", 1)
                        .show();
            } else {
                ToastMsg.showShortMsgByResName("umeng_comm_favorites_failed");
            }
        } else {
            holder.favoriteButton.setBackgroundResource(ResFinder.getResourceId(ResFinder.ResType.DRAWABLE,
                    "umeng_comm_favorites_pressed"));
            ToastMsg.showShortMsgByResName("umeng_comm_favorites_success");
            holder.feedItem.category = FeedItem.CATEGORY.FAVORITES;
            // addTime stores the local time of the favorite in milliseconds as a string, set
            // before the save so the stored copy carries it.
            holder.feedItem.addTime = String.valueOf(System.currentTimeMillis());
            DatabaseAPI.getInstance().getFeedDBAPI().saveFeedToDB(holder.feedItem);
            BroadcastUtils.sendFeedUpdate(holder.context, holder.feedItem);
            BroadcastUtils.sendFeedFavourite(holder.context, holder.feedItem);
        }
    }
}
