/*
 * Posted after a swipe refresh. It stops the spinner on the saler tab's listRefresh layout, but
 * only if that layout is still refreshing.
 */
package com.allebex.fgoods.ui.view.fragment;

class SalerTabAltRefreshDoneRunnable implements Runnable {
    final SalerTabAltRefreshListener refreshListener;

    SalerTabAltRefreshDoneRunnable(SalerTabAltRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override public void run() {
        if (refreshListener.salerTab.listRefresh.isRefreshing()) {
            refreshListener.salerTab.listRefresh.setRefreshing(false);
        }
    }
}
