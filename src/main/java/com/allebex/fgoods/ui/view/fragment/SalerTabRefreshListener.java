/*
 * Swipe-to-refresh handler for the tab's no-data layout. It reloads the tab and schedules the
 * spinner stop 100 ms later, whether or not the reload has finished.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SalerTabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final FragmentSalerTabBase salerTab;
        SalerTabRefreshListener(FragmentSalerTabBase salerTab) {
            this.salerTab = salerTab;
        }

        @Override public void onRefresh() {
            salerTab.reload();
            new Handler().postDelayed(new SalerTabRefreshDoneRunnable(this), 100);
        }
    }
