/*
 * Submit click for AtyBangdPhoneNext. It passes the stored firm id, password and phone number to
 * submitBind, together with the trimmed code and the new password text.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final AtyBangdPhoneNext activity;

    SubmitClickListener(AtyBangdPhoneNext next) {
        activity = next;
    }

    @Override
    public void onClick(View v) {
        activity.submitBind(activity.firmId, activity.firmPassword, activity.phoneNum,activity.codeInput.getText().
                toString().trim(),activity.passwordInput.getText().toString().trim());
    }
}
