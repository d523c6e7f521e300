/*
 * Pull-to-refresh for AtyBaiKe: it keeps the refresh spinner showing and reloads the activity's
 * web view.
 */
package com.allebex.fgoods.ui.view;

import android.support.v4.widget.SwipeRefreshLayout;

class BaiKeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AtyBaiKe activity;

    BaiKeRefreshListener(AtyBaiKe ke) {
        activity = ke;
    }

    @Override
    public void onRefresh() {
        activity.refreshLayout.setRefreshing(true);
        activity.webView.reload();
    }
}
