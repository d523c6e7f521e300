/*
 * Focus handler for RegisterAuthenticationAty that asks the window to keep the soft keyboard
 * visible when a field gains focus; losing focus changes nothing.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;
import android.view.WindowManager;

class RegisterFocusListener implements View.OnFocusChangeListener {
    final RegisterAuthenticationAty register;

    RegisterFocusListener(RegisterAuthenticationAty register) {
        this.register = register;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            register.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
