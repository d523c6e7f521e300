/*
 * Handles the send-code response for AtyBangdPhoneNext. A non-success state is passed to the
 * response handler. In either case, onSuccess then sets running and starts a 30-second countdown
 * before dismissing the progress dialog. A transport failure only dismisses the dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

class SendCodeCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtyBangdPhoneNext activity;

    SendCodeCallback(AtyBangdPhoneNext next) {
        activity = next;
    }


    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        java.util.Map<String, Object> map = responseInfo.getResultMap();
        if (responseInfo == null || !CommonUtils2.isStateSuccess(map)) {
            activity.responseHandler.handle(null, activity.context, map, true);
        }
        // Both states reach this point, so the countdown starts even after the handler has
        // reported an error.
        activity.running = true;
        activity.startCountdown(30);
        activity.dismissProgressDialog();
    }


    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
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
