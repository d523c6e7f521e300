/*
 * Keeps link navigation inside the same WebView. Each requested URL is loaded into that view, and
 * true is returned so nothing else handles it.
 */
package com.allebex.fgoods.ui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServiceContractWebViewClient extends WebViewClient {
    final AtyServiceContract activity;

    ServiceContractWebViewClient(AtyServiceContract activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
