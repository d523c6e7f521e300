package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.app.AppStateUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.umeng.socialize.UMShareAPI;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AtyBrowseWebView extends AtyBase {
    public Context context;
    public WebView webView;
    public WebSettings settings;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Appended to the app's files directory to form the path used for both the WebView database
     * and the app cache.
     */
    private String cacheDir = "/web_缓存";
    /**
     * title starts from the "title" extra and is overwritten by a share payload's title.
     */
    public String url, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_browse_webview);
        context = this;
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        url = getIntent().getStringExtra("url_web");
        webView = (WebView) findViewById(R.id.webView);
        title = getIntent().getStringExtra("title");
        refreshLayout.setEnabled(false);
        configureWebSettings();
        loadPage(url);
    }

    /**
     * Loading starts before the clients are set; both are replaced on every call.
     */
    public void loadPage(String url) {
        webView.loadUrl(url);
        webView.setWebViewClient(new WebClient());
        webView.setWebChromeClient(new BrowseChromeClient(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every activity result after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void configureWebSettings() {
        settings = webView.getSettings();
        // JavaScript is needed for the javascript: URL that onPageFinished loads.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String cachePath = this.getFilesDir().getAbsolutePath() + cacheDir;
        // The HTTP cache is bypassed, but the app cache below is still on, capped at 5 * 1024 *
        // 1024 = 5,242,880 bytes.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabasePath(cachePath);
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setAppCachePath(cachePath);
        settings.setAppCacheEnabled(true);
        // All three file-access settings are off, so pages cannot read local files through file:
        // URLs.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // This string replaces the default user agent entirely.
        settings.setUserAgentString("DDZH");
    }

    private class WebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PrettyLogger.tag("foooo").logNoThrowable("fooo shouldOverrideUrlLoading==========" + url);
            String param = null;
            String action = null;
            String content = null;
            if(url.contains("appjs://")){
                param = url.substring("appjs://".length());
                try {
                    // Bad percent escapes throw IllegalArgumentException, and a missing key or
                    // malformed JSON throws JSONException; both are caught and only printed.
                    param = URLDecoder.decode(param);
                    JSONObject json = new JSONObject(param);
                    action = json.getString("action");
                    // Any action other than "share" is ignored; a share needs "title", "content"
                    // and "url", or getString throws.
                    if (action.equals("share")){
                        title = json.getString("title");
                        content = json.getString("content");
                        url = json.getString("url");
                        // Assigns the share label to com.umeng.comm.ui.a.b_2.a before shareToAll
                        // runs.
                        com.umeng.comm.ui.a.b_2.a = "精选商品-分享";
                        com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToAll(AtyBrowseWebView.this, url, title, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }else {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            PrettyLogger.tag("fooooo").logNoThrowable("fooo onPageStarted=============="+url);
            LogUtils.debug("WebView", "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.debug("WebView", "onPageFinished " );
            view.loadUrl("javascript:window.handler.show(document.head.innerHTML);");//这段代码的意思就是，通过js获取网页加载的源代码，然后调用handler去处理。
            // Reaching a URL that contains "/index.html#/list" closes the screen.
            if (url.contains("/index.html#/list")) {//通过url判断是否是要跳转的页面
                finish();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            PrettyLogger.tag("Aty").logNoThrowable("fooo =======url改变");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the page history and consumes the key.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // In the foreground it finishes and then falls through to super.onKeyDown;
                // otherwise it opens the launch intent, and any exception on the way still leads
                // to finish.
                if (AppStateUtils.isForeground(this)) {
                    finish();
                } else {
                    try {
                        Intent intent = getPackageManager()
                                .getLaunchIntentForPackage(getApplicationInfo().packageName);
                        startActivity(intent);
                        finish();
                        return true;
                    } catch (Exception ignored) {
                        finish();
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
