/*
 * Extends the tab listener that drives the ViewPager, so the base call on selection switches pages
 * before the extra work runs. For each of the three tabs it first checks certification, and if
 * that passes it reports an analytics event for that tab. Tabs 0 and 1 may also open a guide
 * screen. Reselecting a tab reloads that tab's page fragment.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.yindao.BuyerSucYinDaoAty;
import com.allebex.fgoods.ui.view.yindao.FinddingGoodsYinDaoAty2;

class BuyerTabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final FragmentBuyer buyer;

    BuyerTabSelectedListener(FragmentBuyer fragmentbuyer, ViewPager viewpager) {
        super(viewpager);
        buyer = fragmentbuyer;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // Positions outside 0 to 2 match no case and do nothing beyond the base handling.
        switch (tab.getPosition()) {
            case 0: // '\0'
                if (FGoodsApp.getInstance().checkCertification(buyer.getActivity())) {
                    PrettyLogger.tag(buyer.logTag).logNoThrowable("fooo ===============setOnTabSelectedListener", new Object[0]);
                    EventReporter.reportEvent(buyer.context, "\u627e\u8d27-\u627e\u8d27\u4e2d");
                    // The finding guide opens only when the page of tab 0 has data, the
                    // finddingFlag preference is false and the BuyerTabFindding2 preference is
                    // true.
                    if (((FragmentBuyerTabFindding) buyer.pagerAdapter.getItem(0)).getDataCount() > 0 && !SharedPrefsUtils.getBoolean(buyer.context, "finddingFlag") && SharedPrefsUtils.getBoolean(buyer.context, "BuyerTabFindding2")) {
                        PrettyLogger.tag(buyer.logTag).logNoThrowable("fooo FragmentBuyer11111111111111111111111111", new Object[0]);
                        buyer.startActivityInContext(buyer.context, FinddingGoodsYinDaoAty2.class);
                    }
                    break;
                }
                break;

            case 1: // '\001'
                if (FGoodsApp.getInstance().checkCertification(buyer.getActivity())) {
                    EventReporter.reportEvent(buyer.context, "\u627e\u8d27-\u5df2\u786e\u8ba4");
                    // This guide needs BuyerSucYinDaoFlag to be true and a positive checkLogin()
                    // result from the page of tab 1. The flag is tested first, so checkLogin() is
                    // skipped when the flag is false.
                    if (SharedPrefsUtils.getBoolean(buyer.context, "BuyerSucYinDaoFlag") && ((FragmentBuyerTabSuc) buyer.pagerAdapter.getItem(1)).checkLogin() > 0) {
                        buyer.startActivityInContext(buyer.getActivity(), BuyerSucYinDaoAty.class);
                    }
                    break;
                }
                break;

            case 2: // '\002'
                if (FGoodsApp.getInstance().checkCertification(buyer.getActivity())) {
                    EventReporter.reportEvent(buyer.context, "\u627e\u8d27-\u5df2\u5931\u6548");
                    break;
                }
                break;
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The cast that follows requires every page the adapter returns to be a
        // FragmentSalerTabBase.
        super.onTabReselected(tab);
        ((FragmentSalerTabBase) buyer.pagerAdapter.getItem(tab.getPosition())).reload();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        super.onTabUnselected(tab);
    }
}
