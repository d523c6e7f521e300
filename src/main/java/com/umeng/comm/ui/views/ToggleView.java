package com.umeng.comm.ui.views;

/**
 * 包含toggle按钮的view
 */
public interface ToggleView {
    
    /**
     * 设置选中状态
     */
    void setChecked(boolean checked);
}
