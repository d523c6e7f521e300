package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.umeng.comm.core.utils.ToastMsg;

/**
 * Stops the normal feed click for spam or deleted feeds and shows a toast in its place.
 */
class DeletedCheckClickListener implements View.OnClickListener {
    final FeedViewHolder holder;

    DeletedCheckClickListener(FeedViewHolder feedViewHolder) {
        holder = feedViewHolder;
    }

    @Override
    public void onClick(View view) {
        // a status of 2 or more marks the feed as spam or deleted
        if (holder.feedItem.status >= 2) {
            ToastMsg.showShortMsgByResName("umeng_comm_feed_spam_deleted");
        } else {
            holder.feedPresenter.handleFeedClick();
        }
    }
}
