/*
 * On pull-to-refresh, reloads the page and clears the spinner 100 ms later, without waiting for
 * the reload to finish.
 */
package com.allebex.fgoods.common.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class WebViewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final AtyBaseWebView activity;

    WebViewRefreshListener(AtyBaseWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.webView.reload();
        // new Handler() binds to the looper of the thread calling onRefresh.
        new Handler().postDelayed(new WebViewRefreshDoneTask(this), 100);
    }
}
