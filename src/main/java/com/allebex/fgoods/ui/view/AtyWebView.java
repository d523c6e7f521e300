/*
 * Shows a web page by registering itself as the shared static webViewCallback in onCreate and
 * loading each overridden URL in its own web view; finished-page events do nothing.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.webkit.WebView;

import com.allebex.fgoods.common.base.AtyBaseWebView;

public class AtyWebView extends AtyBaseWebView implements AtyBaseWebView.WebViewCallback {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AtyBaseWebView.webViewCallback=this;
	}
	@Override
	public void onOverrideUrl(WebView webView, String url)
	{
		this.webView.loadUrl(url);


	}

	@Override
	public void onPageFinished(WebView webView, String url)
	{

	}

}
