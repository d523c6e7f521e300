/*
 * Turns message code 1 into a call to the owner's submit(), run on this handler's looper thread;
 * any other message code is ignored.
 */
package com.allebex.fgoods.ui.view;

import android.os.Handler;
import android.os.Message;

class AuthHandler extends Handler {

    final RegisterAuthenticationAty owner;

    AuthHandler(RegisterAuthenticationAty registerAuthenticationAty) {
        owner = registerAuthenticationAty;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.submit();
                break;
        }
    }
}
