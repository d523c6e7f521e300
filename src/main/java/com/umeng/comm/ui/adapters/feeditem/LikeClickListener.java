/*
 * Runs after the login check on the like button. It flips the feed's like state locally, sends the
 * matching like or cancel request through the adapter's likeHandler, and records a tracking event
 * with the feed text and ShareSource.likeSource.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.stats.core.event.EventTracker;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.ui.stats.ShareSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监听点赞按钮的点击事件
 */
class LikeClickListener extends Listeners.LoginOnViewClickListener {

    LikeClickListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    protected void doAfterLogin(View view) {
        feedAdapter.ensureLogin(feedAdapter.likeButton);
        feedAdapter.likeHandler.toggleLocal(feedAdapter.feed);
        // toggleLocal has flipped isLiked already, so a feed not liked now was liked before.
        if (!feedAdapter.feed.isLiked) {
            // 已赞过则取消赞
            feedAdapter.likeHandler.cancelLike(feedAdapter.feed.id);
        } else {
            // Example: a feed with isLiked false before the click becomes true after toggleLocal,
            // so this branch sends like(feed.id).
            feedAdapter.likeHandler.like(feedAdapter.feed.id);
        }
        // A JSONException while building the event is only printed and does not undo the like or
        // cancel request already sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("点赞内容", feedAdapter.feed.text);
            jsonObject.put("点赞来源", ShareSource.likeSource);
            EventTracker.getInstance().track(feedAdapter.context, "社区_列表_点赞",
                    jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    final private FeedAdapter feedAdapter;
}
