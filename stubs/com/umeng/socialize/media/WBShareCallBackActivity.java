// Stand-in for the Umeng share SDK's Weibo callback activity WBShareCallBackActivity (a plain activity, not the real SDK).
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
