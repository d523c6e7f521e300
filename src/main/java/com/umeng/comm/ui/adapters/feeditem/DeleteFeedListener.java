/*
 * Handles the delete entry in the more dialog: it closes the dialog, asks the adapter to delete
 * the current feed, then records a tracking event.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.stats.core.event.EventTracker;

/**
 * 删除一条feed监听类
 */
class DeleteFeedListener implements View.OnClickListener {

    DeleteFeedListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before deleteFeed is called.
        feedAdapter.moreDialog.dismiss();
        feedAdapter.deleteFeed();
        EventTracker.getInstance().track(feedAdapter.context,
                "社区_我的社区_Listiem_删除Feed");
    }
    
    final private FeedAdapter feedAdapter;
}
