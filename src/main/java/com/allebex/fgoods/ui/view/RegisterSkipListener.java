/*
 * Lets the user skip certification on RegisterAuthenticationAty.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.view.View;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.EventReporter;

class RegisterSkipListener implements View.OnClickListener {
    final RegisterAuthenticationAty register;

    RegisterSkipListener(RegisterAuthenticationAty register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {
        // Follows the same one-shot enableFlag rule as a successful submission: the first pass
        // goes on to AtySubRegister and clears the flag, and later passes just close the screen.
        if (FGoodsApp.enableFlag) {
            Intent intent = new Intent(register, AtySubRegister.class);
            register.startActivity(intent);
            register.finish();
            FGoodsApp.enableFlag = false;
        } else {
            register.finish();
        }
        // Reported on both branches through the application context, since the activity has
        // already been told to finish.
        EventReporter.reportEvent(register.getApplicationContext(), "注册-跳过认证");
    }
}
