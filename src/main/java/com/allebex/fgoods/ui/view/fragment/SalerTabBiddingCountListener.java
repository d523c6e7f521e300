/*
 * Passes bidding-tab count changes as text to FragmentSaler's tab at index 0, and resets that
 * tab's count to "0" when the tab loads.
 */
package com.allebex.fgoods.ui.view.fragment;

class SalerTabBiddingCountListener implements FragmentSalerTabBase.TabListener {
    final FragmentSaler salerFragment;

    SalerTabBiddingCountListener(FragmentSaler salerFragment) {
        this.salerFragment = salerFragment;
    }

    @Override public void onCountChanged(int count) {
        salerFragment.updateTabCount(0, Integer.toString(count));
    }

    @Override public void onTabLoad() {
        salerFragment.updateTabCount(0, "0");
    }
}
