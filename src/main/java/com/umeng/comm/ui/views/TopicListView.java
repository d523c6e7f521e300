package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.Topic;

import java.util.List;

/**
 * Topic话题页面的接口 <br>
 * 
 */
public interface TopicListView extends LoadableView {

    /**
     * 刷新话题完毕
     */
    void refreshTopics();
    
    /**
     * 获取更多话题完毕
     */
    void loadMoreTopics();
    
    /**
     * 获取当前话题列表
     * 
     * @return
     */
    List<Topic> getTopics();
}
