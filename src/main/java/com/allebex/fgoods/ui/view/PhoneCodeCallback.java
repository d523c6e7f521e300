package com.allebex.fgoods.ui.view;

import android.content.Intent;

import com.allebex.fgoods.common.utils.CommonUtils2;

/**
 * Handles the verification code request. On success it opens the second binding step with the
 * phone number and firm credentials.
 */
class PhoneCodeCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtyBangdPhone activity;
    final String phoneNum;

    PhoneCodeCallback(AtyBangdPhone phone, String s) {
        activity = phone;
        phoneNum = s;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
        java.util.Map<String, Object> dataMap;
        dataMap = responseInfo.b();
        com.allebex.fgoods.third.a.b_2.b("onSuccess 验证码 ： " + responseInfo.a, new Object[0]);
        if (responseInfo != null && CommonUtils2.isStateSuccess(dataMap)) {
            Intent intent = new Intent(activity, AtyBangdPhoneNext.class);
            // These extra keys must match the names AtyBangdPhoneNext reads.
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("FIRMID", activity.firmId);
            intent.putExtra("FIRMPASSWORD", activity.firmPassword);
            activity.startActivity(intent);
        } else {
            // Failures go to the shared handler. The callback passed in does nothing with the
            // result.
            activity.responseHandler.handle(new PhoneCodeDialogCallback(this), activity.context, dataMap, true);
        }
        activity.dismissLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // On network failure it only logs and hides loading; no message is shown.
        com.allebex.fgoods.third.a.b_2.b("onFailure 验证码 ： " + msg, new Object[0]);
        activity.dismissLoading();
    }


    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
