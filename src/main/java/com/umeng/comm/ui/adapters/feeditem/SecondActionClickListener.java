/*
 * Passes the adapter's current feed to actionHandler.openSecondAction when the second action
 * button is clicked, with no login check in this class.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

/**
 * Feed的第二个action按钮的点击监听类
 */
class SecondActionClickListener implements View.OnClickListener {

    SecondActionClickListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View v) {
       feedAdapter.actionHandler.openSecondAction(feedAdapter.feed);
    }
    
    final private FeedAdapter feedAdapter;
}
