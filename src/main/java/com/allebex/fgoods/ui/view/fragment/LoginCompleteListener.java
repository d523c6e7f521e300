/*
 * Login listener for FragmentLogin that does nothing on start and, on completion, finishes the
 * hosting activity whatever status code or user it receives.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.login.LoginListener;

class LoginCompleteListener implements LoginListener {
    final FragmentLogin loginFragment;

    LoginCompleteListener(FragmentLogin loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override public void onStart() {}

    @Override public void onComplete(int stCode, CommUser commUser) {
        loginFragment.getActivity().finish();
    }
}
