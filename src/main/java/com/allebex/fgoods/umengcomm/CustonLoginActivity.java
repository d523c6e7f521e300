/*
 * Login screen that the community SDK opens. It never stays up: onResume either reports the app's
 * current user to the pending loginListener or hands off to the app's own login screen, and
 * finishes in both cases.
 */
package com.allebex.fgoods.umengcomm;

import android.content.Intent;
import android.os.Bundle;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.umeng.comm.core.beans.CommConfig;
import com.umeng.comm.core.login.LoginListener;

/**
 * 用户登录界面
 */
public class CustonLoginActivity extends AtyBase {

    /**
     * Static so UmengLoginable can set it before starting this activity; it keeps the last value
     * set.
     */
    public static LoginListener loginListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umactivity_login);

        findViewById(R.id.login_btn).setOnClickListener(new LoginButtonListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (FGoodsApp.getInstance().isLoggedIn()) {
            notifyLoginResult();
            finish();
        } else {
            Intent intent = new Intent(this, ActivityLogin.class);
            intent.putExtra("intent_arg_not_goto_browse", true);
            startActivity(intent);
            finish();
        }
    }

    final void notifyLoginResult() {
        if (loginListener != null) {
            loginListener.onComplete(200, FGoodsApp.getInstance().getCommUser());
            // The user is copied into the SDK config only when a listener was waiting.
            CommConfig.getConfig().loginedUser = FGoodsApp.getInstance().getCommUser();
        }
    }
}
