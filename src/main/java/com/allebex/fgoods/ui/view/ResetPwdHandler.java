/*
 * Forwards every message it receives to AtyResetPwd.handleCountdownMessage, which the countdown
 * runnable feeds with the remaining seconds.
 */
package com.allebex.fgoods.ui.view;

import android.os.Handler;
import android.os.Message;

class ResetPwdHandler extends Handler {
    final AtyResetPwd activity;

    ResetPwdHandler(AtyResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        this.activity.handleCountdownMessage(message);
    }
}
