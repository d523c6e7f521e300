/*
 * Button handler that closes the login activity and then reports the current user to the waiting
 * listener.
 */
package com.allebex.fgoods.umengcomm;

import android.view.View;

class LoginButtonListener implements View.OnClickListener {

    final CustonLoginActivity activity;

    LoginButtonListener(CustonLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.notifyLoginResult();
    }
}
