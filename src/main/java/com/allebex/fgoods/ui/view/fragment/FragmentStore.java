package com.allebex.fgoods.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.cache.CacheCleaner;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.MainActivity;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城页面的WebView设置.
 * 其含操作此界面的UI和WebView.
 */

public class FragmentStore extends FragmentBase implements AtyBase.Callback {
	SwipeRefreshLayout swipeRefresh;
	WebView webView;
	ProgressBar progressBar;

	// 是否需要刷新的标志位.
	private static boolean needReload =false;

	// 缓存相关
	private String cacheDirSuffix="/web_缓存";

	private View rootView;			// 当前的fragment的view
	private ImageView rightImage;			// 右侧的按钮
	private WebSettings webSettings;
	private String currentUrl;		// 默认的当前url

	// 分享
	private String shareTitle="DDZH";
	private String shareContent="DDZH";

	private Context context7;

	// logging 界面的tag标签的TAG
	private String logTag = FragmentStore.class.getSimpleName();
	/**
	 * 0 on the list page and 1 on detail or search pages; URLs that match none of these keep the
	 * previous value.
	 */
	private int pageType=0;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		context7 = getActivity();
		rootView = inflater.inflate(R.layout.fragment_webview, container,
				false);
		// 初始化用的LayoutInflater
		LayoutInflater.from(context7);

		// 获取url
		currentUrl = "http://www.store.example/mobile";


		bindViews();
		configureWebSettings();
		loadPage(currentUrl);


		return rootView;
	}

	private void bindViews() {
		rightImage = (ImageView) rootView
				.findViewById(R.id.toolbar_right_image);
		webView = (WebView) rootView.findViewById(R.id.aty_web);
		swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
		webView.setVerticalScrollBarEnabled(false);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pb);

		swipeRefresh.setColorSchemeResources(R.color.primary);
		// The spinner scales in and moves from 150 to 250 pixels down as it is pulled.
		swipeRefresh.setProgressViewOffset(true, 150, 250);
		swipeRefresh.setOnRefreshListener(new StoreRefreshListener(this));

	}

	/**
	 * Each call installs fresh clients. The WebViewClient is set before loadUrl so that this
	 * load's start and finish callbacks reach it.
	 */
	private void loadPage(String pageUrl) {
		// 点击链接还是加载在当前界面这个webview中
		webView.setWebViewClient(new StoreWebViewClient());
		webView.loadUrl(pageUrl);
		webView.setWebChromeClient(new StoreWebChromeClient(this));
	}

	/**
	 * Checks the URL against three fragments in order, and the first match wins. For example,
	 * ".../mobile/#/detail?id=5" hides the bottom bar and sets pageType to 1.
	 */
	private void onPageChanged(String url) {
		if (url.contains("/mobile/#/list")) {
			PrettyLogger.tag(logTag).logNoThrowable("fooo 首页去了");
			((MainActivity) getActivity()).showBottomBar();
			pageType = 0;
		} else if (url.contains("/mobile/#/detail?id=")) {
			PrettyLogger.tag(logTag).logNoThrowable("fooo 到详情页");
			((MainActivity) getActivity()).hideBottomBar();
			pageType = 1;

		} else if (url.contains("/mobile/#/search")) {
			PrettyLogger.tag(logTag).logNoThrowable("fooo 到搜索页");
			((MainActivity) getActivity()).hideBottomBar();
			pageType = 1;

		}
	}

	/**
	 * Navigates back only when not on the list page, and reports whether it did. pageType is not
	 * reset here; only onPageChanged changes it.
	 */
	public boolean goBackIfPossible() {
		boolean flag = false;
		if (pageType > 0) {
			webView.goBack();
			flag = true;
		}
		return flag;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 999:
				// The returned web_url is read but not used; the current page is simply reloaded.
				data.getStringExtra("web_url");
				webView.reload();


				break;
			default:
		}
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onCancel() {

	}

	private void configureWebSettings() {
		// webSetting进行设置
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSupportZoom(false);
		//设置高优先级
		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 开启Dom(html5的网页存储功能)和database
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// 设置缓存路径,方便控制清楚
		String webCachePath= context7.getFilesDir().getAbsolutePath() + cacheDirSuffix;
		LogUtils.error("TAG------------","cacheDirPath   =   "+webCachePath);
		// 不使用缓存,从网络加载
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// app清楚cache
		CacheCleaner.clean(new File(webCachePath),System.currentTimeMillis());
		webSettings.setDatabasePath(webCachePath);
		// 5 * 1024 * 1024 = 5,242,880 bytes.
		webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
		// 使用WebSettings的缓存功能
		webSettings.setAppCachePath(webCachePath);
		webSettings.setAppCacheEnabled(true);

		webSettings.setAllowFileAccess(false);

		// Replaces the whole user agent, so pages see only "DDZH".
		webSettings.setUserAgentString("DDZH");
	}

	@Override
	protected void onSessionReady() {

	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		PrettyLogger.tag(logTag).logNoThrowable("fooo onHiddenChangeed === " + hidden);
		// 如果显示了需要重新刷新
		if (!hidden && needReload) {
			webView.reload();
			// Clearing the shared flag means only one reload happens per request, whichever
			// instance is shown first.
			needReload = false;
		}
		super.onHiddenChanged(hidden);
	}

	private class StoreWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String useUrl) {

			PrettyLogger.tag(logTag).logNoThrowable("fooo FragmentStoreurl========" + useUrl);

			if (useUrl.contains("allebex://"))
			{
				String str=useUrl.substring("allebex://".length());
				try {
					String uurl= URLDecoder.decode(str);
					JSONObject jb= new JSONObject(uurl);
					// Other actions are ignored. A missing key throws JSONException and a bad
					// escape throws IllegalArgumentException; both are printed and the share is
					// skipped.
					if(jb.getString("action").equals("share"))
					{
						shareTitle= jb.getString("title");
						shareContent=jb.getString("content");
						String sharereturnurl = jb.getString("url");
						PrettyLogger.tag(logTag).logNoThrowable("fooo FragmentStoreshareurl========" + sharereturnurl);
						//分享
						com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToAll(getActivity(),sharereturnurl,shareTitle,shareContent);
					}


				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
				if(!useUrl.contains("list"))
				com.umeng.comm.ui.a.b_2.a="商城-详情分享";
				else
					com.umeng.comm.ui.a.b_2.a="商城-列表分享";
			}else
			{
				// Every other URL is loaded in this WebView by hand. Returning true below stops
				// the default handling in both branches.
				webView.loadUrl(useUrl);

			}
			PrettyLogger.tag("ooooooooo").logNoThrowable("fooo ====" + useUrl);
			return true;
		}

		@Override
		public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
			LogUtils.debug("WebView",
					"onPageStarted" + s);
			showLoading();
			super.onPageStarted(webView, s, bitmap);
		}

		@Override
		public void onPageFinished(WebView webView, String useUrl) {
			LogUtils.debug("WebView",
					"onPageFinished " + useUrl);

			// Runs a script that passes the page's head HTML to window.handler.show. It then hides
			// the loader, updates the page state and stops any running pull-to-refresh spinner.
			webView.loadUrl("javascript:window.handler.show(document.head.innerHTML);");
			hideLoading();
			super.onPageFinished(webView, useUrl);
			onPageChanged(useUrl);
			if(swipeRefresh.isRefreshing()){
				swipeRefresh.setRefreshing(false);
			}
		}
	}

}
