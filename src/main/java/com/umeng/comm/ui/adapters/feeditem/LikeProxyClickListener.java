/*
 * Forwards a click from another view to the adapter's likeButton, so that view runs whatever
 * listener likeButton has.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

class LikeProxyClickListener implements View.OnClickListener {

    LikeProxyClickListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View v) {
            feedAdapter.likeButton.performClick();
    }
    
    final private FeedAdapter feedAdapter;
}
