/*
 * Shows the service terms in a WebView. The address is built from a fixed prefix plus a path
 * string resource, and a progress dialog is shown while each page loads. Confirming in the toolbar
 * goes back.
 */
package com.allebex.fgoods.ui.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;

public class AtyServiceContract extends AtyBase implements AtyBase.Callback{

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_service_contract);
        this.initToolbar();
        initWebView();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.sc_webview);
        // The page address is a fixed host prefix joined to the path held in the
        // service_contract_url resource.
        String resumeUrl = "http://app.api.shop.example//" + getResources().getString(R.string.service_contract_url);
        webView.loadUrl(resumeUrl);
        // Shows the progress dialog when a page starts loading and dismisses it when the page
        // finishes, pairing the two for each page load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgressDialog();
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        this.setTitleText("服务条款");
        this.setRightTextVisibility(View.GONE);
        this.setLeftImageVisibility(View.VISIBLE);
        this.setRightImageVisibility(View.GONE);
        this.setLeftTextVisibility(View.INVISIBLE);
        this.setLeftImageResource(R.drawable.common_back_arrow_white);
        this.setCallback(this);
    }

    @Override
    public void onConfirm() {
        this.onBackPressed();
    }

    @Override
    public void onCancel() {
        /* Do nothing */
    }
}
