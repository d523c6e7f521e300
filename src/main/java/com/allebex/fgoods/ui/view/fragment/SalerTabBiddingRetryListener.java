/*
 * Callback attached to a failed bidding load. Its field holds the load callback, not the tab, and
 * state 205 makes that callback's tab show no data.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.ResponseHandler;

class SalerTabBiddingRetryListener implements ResponseHandler.Callback {
    final SalerTabBiddingLoadCallback biddingTab;

    SalerTabBiddingRetryListener(SalerTabBiddingLoadCallback biddingTab0) {
        this.biddingTab = biddingTab0;
    }

    @Override public void onResult(int state, String msg) {
        if (state == 205) {
            biddingTab.biddingTab.showNoData();
        }
    }
}
