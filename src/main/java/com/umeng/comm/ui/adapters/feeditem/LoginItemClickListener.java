/*
 * After the login check, reports a comment click to the adapter's item click listener, with the
 * row position fixed when this listener was built and the current feed.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.umeng.comm.core.listeners.Listeners;

/**
 * 点击评论按钮，先进行登录校验的监听类
 */
class LoginItemClickListener extends Listeners.LoginOnViewClickListener {

    LoginItemClickListener(FeedAdapter feedAdapter, int position) {
        this.feedAdapter = feedAdapter;
        this.position = position;
    }

    @Override
    protected void doAfterLogin(View view) {
        feedAdapter.ensureLogin(feedAdapter.commentButton);
        // The item click listener is optional; when it is null, the click only calls ensureLogin.
        if (feedAdapter.itemClickListener != null) {
            feedAdapter.itemClickListener.onItemClick(position, feedAdapter.feed);
        }
    }
    
    final private FeedAdapter feedAdapter;
    final private int position;
}
