package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.CommUser;

/**
 * 用户操作相关的接口回调
 */
public interface UserActionView {
    /**
     * 显示用户信息
     *
     * @param user
     */
    void showUserInfo(CommUser user);
    
    /**
     * 设置关注按钮状态
     * 
     * @param followed
     */
    void setFollowState(boolean followed);
    
    /**
     * 设置粉丝数
     * @param fansCount
     */
    void setFansCount(int fansCount);
    
    /**
     * 设置关注数
     * 
     * @param followCount
     */
    void setFollowCount(int followCount);

    /**
     * 设置动态数量
     * @param feedCount
     */
    void setFeedCount(int feedCount);
}
