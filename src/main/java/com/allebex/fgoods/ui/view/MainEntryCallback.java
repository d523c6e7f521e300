/*
 * Login result hooks for AtyBangdPhoneNext. A successful login closes the progress dialog, opens
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP, finishes this activity and asks the app to refresh
 * its fragments. A login error shows its message, and a locked account only closes the dialog.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.login.LoginManager;

class MainEntryCallback extends LoginManager {
    final AtyBangdPhoneNext activity;

     MainEntryCallback(AtyBangdPhoneNext next, Context context, String s, String s1) {
        super(context, s, s1);
        activity = next;
    }

    @Override
    public void onLoggedIn() {
        activity.dismissProgressDialog();
        Intent intent = new Intent();
        intent.setClass(activity.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
        FGoodsApp.getInstance().refreshFragments();
    }

    @Override
     public void onLoginError(String errorMsg) {
        activity.showToast(errorMsg);
        activity.dismissProgressDialog();
    }

    @Override
    public void onAccountLocked() {
        activity.dismissProgressDialog();

    }
}
