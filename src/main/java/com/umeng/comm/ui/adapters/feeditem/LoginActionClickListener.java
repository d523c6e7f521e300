/*
 * Runs only after the base class's login check passes. It calls the adapter's ensureLogin with
 * favoriteButton, then opens the feed's action through actionHandler.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.umeng.comm.core.listeners.Listeners;

/**
 * 对action点击前的登录校验
 */
class LoginActionClickListener extends Listeners.LoginOnViewClickListener {
    LoginActionClickListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    protected void doAfterLogin(View view) {
        feedAdapter.ensureLogin(feedAdapter.favoriteButton);
        feedAdapter.actionHandler.openAction(feedAdapter.feed);
    }
    
    final private FeedAdapter feedAdapter;
}
