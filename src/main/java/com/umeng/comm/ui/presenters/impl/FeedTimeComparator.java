/*
 * Orders feed items by addTime, newest first.
 */
package com.umeng.comm.ui.presenters.impl;

import com.umeng.comm.core.beans.FeedItem;

import java.util.Comparator;

/**
 * 按添加时间对FeedItem排序的比较类 <br>
 * 
 */
class FeedTimeComparator implements Comparator<FeedItem> {
	
	final FeedListPresenter owner;
	FeedTimeComparator(FeedListPresenter owner){
		this.owner = owner;
	}
	
    @Override
    public int compare(FeedItem lhs, FeedItem rhs) {
        return compareFeeds(lhs, rhs);
    }

    /**
     * Swapping the operands gives descending order: an item added later sorts before an earlier
     * one.
     */
    public int compareFeeds(FeedItem lhs, FeedItem rhs) {
        // 降序排列
        return rhs.addTime.compareTo(lhs.addTime);
    }
}
