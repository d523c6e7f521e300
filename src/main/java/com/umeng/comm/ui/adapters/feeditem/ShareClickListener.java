/*
 * Shares the adapter's current feed through the ShareHelper singleton, passing the activity, the
 * feed's share link and its text.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.app.Activity;
import android.view.View;

import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.ui.utils.ShareHelper;

import java.util.List;

class ShareClickListener implements View.OnClickListener {

    ShareClickListener(FeedAdapter feedAdapter, Activity activity) {
        this.feedAdapter = feedAdapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<ImageItem> imageItems = feedAdapter.feed.imageUrls;
        // The feed text is passed for both text arguments of shareToAll.
        ShareHelper.getInstance().shareToAll(activity, feedAdapter.feed.shareLink, feedAdapter.feed.text,
                feedAdapter.feed.text);
    }
    
    final private FeedAdapter feedAdapter;
    final private Activity activity;
}
