/*
 * Records the comment entry point, then replays the click on the adapter's commentButton.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.umeng.comm.ui.stats.ShareSource;

// 记录评论入口
class CommentSourceListener implements View.OnClickListener {

    CommentSourceListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View v) {
        // The shared static source is set before performClick, so the comment button's listener
        // already sees this value when it runs.
        ShareSource.commentSource = "社区列表-评论";
        feedAdapter.commentButton.performClick();
    }
    
    final private FeedAdapter feedAdapter;
}
