package com.umeng.comm.ui.views;

/**
 * View that can show or hide a progress indicator and show short toast messages.
 */
public interface ProgressView {
    /**
     * 设置progress view的可见性
     * 
     * @param visible
     */
    void setProgressVisible(boolean visible);
    
    /**
     * 显示一条toast消息
     * 
     * @param msg
     */
    void showToast(String msg);
}
