/*
 * Passes a saler tab's count changes as text to FragmentSaler's tab at index 3, and sets that
 * tab's count to "0" when the tab loads.
 */
package com.allebex.fgoods.ui.view.fragment;

class SalerTabFailedCountListener implements FragmentSalerTabBase.TabListener {
    final FragmentSaler salerFragment;

    SalerTabFailedCountListener(FragmentSaler salerFragment) {
        this.salerFragment = salerFragment;
    }

    @Override public void onCountChanged(int count) {
        salerFragment.updateTabCount(3, Integer.toString(count));
    }

    @Override public void onTabLoad() {
        salerFragment.updateTabCount(3, "0");
    }
}
