package com.umeng.comm.ui.views;

import android.location.Location;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.LocationItem;

import java.util.List;

/**
 * 位置相关的回调接口
 */
public interface LocationFeedView {
    /**
     * 显示周边地点
     * 
     * @param location
     * @param nearbyLocations
     */
    void showNearbyLocations(Location location, List<LocationItem> nearbyLocations);
    
    /**
     * FeedItem被选中
     * 
     * @param feed
     */
    void onFeedSelected(FeedItem feed);
    
    /**
     * 展示正在定位中
     */
    void showLocating();
    
    /**
     * 隐藏正在定位中
     */
    void hideLocating();
    
    /**
     * 显示定位错误
     */
    void showLocationError();
}
