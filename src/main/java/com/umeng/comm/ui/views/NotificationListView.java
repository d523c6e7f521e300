package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.Notification;

import java.util.List;

/**
 * 消息流接口
 */
public interface NotificationListView extends LoadableView {

    /**
     * 获取当前消息列表
     *
     * @return
     */
    List<Notification> getNotifications();

    /**
     * 刷新消息列表
     */
    void notifyNotificationsChanged();
}
