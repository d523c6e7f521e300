package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.os.Bundle;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.login.LoginManager;
import com.allebex.fgoods.third.logging.PrettyLogger;

class WhatsnewLoginCallback extends LoginManager {

    final WhatsnewActivity owner;

    WhatsnewLoginCallback(WhatsnewActivity whatsnewActivity, Context context, String s, String s1) {
        super(context, s, s1);
        owner = whatsnewActivity;
    }

    /**
     * A completed login only lets the splash continue.
     */
    @Override
    public void onLoggedIn() {
        owner.markSplashReady();
    }

    /**
     * Errors and locked accounts both clear stored login data, open the main screen and login
     * on top of it with browse navigation suppressed. Errors also show the message.
     */
    @Override
    public void onLoginError(String message) {
        PrettyLogger.tag(WhatsnewActivity.TAG).debug("onLoginFail : " + message);
        owner.showToast(message);
        FGoodsApp.getInstance().clearLoginData();
        owner.markSplashReady();
        owner.finishSplash();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_arg_not_goto_browse", true);
        owner.navigateTo(ActivityLogin.class, bundle, true);
    }

    @Override
    public void onAccountLocked() {
        FGoodsApp.getInstance().clearLoginData();
        owner.markSplashReady();
        owner.finishSplash();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_arg_not_goto_browse", true);
        owner.navigateTo(ActivityLogin.class, bundle, true);
    }
}
