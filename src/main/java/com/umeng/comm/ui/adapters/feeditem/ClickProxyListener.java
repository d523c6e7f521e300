/*
 * Redirects a click on another view to the adapter's replyButton, so that view runs whatever
 * listener replyButton has.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

class ClickProxyListener implements View.OnClickListener {

    ClickProxyListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View v) {
            feedAdapter.replyButton.performClick();
    }
    
    final private FeedAdapter feedAdapter;
}
