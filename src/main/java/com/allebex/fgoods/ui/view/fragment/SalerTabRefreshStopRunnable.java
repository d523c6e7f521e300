/*
 * Turns off the swipeRefreshLayout spinner reached through the listener's browse field, without
 * checking whether it is refreshing.
 */
package com.allebex.fgoods.ui.view.fragment;

class SalerTabRefreshStopRunnable implements Runnable {
        final BrowseRefreshListener salerTab;

        SalerTabRefreshStopRunnable(BrowseRefreshListener salerTab) {
            this.salerTab = salerTab;
        }

        @Override public void run() {
            salerTab.browse.swipeRefreshLayout.setRefreshing(false);
        }
    }
