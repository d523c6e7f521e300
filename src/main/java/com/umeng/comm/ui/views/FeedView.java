package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.FeedItem;

/**
 * View for one feed's detail screen; FeedDetailFetchListener disables comments before showing each
 * fetch result.
 */
public interface FeedView {
    /**
     * 展示动态的内容
     * 
     * @param feedItems
     */
    void showFeed(FeedItem feedItems);

    /**
     * 设置是否允许评论
     * 
     * @param enabled
     * 
     */
    void setCommentEnabled(boolean enabled);

    /**
     * 动态删除成功后回调
     */
    void showContent();

    /**
     * 加载动态出错时回调
     */
    void showError();
}
