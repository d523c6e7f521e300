/*
 * Swipe refresh for FragmentStore: it turns the spinner on explicitly and reloads the WebView.
 * This class never turns the spinner off.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class StoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final FragmentStore storeFragment;

        StoreRefreshListener(FragmentStore storeFragment) {
            this.storeFragment = storeFragment;
        }

        @Override public void onRefresh() {
            storeFragment.swipeRefresh.setRefreshing(true);
            storeFragment.webView.reload();
        }
    }
