/*
 * A Runnable posted by WebViewRefreshListener that stops the swipe-refresh spinner of the
 * listener's activity.
 */
package com.allebex.fgoods.common.base;

class WebViewRefreshDoneTask implements Runnable {
    final WebViewRefreshListener listener;

    WebViewRefreshDoneTask(WebViewRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.refreshLayout.setRefreshing(false);
    }
}
