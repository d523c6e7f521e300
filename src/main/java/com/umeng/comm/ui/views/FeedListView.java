package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.FeedItem;

import java.util.List;

/**
 * 动态列表相应的接口
 */
public interface FeedListView extends LoadableView {
    /**
     * 刷新列表内容
     */
    void refreshFeeds();
    
    /**
     * 加载更多的内容
     */
    void loadMoreFeeds();
    
    /**
     * 获取当前的动态列表
     * 
     * @return
     */
    List<FeedItem> getFeeds();
}
