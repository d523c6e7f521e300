package com.umeng.comm.ui.views;

/**
 * 包含状态视图接口
 */
public interface StateView {
    /**
     * 展示空视图
     */
    void showEmptyView();
    
    /**
     * 隐藏空视图
     */
    void hideEmptyView();
}
