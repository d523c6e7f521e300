/*
 * Shows a web page with pull-to-refresh and a share button in the toolbar. It registers as the
 * shared static webViewCallback in onCreate and again in onResume, so it takes back the callbacks
 * after another screen has replaced them. Links to product details open AtyBrowseWebView; other
 * links load in place. The back key and onConfirm both go to MainActivity on bottom tab index 2.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.AtyBaseWebView;
import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class AtyWebViewWithAgentDD extends AtyBaseWebView implements AtyBase.Callback, AtyBaseWebView.WebViewCallback{
    /**
     * Used only as a prefix in the debug log of overridden URLs.
     */
    private  String placeholderTag="fooo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setEnabled(true);
        AtyBaseWebView.webViewCallback = this;

    }
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("");
        setLeftTextVisibility(View.GONE);
        setLeftImageVisibility(View.VISIBLE);
        setRightImageVisibility(View.VISIBLE);
        setRightTextVisibility(View.GONE);

        setRightImageResource(R.drawable.btn_item_share);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume because the callback field is static and shared with other web
        // screens.
        AtyBaseWebView.webViewCallback = this;
        progressBar.setVisibility(View.GONE);
        com.umeng.comm.ui.a.b_2.a="精选商品-分享";
    }

    @Override
    public void onOverrideUrl(WebView webView, String url)
    {

        com.allebex.fgoods.third.logging.PrettyLogger.tag("ooooooooo").debug(placeholderTag+" ===="+url, new Object[0]);
        // Detail links such as ".../mobile/index.html#/detail?id=5" open a separate browse screen
        // and report the click; other links stay in this web view.
        if (url.contains("mobile/index.html#/detail?id=")) {
            Bundle bundle=new Bundle();
            bundle.putString("url_web", url);
            navigateTo(AtyBrowseWebView.class,bundle,false);
            EventReporter.reportEvent(currentContext,"首页_商品详情");
        }else{
            this.webView.loadUrl(url);
        }


    }

    @Override
    public void onPageFinished(WebView webView, String url)
    {

         // Pages that finish on the other detail route, "/mobile/#/detail?id=", also open the
         // browse screen.
         if (url.contains("/mobile/#/detail?id=")) {
             Bundle bundle=new Bundle();
             bundle.putString("url_web", url);
             navigateTo(AtyBrowseWebView.class,bundle,false);

        }

    }

    @Override
    public void onCancel() {
        //分享
        com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToAll(this,url,"商城今日精选","商城每日精选不锈钢低价、优质资源！更多低价好货，点击看看");
        JSONObject object=new JSONObject();
        try {
            object.put("标题",title);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
    /**
     * 监听是否点击了手机上的返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back key down it goes to MainActivity on tab 2 with the not-from-notification flag,
        // then still passes the key to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction()==KeyEvent.ACTION_DOWN)) {
            Bundle bundle=new Bundle();

            bundle.putInt("intent_arg_bottom_tab_index",2);
            bundle.putBoolean("intent_arg_isfrom_notification", false);//不是从消息界面跳转过来
            navigateTo(MainActivity.class, bundle, true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfirm() {
        Bundle bundle=new Bundle();
        bundle.putInt("intent_arg_bottom_tab_index",2);
        bundle.putBoolean("intent_arg_isfrom_notification", false);//不是从消息界面跳转过来
        navigateTo(MainActivity.class, bundle, true);
    }
}
