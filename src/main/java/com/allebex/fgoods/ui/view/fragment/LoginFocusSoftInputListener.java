/*
 * Focus listener for the login fragment: gaining focus sets the host window's soft input mode to
 * always visible, so the keyboard stays shown, and losing focus changes nothing.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;
import android.view.WindowManager;

class LoginFocusSoftInputListener implements View.OnFocusChangeListener {
    final FragmentLogin loginFragment;

    LoginFocusSoftInputListener(FragmentLogin loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            loginFragment.getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
