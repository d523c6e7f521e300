/*
 * Stops the saler tab's noDataRefresh spinner if it is still running; the refresh listener posts
 * this after its fixed delay.
 */
package com.allebex.fgoods.ui.view.fragment;

class SalerTabRefreshDoneRunnable implements Runnable {
    final SalerTabRefreshListener refreshListener;

    SalerTabRefreshDoneRunnable(SalerTabRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override public void run() {
        if (refreshListener.salerTab.noDataRefresh.isRefreshing()) {
            refreshListener.salerTab.noDataRefresh.setRefreshing(false);
        }
    }
}
