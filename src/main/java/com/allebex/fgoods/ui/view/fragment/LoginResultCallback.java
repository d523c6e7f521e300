/*
 * Reacts to the three outcomes of a LoginManager attempt begun with a phone and code; every
 * outcome hides the login fragment's loading indicator.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Context;
import android.content.Intent;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.login.LoginManager;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.AtyBangdPhone;
import com.allebex.fgoods.ui.view.MainActivity;

class LoginResultCallback extends LoginManager {
    final FragmentLogin loginFragment;

    LoginResultCallback(FragmentLogin loginFragment, Context context, String phone, String code) {
        super(context, phone, code);
        this.loginFragment = loginFragment;
    }

    //登录成功后按需进入主页并关闭登录页
    @Override public void onLoggedIn() {
        loginFragment.hideLoading();

        // The cast requires the fragment to sit in ActivityLogin. MainActivity is started only
        // when that activity asks to go browsing, and CLEAR_TOP reuses an existing MainActivity in
        // the task, finishing the activities above it.
        if (((ActivityLogin) loginFragment.getActivity()).isGotoBrowse()) {
            Intent mIntent = new Intent();
            mIntent.setClass(loginFragment.getActivity(), MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            loginFragment.getActivity().startActivity(mIntent);
        }

        loginFragment.getActivity().finish();
        FGoodsApp.getInstance().refreshFragments();
    }

    @Override public void onLoginError(String msg) {
        loginFragment.showToast(msg);
        loginFragment.hideLoading();
    }

    @Override public void onAccountLocked() {
        loginFragment.hideLoading();

        // A locked account opens AtyBangdPhone with the trimmed user name and password as FIRMID
        // and FIRMPASSWORD, and the login activity is left open.
        Intent i = new Intent(loginFragment.getActivity(), AtyBangdPhone.class);
        i.putExtra("FIRMID", loginFragment.userNameEt.getText().toString().trim());
        i.putExtra("FIRMPASSWORD", loginFragment.passwordEt.getText().toString().trim());
        loginFragment.getActivity().startActivity(i);
    }
}
