/*
 * When the password field gains focus, picks its hint from the trimmed user name. A value that
 * PhoneUtils accepts as a mobile number gets the login-password hint; any other value gets the
 * trading-password hint.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

import com.allebex.fgoods.common.utils.PhoneUtils;

class LoginPasswordHintListener implements View.OnFocusChangeListener {
    final FragmentLogin loginFragment;

    LoginPasswordHintListener(FragmentLogin loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String userName = loginFragment.userNameEt.getText().toString().trim();
            if (PhoneUtils.isMobileNumber(userName)) {
                loginFragment.passwordEt.setHint("请输入登录密码");
            } else {
                loginFragment.passwordEt.setHint("请输入交易密码");
            }
        }
    }
}
