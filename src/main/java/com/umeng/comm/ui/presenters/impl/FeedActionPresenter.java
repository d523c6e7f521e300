/*
 * Dispatches actions on one feed item: opening its detail screen, mentioning a user after a login
 * check, and showing an image preview dialog created in attach. openFeed stores the feed and
 * refuses a forwarded feed whose source has status 2 or higher. Otherwise it opens the source feed
 * for a forward, or the feed itself. The chosen feed is passed to FeedDetailActivity as an intent
 * extra after its extraData is cleared.
 */
package com.umeng.comm.ui.presenters.impl;

import android.content.Context;
import android.content.Intent;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.utils.CommonUtils;
import com.umeng.comm.core.utils.ToastMsg;
import com.umeng.comm.ui.activities.FeedDetailActivity;
import com.umeng.comm.ui.dialogs.ImagePreviewDialog;

import java.util.List;

/**
 * 分发FeedItem操作的Presenter
 */
public class FeedActionPresenter extends FeedItemPresenter {
    
    ImagePreviewDialog imageDialog;
    
    FeedItem feedItem;

    @Override
    public void attach(Context context) {
        super.attach(context);
        imageDialog = new ImagePreviewDialog(context);
    }

    /**
     * 打开评论
     */
    private void openFeedDetail(FeedItem feed) {
        Intent intent = new Intent(context, FeedDetailActivity.class);
        // Clears extraData on the object passed in, which may be the stored feedItem or its source
        // feed, not a copy.
        feed.extraData.clear();
        intent.putExtra("feed", feed);
        context.startActivity(intent);
    }

    public void openCurrentFeed() {
        openFeedDetail(feedItem);
    }

    public void openFeed(FeedItem feed) {
        feedItem = feed;
        if (feedItem.sourceFeed != null && feedItem.sourceFeed.status >= 2) {
            ToastMsg.showShortMsgByResName("umeng_comm_feed_deleted");
        } else {
            openFeedDetail(resolveSourceFeed());
        }
    }
    private FeedItem resolveSourceFeed() {
        FeedItem feed = null;
        // 转发
        if (null != feedItem.sourceFeed) {
            feed = feedItem.sourceFeed;
            String text = feed.text;
            int index = text.indexOf(":");
            // For a source text of "@abc:hello", index is 4 and the clone gets "hello"; text that
            // does not start with @ is kept whole on the uncloned source feed.
            if (text.startsWith("@") && index >= 0) {
                text = text.substring(index + 1, text.length());
                // 不破坏源数据，需要clone一个
                feed = feed.clone();
                feed.text = text;
            }
        } else {
            feed = feedItem;
        }
        return feed;
    }
    
    public void setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
    }

    protected FeedItem findFeedById(String feedId) {
        FeedItem feed = new FeedItem();
        // Returns the stored feed only when the ids match; otherwise it returns a new, empty
        // FeedItem, never null.
        if (feedItem.id.equals(feedId)) {
            feed = feedItem;
        }
        return feed;
    }
    
    /* --at过程--*/

    public void mentionUser(CommUser user, String prefix) {
        // The mention itself runs in MentionAfterLoginCallback, once CommonUtils has checked
        // login.
        CommonUtils.checkLoginAndFireCallback(
                context, new MentionAfterLoginCallback(this, user,
                        prefix));
    }

    @Override
    public void loadData() {
        
    }
    /* --at过程结束--*/
    
    public void showImagePreview(List<ImageItem> urls, int pos) {
        imageDialog.setImages(urls, pos);
        imageDialog.show();
    }
    
    @Override
    public void initViews() {
        
    }
}
