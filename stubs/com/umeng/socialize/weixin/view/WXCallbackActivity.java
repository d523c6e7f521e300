// Stand-in for the Umeng share SDK's WeChat callback activity WXCallbackActivity (a plain activity, not the real SDK).
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
