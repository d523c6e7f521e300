package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.CommUser;

import java.util.List;

/**
 * 用户主页相关的动态流回调接口
 */
public interface UserFeedListView extends FeedListView {
    /**
     * 展示正在加载关注用户列表的loading视图
     */
    void showFollowLoading();

    /**
     * 隐藏正在加载关注用户列表的loading视图
     */
    void hideFollowLoading();
    
    /**
     * 展示空视图
     */
    void showFollowEmpty();

    /**
     * 展示错误视图
     */
    void showFollowError();
    
    /**
     * 刷新动态列表
     */
    @Override
    void refreshFeeds();
    
    /**
     * 刷新已关注用户
     */
    void refreshUsers();
    
    /**
     * 获取用户
     * @return
     */
    List<CommUser> getFollowUsers();
    
    /**
     * 设置关注用户
     */
    void setFollowUsers(List<CommUser> users);
}
