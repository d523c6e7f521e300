/*
 * Forwards a click on the more button to the owning FeedAdapter, which opens its action menu
 * through showActions.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

/**
 * 更多按钮的点击监听类
 */
class ActionClickListener implements View.OnClickListener {

    ActionClickListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View v) {
        feedAdapter.showActions();
    }
    
    final private FeedAdapter feedAdapter;
}
