/*
 * Hosts the community screen. onCreate locks portrait orientation, drops the title bar, opens the
 * community through the SDK and registers UmengLoginable as the login provider for later login
 * requests.
 */
package com.allebex.fgoods.umengcomm;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.comm.ui.fragments.CommunityMainFragment;

public class MainActivity extends AtyBase {

    CommunityMainFragment communityFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation and window feature are requested before super.onCreate and
        // setContentView, because requestWindowFeature must run before any content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Login is registered after the community opens, and login requests reach UmengLoginable
        // through LoginSDKManager.
        CommunityFactory.getCommSDK(this).openCommunity(this);

        initLoginSdk();
    }

    /**
     * Only Back closes this screen, and returning false leaves every key unconsumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void initLoginSdk() {
        LoginSDKManager.getInstance().addAndUse(new UmengLoginable());
    }

}
