/*
 * An activity that shows one web page whose address and optional title arrive as the intent extras
 * "url_web" and "title". onCreate reads them, builds the toolbar, applies the WebView settings and
 * then loads the page. WebViewClientImpl hands each link navigation and each finished page to the
 * static webViewCallback, while WebViewChromeClient drives the progress bar and the title. Both
 * the back key and the toolbar confirm step back through web history first, and close the activity
 * only when there is no history left.
 */
package com.allebex.fgoods.common.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.app.AppStateUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.WhatsnewActivity;

public class AtyBaseWebView extends AtyBase implements AtyBase.Callback{
	
	/**
	 * Static, so it is shared by every instance. It must be assigned before the page loads,
	 * because WebViewClientImpl calls it directly for each link and each finished page.
	 */
	public static WebViewCallback webViewCallback;
	public WebSettings webSettings;
	public ProgressBar progressBar; 
	public WebView webView;
	public Context currentContext;
	public String url ;
	/**
	 * Appended to the app's files directory to form the single path used for both database storage
	 * and the application cache.
	 */
	public String cacheDirSuffix = "/"+"web_缓存"; //缓存目录
	private String logTag="fooo";
	public SwipeRefreshLayout refreshLayout;
	public String title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_webview);
		currentContext=this;
		url=getIntent().getStringExtra("url_web");
		PrettyLogger.tag(logTag).logNoThrowable("fooo url_web========"+url, new Object[0]);
		webView = (WebView) findViewById(R.id.aty_web);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		refreshLayout=(SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // 样式
		refreshLayout.setColorSchemeResources(R.color.light_primary_color, R.color.primary_color,
							                  R.color.dark_primary_color, R.color.dark_primary_color);
      	// May be null; in that case WebViewChromeClient fills it from the page's own title.
      	title=getIntent().getStringExtra("title");
		
		
		// The refresh listener is attached but the swipe gesture is then disabled, so
		// pull-to-refresh stays off unless a subclass enables it again.
		refreshLayout.setOnRefreshListener(new WebViewRefreshListener(this));
	    refreshLayout.setEnabled(false);	
		
		initToolbar();
		// The settings must be applied before setupWebView calls loadUrl, so that the first load
		// already runs with JavaScript and DOM storage enabled.
		configureWebSettings();
		setupWebView();
		
	}
	
	/**
	 * 初始化页面
	 */
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("");//初始标题尽量不放文字
	    setRightTextVisibility(View.GONE);
	    setLeftTextVisibility(View.VISIBLE);
	    setLeftImageVisibility(View.VISIBLE);
	    setRightImageVisibility(View.GONE); 
	    setLeftImageResource(R.drawable.common_back_arrow_white);
	    // Registers this activity as AtyBase's callback, so the toolbar's confirm and cancel taps
	    // reach onConfirm and onCancel below.
	    setCallback(this);
	}
	protected void setupWebView(){
		// This client also takes every link in shouldOverrideUrlLoading and returns true, so the
		// WebView never follows links on its own; webViewCallback decides what happens.
		webView.setWebViewClient(new WebViewClientImpl());//防止页面重定向的问题，而不是用系统默认的浏览器
		webView.loadUrl(url);
		webView.setWebChromeClient(new WebViewChromeClient(this));
	}
	
	/**
	 * 网络缓存
	 * 开启javascript；
	 * 缓存之类的设置
	 */
	public void configureWebSettings (){
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 可用JS
		webSettings.setSupportZoom(false); //禁止缩放
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webSettings.setDomStorageEnabled(true);// 开启 DOM storage API
		//打开浏览器会话和“本地存储”技术可以存储包含在该网页中的一些信息的网页，但该功能默认情况下是禁止的，设置为可用
		webSettings.setDatabaseEnabled(true);//开启 database storeage(数据库存储)API
		// For example, a files directory of /data/data/pkg/files gives
		// /data/data/pkg/files/web_缓存.
		String cacheDirPath=getFilesDir().getAbsolutePath()+cacheDirSuffix;
		LogUtils.error("TAG------------", "cacheDirPath   =   "+cacheDirPath);  
		//不使用缓存，只从网络获取数据
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置数据库缓存路径
		webSettings.setDatabasePath(cacheDirPath); 
		// 设置  Application Caches 缓存目录
		webSettings.setAppCacheMaxSize(1024 * 1024 * 5);  //缓存大小
		webSettings.setAppCachePath(cacheDirPath); //设置缓存路径
		webSettings.setAppCacheEnabled(true);//开启 Application Caches 功能
		webSettings.setAllowFileAccess(true); //设置可以访问文件
	}
	/**
	 * 返回键处理
	 */
    @Override  
    public boolean onKeyDown (int keyCode,KeyEvent event) {  
        // A back press first walks back through web history. With no history left, the activity
        // finishes if AppStateUtils reports the app running; otherwise the app's launch intent is
        // started first.
        if ((keyCode == KeyEvent.KEYCODE_BACK)){ 
            if(webView.canGoBack()){  
                webView.goBack();  
                return true;
            }
        	
    		if(AppStateUtils.isRunning(this)){
    			finish();
    		}else{
    			try{
    				// If starting the launch intent throws, the catch still finishes the activity
    				// and control falls through to super.onKeyDown.
    				startActivity(getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName));	
    				finish();
    				return true;
    			}catch(Exception ex){
    				finish();
    			}
    		}
        }
		// Reached for keys other than back, and for back when the app is running or the relaunch
		// failed.
		return super.onKeyDown(keyCode, event);  
          
    }  


	@Override
	public void onConfirm() {
		
		// Same order as the back key, except that when the app is not running it navigates to
		// WhatsnewActivity instead of the launch intent.
		if(webView.canGoBack()){  
	        webView.goBack();  
	    }else{
	        
			if(AppStateUtils.isRunning(this)){
				finish();
			}else{
				navigateTo(WhatsnewActivity.class,true);
				finish();
			}
	    }
	}

	@Override
	public void onCancel() {
	}
	public String getTitleText() {
		return title;
	}
	public String getUrl() {

		return url;
	}
	/**
	 * Implemented outside this class; it receives each URL that the client intercepts and each
	 * page that finishes loading.
	 */
	public interface WebViewCallback{
		void onOverrideUrl(WebView view, String url);
		void onPageFinished(WebView view, String url);
	}
	/**
	 * Logs HTTP and loading errors, and routes navigation and page completion to webViewCallback.
	 */
	private class WebViewClientImpl extends WebViewClient {
		
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			PrettyLogger.tag("ooooooo").logNoThrowable("fooo errorResponse======="+errorResponse.toString(), new Object[0]);
			super.onReceivedHttpError(view, request, errorResponse);
		}
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			PrettyLogger.tag("ooooooo").logNoThrowable("fooo error======="+error.toString(), new Object[0]);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			 PrettyLogger.tag("foooo").logNoThrowable("fooo shouldOverrideUrlLoading=========="+url, new Object[0]);
			 webViewCallback.onOverrideUrl(view, url);
             // Returning true stops the WebView from loading the URL itself; any navigation is
             // left to webViewCallback.
             return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				PrettyLogger.tag("fooooo").logNoThrowable("fooo onPageStarted=============="+url, new Object[0]);
				LogUtils.debug("WebView","onPageStarted");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtils.debug("WebView","onPageFinished ");
		        // Calls window.handler.show with the page head's HTML, which has an effect only if
		        // the page exposes an object named handler.
		        view.loadUrl("javascript:window.handler.show(" + "document.head.innerHTML);");
		        webViewCallback.onPageFinished(view, url);
				super.onPageFinished(view, url);
			}
		
		}


}
