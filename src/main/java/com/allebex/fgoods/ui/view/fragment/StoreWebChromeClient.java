/*
 * Mirrors WebView loading progress into the store fragment's progress bar, hiding the bar at 100
 * and showing it for any other value.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class StoreWebChromeClient extends WebChromeClient {
        final FragmentStore storeFragment;

        StoreWebChromeClient(FragmentStore storeFragment) {
            this.storeFragment = storeFragment;
        }

        @Override public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                storeFragment.progressBar.setVisibility(View.GONE);
            } else {
                storeFragment.progressBar.setVisibility(View.VISIBLE);
            }
            // Progress is written after the visibility change on every call, so at 100 the hidden
            // bar still holds the full value.
            storeFragment.progressBar.setProgress(newProgress);
        }

        @Override public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
