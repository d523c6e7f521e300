package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.CommUser;

import java.util.List;

/**
 * 显示用户列表的视图接口
 */
public interface UserListView extends StateView, LoadableView {

    /**
     * 获取当前用户列表
     * 
     * @return
     */
    List<CommUser> getUsers();

    /**
     * 刷新列表
     */
    void notifyListChanged();
}
