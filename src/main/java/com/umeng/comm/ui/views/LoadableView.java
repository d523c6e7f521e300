package com.umeng.comm.ui.views;

/**
 * 显示加载loading视图
 */
public interface LoadableView {
    /**
     * 展示加载
     */
    void showLoading();
    
    /**
     * 隐藏加载
     */
    void hideLoading();
}
