/*
 * Keeps the count label of the buyer fragment's tab at index 2 in step. It is set to "0" on tab
 * load, then to each reported count as a decimal string.
 */
package com.allebex.fgoods.ui.view.fragment;

class BuyerExpiredTabListener implements FragmentSalerTabBase.TabListener {
    final FragmentBuyer buyer;

    BuyerExpiredTabListener(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onCountChanged(int i) {
        buyer.setTabCount(2, Integer.toString(i));
    }

    @Override
    public void onTabLoad() {
        buyer.setTabCount(2, "0");
    }
}
