/*
 * Handles the follow entry of a feed's more dialog as a toggle on the creator's isFollowed flag.
 * Either way it closes the dialog, calls the adapter's cancelFollow or follow, and records a
 * matching tracking event. This listener does not change the flag itself.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.view.View;

import com.stats.core.event.EventTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监听关注按钮的点击事件的类
 */
class FollowToggleListener implements View.OnClickListener {

    FollowToggleListener(FeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void onClick(View v) {
        // 如果已经关注
        if (feedAdapter.feed.creator.isFollowed) {
            // 点击取消关注
            feedAdapter.moreDialog.dismiss();
            feedAdapter.cancelFollow();
            EventTracker.getInstance().track(feedAdapter.context,
                    "社区_Feeds_Listitem_取消关注");
        }
        // 如果没有关注
        else {
            feedAdapter.moreDialog.dismiss();
            feedAdapter.follow();
            // The follow event carries the feed text and creator name as JSON properties. A
            // JSONException is only printed, and follow() has already been called by then.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("关注内容", feedAdapter.feed.text);
                jsonObject.put("关注用户", feedAdapter.feed.creator.name);
                EventTracker.getInstance().track(feedAdapter.context,
                        "社区列表_关注", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    final private FeedAdapter feedAdapter;
}
