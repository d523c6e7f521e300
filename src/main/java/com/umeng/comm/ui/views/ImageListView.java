package com.umeng.comm.ui.views;

import com.umeng.comm.core.beans.ImageItem;

import java.util.List;

/**
 * 图片列表的视图接口
 */
public interface ImageListView {
    /**
     * 获取当前动态中的图片
     * 
     * @return
     */
    List<ImageItem> getImages();

    /**
     * 设置图片列表
     * 
     * @param images
     */
    void setImages(List<ImageItem> images);
}
