package com.umeng.comm.ui.views;

/**
 * 评论的界面接口 <br>
 * 
 */
public interface TextInputView {
    /**
     * 将文本添加到输入框中
     * 
     * @param text
     */
    void setInputText(String text);

    /**
     * 清空当前已输入的文本
     */
    void clearInput();
}
