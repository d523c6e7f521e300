/*
 * Chrome client for AtyBrowseWebView that keeps the default title handling and overrides progress
 * updates with an empty body, so page progress is ignored.
 */
package com.allebex.fgoods.ui.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowseChromeClient extends WebChromeClient {
    final AtyBrowseWebView activity;

    BrowseChromeClient(AtyBrowseWebView view) {
        activity = view;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }
}
