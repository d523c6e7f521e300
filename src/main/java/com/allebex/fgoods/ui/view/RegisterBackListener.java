/*
 * Back-button handler that closes RegisterAuthenticationAty by calling finish on it, with no other
 * cleanup and no result set.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class RegisterBackListener implements View.OnClickListener {
    final RegisterAuthenticationAty register;

    RegisterBackListener(RegisterAuthenticationAty register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        register.finish();
    }
}
