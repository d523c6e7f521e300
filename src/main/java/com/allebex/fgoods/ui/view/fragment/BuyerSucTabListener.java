/*
 * Keeps the count label of the tab at index 1 in step. It is set to "0" on tab load, then to each
 * reported count as a decimal string.
 */
package com.allebex.fgoods.ui.view.fragment;

class BuyerSucTabListener implements FragmentSalerTabBase.TabListener {
    final FragmentBuyer buyer;

    BuyerSucTabListener(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onCountChanged(int i) {
        buyer.setTabCount(1, Integer.toString(i));
    }

    @Override
    public void onTabLoad() {
        buyer.setTabCount(1, "0");
    }
}
