/*
 * Relays pager events to AbSlidingPlayView. On a selection it runs refreshPosition before
 * notifyPageSelected. Each scroll frame passes only the page position to handlePageScrolled and
 * drops the offsets, and scroll-state changes are ignored.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.support.v4.view.ViewPager;

class SlidingPageChangeListener implements ViewPager.OnPageChangeListener {
    final AbSlidingPlayView slidingPlayView;

    SlidingPageChangeListener(AbSlidingPlayView abSlidingPlayView) {
        this.slidingPlayView = abSlidingPlayView;
    }

    @Override
    public void onPageSelected(int position) {
        slidingPlayView.refreshPosition();
        slidingPlayView.notifyPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        slidingPlayView.handlePageScrolled(position);
    }
}
