/*
 * Checks the trimmed phone input before AtyBangdPhone submits it. The number must be exactly 11
 * characters and accepted by PhoneUtils.isMobileNumber; otherwise a toast asks for a correct
 * number.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

import com.allebex.fgoods.common.utils.PhoneUtils;

class PhoneVerifyClickListener implements View.OnClickListener {
    final AtyBangdPhone activity;

    PhoneVerifyClickListener(AtyBangdPhone phone) {
        activity = phone;
    }

    @Override
    public void onClick(View v) {
        String strPhoneNum = this.activity.phoneInput.getText().toString().trim();
        if (strPhoneNum != null && strPhoneNum.length() == 11 && PhoneUtils.isMobileNumber(strPhoneNum)) {
            this.activity.submitPhone();
        } else {
            this.activity.showToast("请输入正确的手机号码!");
        }
    }
}
