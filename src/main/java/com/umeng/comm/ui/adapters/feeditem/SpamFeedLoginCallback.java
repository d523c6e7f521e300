/*
 * Finishes the spam report flow after login. On a login response with errCode 0 it asks the
 * adapter's feedController to report the current feed, and SpamFeedCallback handles the reply.
 */
package com.umeng.comm.ui.adapters.feeditem;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.LoginResponse;

/**
 * 举报Feed前登录完成后的回调
 */
class SpamFeedLoginCallback extends Listeners.SimpleFetchListener<LoginResponse> {

    SpamFeedLoginCallback(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onComplete(LoginResponse response) {
        onLoginVerified(response);
    }

    public void onLoginVerified(LoginResponse response) {
        // Any nonzero login errCode ends the flow with no report and no toast.
        if (response.errCode == 0) {
            // 点击举报
            feedAdapter.feedController.spammerFeed(feedAdapter.feed.id, new SpamFeedCallback(this));
        }
    }
    
    final private FeedAdapter feedAdapter;
}
