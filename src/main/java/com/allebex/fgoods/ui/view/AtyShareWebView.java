/*
 * Web view screen that adds a share icon to the AtyWebView toolbar. When the "from" extra equals
 * 首页, it first assigns a share-source label to a static field. Sharing replaces the current URL's
 * last character with 0 and sends the result with the page title.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.R;

public class AtyShareWebView extends AtyWebView{

    private String shareUrl;
    public String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "from" extra. Calling equals on the literal keeps a missing extra from
        // throwing.
        source = getIntent().getStringExtra("from");
        if ("首页".equals(source)){
            com.umeng.comm.ui.a.b_2.a = "首页-广告分享";
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        this.setRightImageVisibility(View.VISIBLE);
        this.setRightImageResource(R.drawable.btn_item_share);
        // Registers this activity again after the share icon is shown, so onCancel below handles
        // the callback.
        this.setCallback(this);
    }

    @Override
    public void onCancel() {
        // The last character of getUrl() is replaced with 0, so "…?s=1" becomes "…?s=0". The URL
        // must be non-empty for substring to work.
        shareUrl = this.getUrl().substring(0, this.getUrl().length() - 1) + 0;
        com.umeng.comm.ui.utils.ShareHelper.getInstance().shareToAll(this, shareUrl, "示例商城", this.getTitleText());
    }
}
