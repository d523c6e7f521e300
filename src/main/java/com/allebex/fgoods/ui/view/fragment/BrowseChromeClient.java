/*
 * Web chrome client for the browse fragment's web view that ignores progress updates and leaves
 * title handling to WebChromeClient's default behavior.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowseChromeClient extends WebChromeClient {
    final FragmentBrowse browse;

    BrowseChromeClient(FragmentBrowse fragmentbrowse) {
        browse = fragmentbrowse;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
    }

    @Override
    public void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
    }
}
