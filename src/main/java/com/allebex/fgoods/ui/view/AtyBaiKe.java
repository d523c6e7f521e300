/*
 * Shows web pages in a WebView whose client intercepts every navigation. Ordinary URLs are loaded
 * again into the same view. URLs with the app's custom prefix carry a JSON command that can close
 * the screen, open a share board, or share to one named platform after reporting an event. The
 * share fields are kept on the activity between commands. onResume turns on pull-to-refresh, and
 * each page finish stops its spinner. The back key walks the web history, except on the listed
 * entry pages, and when the app is not in the foreground it opens the launcher screen.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.app.AppStateUtils;
import com.allebex.fgoods.common.utils.encoding.UrlEncoder;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百科首页
 * 
 */
public class AtyBaiKe extends AtyBrowseWebView {
	String shareTitle ;
	String shareUrl ;
	String shareContent ;
	/**
	 * Starts as an empty string and is replaced each time a command carries an image.
	 */
	String shareImage = "";
	/**
	 * Holds the last URL that the client intercepted, whether or not it was a command.
	 */
	private String currentUrl;
	/**
	 * Receives the outcome of shares made through the board in the "share" action.
	 */
	public ShareBoardlistener shareListener = new BaiKeShareListener(this);
	
	@Override
	public void loadPage (String url)
	{
		webView.loadUrl(url);
        // Each call installs a new client, which then handles every later navigation in this
        // WebView.
        webView.setWebViewClient(new BaikeWebViewClient());
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();

		// 上拉下拉刷新
		refreshLayout.setEnabled(true);
		// This runs on every resume, so a new BaiKeRefreshListener replaces the previous one each
		// time.
		refreshLayout.setColorSchemeResources(R.color.primary);
		refreshLayout.setProgressViewOffset(true, 70, 250);
		refreshLayout.setOnRefreshListener(new BaiKeRefreshListener(this));
	}
	private class BaikeWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			com.allebex.fgoods.third.logging.PrettyLogger.tag("foooo").debug("fooo shouldOverrideUrlLoading==========" + url, new Object[0]);
			currentUrl = url;
			if (url.startsWith("allebex://")) {
				// The rest after the prefix must be JSON object text. For example, the prefix
				// followed by {"action":"back"} finishes this activity.
				String json = url.substring("allebex://".length());
				com.allebex.fgoods.third.logging.PrettyLogger.tag("fooooo").debug("fooo json=======" + json, new Object[0]);
				JSONObject jsonObject;
				try {
					String action;
					jsonObject = new JSONObject(json);
					// A command without "action" throws JSONException, which is caught below, so
					// nothing happens.
					action = jsonObject.getString("action");
					if (action.equals("back")) {
						finish();
					} else {
						// Every action other than "back" needs title, url, content and image,
						// because a missing key throws JSONException and ends the command.
						// URLDecoder.decode throws IllegalArgumentException on a bad % escape,
						// which is also caught.
						shareTitle = URLDecoder.decode(jsonObject.getString("title"));
						shareUrl = jsonObject.getString("url");
						shareContent = URLDecoder.decode(jsonObject.getString("content"));
						com.allebex.fgoods.third.logging.PrettyLogger.tag("fooooo").debug("fooo jsoncontent=======" + shareContent, new Object[0]);
						LogUtils.debug("AtyBaiKe", "imgUrl1========" + jsonObject.getString("image"));
						if (jsonObject.getString("image") != null) {
							shareImage = URLDecoder.decode(jsonObject
									.getString("image"));
							LogUtils.debug("AtyBaiKe", "imgUrl2========" + shareImage);
							// The image URL is decoded first and then passed through
							// UrlEncoder.encode before it is used for sharing.
							shareImage = UrlEncoder.encode(AtyBaiKe.this.shareImage);
						}
						LogUtils.debug("AtyBaiKe", "imgUrl3========" + shareImage);
						// "share" opens the board, "shareto" picks one platform by "to", and any
						// other action only updates the stored share fields.
						if (action.equals("share")) {
							com.umeng.comm.ui.utils.ShareHelper.getInstance().shareWithBoardListener(
									AtyBaiKe.this, shareUrl, shareTitle,
									shareContent, shareListener);
						} else if (action.equals("shareto")) {
							// Each platform branch reports an event with the platform and the link
							// before sharing. A JSONException while building the event is printed,
							// and the share still goes ahead. An unrecognised "to" value shares
							// nothing.
							if (jsonObject.getString("to").equals("wechat")) {
								JSONObject jsonWechatObj = new JSONObject();
								try {
									jsonWechatObj.put("分享平台", "微信");
									jsonWechatObj.put("分享链接", shareUrl);
									EventReporter.reportEvent(context, "不锈百科-文章分享",jsonWechatObj);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToWeixin(
										AtyBaiKe.this, shareUrl, shareTitle,
										shareContent, shareImage);
							} else if (jsonObject.getString("to").equals(
									"wechat_timeline")) {
								JSONObject jsonWechatCircleObj = new JSONObject();
								try {
									jsonWechatCircleObj.put("分享平台", "朋友圈");
									jsonWechatCircleObj.put("分享链接", shareUrl);
									EventReporter.reportEvent(context, "不锈百科-文章分享",jsonWechatCircleObj);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToWeixinCircle(
										AtyBaiKe.this, shareUrl,
										shareTitle, shareContent, shareImage);
							} else if (jsonObject.getString("to").equals("qq")) {
								JSONObject jsonQQObj = new JSONObject();
								try {
									jsonQQObj.put("分享平台", "QQ");
									jsonQQObj.put("分享链接", shareUrl);
									EventReporter.reportEvent(context, "不锈百科-文章分享",jsonQQObj);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToQQ(
										AtyBaiKe.this, shareUrl, shareTitle,
										shareContent, shareImage);
							} else if (jsonObject.getString("to").equals(
									"weibo")) {
								JSONObject jsonWeiboObj = new JSONObject();
								try {
									jsonWeiboObj.put("分享平台", "微博");
									jsonWeiboObj.put("分享链接", shareUrl);
									EventReporter.reportEvent(context, "不锈百科-文章分享",jsonWeiboObj);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToSina(
										AtyBaiKe.this, shareUrl, shareTitle,
										shareContent, shareImage);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			} else {
				// URLs without the prefix are loaded into the same WebView, so links never open
				// outside this screen.
				webView.loadUrl(url);
			}
			return true;
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			com.allebex.fgoods.third.logging.PrettyLogger.tag("fooooo").debug("fooo onPageStarted==============" + url, new Object[0]);
			LogUtils.debug("WebView", "onPageStarted");
			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			LogUtils.debug("WebView", "onPageFinished ");
			// After each page loads, the page's head markup is passed to window.handler.show
			// inside the page.
			view.loadUrl("javascript:window.handler.show(document.head.innerHTML);");
            // Stops the pull-to-refresh spinner once the page is done, whether the load came from
            // a refresh or a link.
            if (refreshLayout.isRefreshing())
            {	
            	refreshLayout.setRefreshing(false);
            }
            super.onPageFinished(view, url);
		}
    };
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if(keyCode == KeyEvent.KEYCODE_BACK){
    		if (webView.canGoBack()) {
    			String shownUrl = webView.getUrl();
    			LogUtils.debug("AtyBaiKe", "weburl========="+shownUrl);
    			// Pages whose URL contains baike.htm, recommend.htm or hotsearch.htm close the
    			// screen even when history exists. For example, back on a URL ending in
    			// recommend.htm calls finish instead of goBack.
    			if(shownUrl != null && (shownUrl.contains("baike.htm")||shownUrl.contains("recommend.htm")||shownUrl.contains("hotsearch.htm"))) {
    				finish() ;
    			}else {
    				webView.goBack();
    			}
    			return true;
    		} 
    		// With no web history, a foreground app just finishes and the key falls through to
    		// super. Otherwise the package's launch intent is started. If that throws, for example
    		// because no launch intent exists, the screen finishes and the key still falls through
    		// to super.
    		if (AppStateUtils.isForeground(AtyBaiKe.this)) {
                finish();            
            } else {
                // 否则启动应用的入口界面
                try {
                        Intent i = getPackageManager().getLaunchIntentForPackage(getApplicationInfo().packageName);  
                        startActivity(i);  
                        finish();
                        return true ;
                    } catch (Exception e) {  
                        finish();
                    }
            }
    		
    	}
		return super.onKeyDown(keyCode, event);
    }

}
