/*
 * Passes the user fixed at construction, and the adapter's userSource as read at click time, to
 * actionHandler.openUser.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.umeng.comm.core.beans.CommUser;

/**
 * 监听头像或者用户名称点击事件的类
 */
class UserClickListener implements View.OnClickListener {

    UserClickListener(FeedAdapter feedAdapter, CommUser user) {
        this.feedAdapter = feedAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        feedAdapter.actionHandler.openUser(user, feedAdapter.userSource);
    }
    
    final private CommUser user;
    final private FeedAdapter feedAdapter;
}
