package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.CommUser;

import java.util.List;

/**
 * 用户主页相关的回调接口
 */
public interface UserPageView extends LoadableView {
    /**
     * 获取用户
     *
     * @return
     */
    List<CommUser> getPageUsers();
    /**
     * 移除用户
     * @param pos
     */
    void removeUserAt(int pos);
    
    /**
     * 刷新列表
     */
    void notifyUsersChanged();
}
