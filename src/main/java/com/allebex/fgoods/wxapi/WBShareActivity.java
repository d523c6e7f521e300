/*
 * Weibo share callback activity; all of its behaviour comes from the SDK superclass.
 */
package com.allebex.fgoods.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
