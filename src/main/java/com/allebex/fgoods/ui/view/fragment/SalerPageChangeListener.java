/*
 * Reacts to page selection in FragmentSaler's pager, using two pieces of shared state that the
 * fragment sets elsewhere: a modified-request flag and a modified request id.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

class SalerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragmentSaler salerFragment;

    SalerPageChangeListener(FragmentSaler salerFragment) {
        this.salerFragment = salerFragment;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {
        // The flag takes priority: it is cleared and the newly selected tab reloads in full. Only
        // when the flag is not set does page 0 get a targeted removal of modifiedReqId, which is
        // then cleared so it applies once.
        if (salerFragment.hasModifiedRequest) {
            salerFragment.hasModifiedRequest = false;

            ((FragmentSalerTabBase) salerFragment.pagerAdapter.getItem(position)).reload();
        } else if (position == 0 && !TextUtils.isEmpty(salerFragment.modifiedReqId)) {
            ((FragmentSalerTabBase) salerFragment.pagerAdapter.getItem(position))
                    .onRequestRemoved(salerFragment.modifiedReqId);
            salerFragment.modifiedReqId = null;
        }
    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
