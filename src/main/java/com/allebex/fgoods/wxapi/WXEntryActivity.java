package com.allebex.fgoods.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享和登录的回调Activity
 */
public class WXEntryActivity extends WXCallbackActivity {

}
