/*
 * Extends the pager-syncing tab listener so that FragmentSaler also records the current tab and
 * reports an analytics event for each tab. It may also start WoLaiQiangYinDaoAty or
 * SalerSucYinDaoAty, and reselecting a tab reloads it.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.yindao.SalerSucYinDaoAty;
import com.allebex.fgoods.ui.view.yindao.WoLaiQiangYinDaoAty;

class SalerTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final FragmentSaler salerFragment;

    SalerTabSelectedListener(FragmentSaler salerFragment, ViewPager viewPager) {
        super(viewPager);
        this.salerFragment = salerFragment;
    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        // super moves the ViewPager to the tab before any of the checks below run.
        super.onTabSelected(tab);

        final int POS = tab.getPosition();
        switch (POS) {
            // Tab 0 is always accepted and becomes currentTab. When the stored flag is true and
            // the tab already has rows, WoLaiQiangYinDaoAty is started.
            case 0:
                salerFragment.currentTab = POS;

                EventReporter.reportEvent(salerFragment.context, "报价-我来抢");
                boolean isShow = SharedPrefsUtils.getBoolean(
                    salerFragment.context, "SalerTabBiddingYinDaoFlag"
                );
                if (isShow && ((FragmentSalerTabBase) salerFragment.pagerAdapter.getItem(POS)).dataList.size() > 0) {
                    salerFragment.startActivityInContext(salerFragment.context, WoLaiQiangYinDaoAty.class);
                }
                break;
            case 1:
                // Tabs 1 to 3 update currentTab and report only when canSubscribe allows it.
                // Otherwise the pager still moves through super, but currentTab keeps its old
                // value.
                if (salerFragment.canSubscribe()) {
                    salerFragment.currentTab = POS;

                    EventReporter.reportEvent(salerFragment.context, "报价-抢单中");
                }
                break;
            case 2:
                if (salerFragment.canSubscribe()) {
                    salerFragment.currentTab = POS;

                    boolean isShow2 = SharedPrefsUtils.getBoolean(
                            salerFragment.context, "SalerSucYinDaoFlag"
                    );
                    // Because of short-circuiting, initData runs only when the flag is true, and
                    // the count it returns must be above 0 for the guide to start.
                    if (isShow2 && ((FragmentSalerTabSuc) salerFragment.pagerAdapter.getItem(POS)).initData() > 0) {
                        salerFragment.startActivityInContext(salerFragment.getActivity(), SalerSucYinDaoAty.class);
                    }

                    EventReporter.reportEvent(salerFragment.context, "报价-抢单成功");
                }
                break;
            case 3:
                if (salerFragment.canSubscribe()) {
                    salerFragment.currentTab = POS;

                    EventReporter.reportEvent(salerFragment.context, "报价-抢单失败");
                }
                break;
        }
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
    }

    /**
     * Reselecting a tab reloads its page even though the pager does not move.
     */
    @Override public void onTabReselected(TabLayout.Tab tab) {
        super.onTabReselected(tab);

        ((FragmentSalerTabBase) salerFragment.pagerAdapter.getItem(tab.getPosition())).reload();
    }
}
