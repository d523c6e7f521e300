/*
 * Click handler for AtyBangdPhoneNext that asks the activity to request a verification code.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final AtyBangdPhoneNext activity;

    NextStepClickListener(AtyBangdPhoneNext next) {
        activity = next;
    }

    @Override
    public void onClick(View v) {
        activity.requestVerifyCode();
    }
}
