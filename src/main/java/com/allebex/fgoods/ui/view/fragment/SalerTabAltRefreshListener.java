/*
 * On swipe-to-refresh, starts a tab reload and schedules the spinner stop 100 ms later on a
 * Handler for the current thread's looper, rather than when the reload finishes.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SalerTabAltRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FragmentSalerTabBase salerTab;

    SalerTabAltRefreshListener(FragmentSalerTabBase salerTab) {
        this.salerTab = salerTab;
    }

    @Override public void onRefresh() {
        salerTab.reload();
        new Handler().postDelayed(new SalerTabAltRefreshDoneRunnable(this), 100);
    }
}
