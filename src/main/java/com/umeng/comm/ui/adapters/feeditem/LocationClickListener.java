/*
 * After the login check, a click on a feed's location opens LocationFeedActivity with the current
 * feed in the feed extra.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.content.Intent;
import android.view.View;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.ui.activities.LocationFeedActivity;

/**
 * 位置信息点击监听类
 */
class LocationClickListener extends Listeners.LoginOnViewClickListener {

    LocationClickListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    protected void doAfterLogin(View view) {
        // The adapter's context, not the clicked view, builds the intent and starts the activity.
        Intent intent = new Intent(feedAdapter.context, LocationFeedActivity.class);
        intent.putExtra("feed", feedAdapter.feed);
        feedAdapter.context.startActivity(intent);
    }
    
    final private FeedAdapter feedAdapter;
}
