/*
 * Moves the buyer fragment's page indicator to the selected page, but only when the orders list
 * has items. Scroll and scroll-state events are ignored.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.v4.view.ViewPager;

class BuyerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragmentBuyer buyer;

    BuyerPageChangeListener(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onPageSelected(int i) {
        // An empty orders list skips the indicator update.
        if(buyer.orders.size() <= 0)
        {
            return;
        } else
        {
            buyer.updateIndicatorSelection(i);
            if(buyer.currentTab == 0)
                ;
            return;
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
