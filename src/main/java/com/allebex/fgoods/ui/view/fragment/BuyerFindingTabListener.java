/*
 * Keeps the count label of the tab at index 0 in step. It is set to "0" on tab load, then to each
 * count the tab reports, as a decimal string.
 */
package com.allebex.fgoods.ui.view.fragment;

class BuyerFindingTabListener implements FragmentSalerTabBase.TabListener {
    final FragmentBuyer buyer;

    BuyerFindingTabListener(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onCountChanged(int i) {
        buyer.setTabCount(0, Integer.toString(i));
    }

    @Override
    public void onTabLoad() {
        buyer.setTabCount(0, "0");
    }
}
