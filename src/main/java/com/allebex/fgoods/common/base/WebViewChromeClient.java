/*
 * A chrome client for AtyBaseWebView that shows load progress in the activity's progress bar and
 * sets the toolbar title.
 */
package com.allebex.fgoods.common.base;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final AtyBaseWebView activity;

    WebViewChromeClient(AtyBaseWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The bar is hidden only at exactly 100 and is shown for every lower value.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setProgress(progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title from the intent wins. Otherwise the first page title received is stored, and
        // later pages keep it because title is no longer null.
        if (activity.title != null) {
            activity.setTitleText(activity.title);
        } else {
            activity.title = title;
            activity.setTitleText(activity.title);
        }
    }
}
