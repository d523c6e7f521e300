/*
 * Handles the verification-code response for AtyBangdPhone. On a success state it starts
 * AtyBangdPhoneNext with the phone number given at construction and the activity's firm id and
 * password. Any other state goes to the response handler with a PhoneCodeDialogCallback. A
 * transport failure logs its message; every outcome dismisses the progress dialog.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;

import com.allebex.fgoods.common.utils.CommonUtils2;

class PhoneCodeCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtyBangdPhone activity;
    final String phoneNum;

    PhoneCodeCallback(AtyBangdPhone phone, String s) {
        activity = phone;
        phoneNum = s;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        java.util.Map<String, Object> dataMap;
        dataMap = responseInfo.getResultMap();
        com.allebex.fgoods.third.logging.PrettyLogger.debug("onSuccess 验证码 ： " + responseInfo.result, new Object[0]);
        if (responseInfo != null && CommonUtils2.isStateSuccess(dataMap)) {
            // phoneNum is the value captured at construction, not the input field's current text.
            Intent intent = new Intent(activity, AtyBangdPhoneNext.class);
            // The extra keys phoneNum, FIRMID and FIRMPASSWORD must match the keys the receiving
            // activity reads.
            intent.putExtra("phoneNum", phoneNum);
            intent.putExtra("FIRMID", activity.firmId);
            intent.putExtra("FIRMPASSWORD", activity.firmPassword);
            activity.startActivity(intent);
        } else {
            activity.responseHandler.handle(new PhoneCodeDialogCallback(this), activity.context, dataMap, true);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        com.allebex.fgoods.third.logging.PrettyLogger.debug("onFailure 验证码 ： " + msg, new Object[0]);
        activity.dismissProgressDialog();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
