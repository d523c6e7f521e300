/*
 * Handles the bind-phone response for AtyBangdPhoneNext. A success state continues with
 * openWithFirmCredentials, using the firm id and password captured at construction. Any other
 * state goes to the response handler with a PhoneBindDialogCallback. Both outcomes, and a
 * transport failure, end by dismissing the progress dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

class PhoneBindCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtyBangdPhoneNext activity;
    /**
     * These are captured when the callback is built, so reassigning the activity's fields later
     * does not change what is passed on success.
     */
    final String firmId;
    final String firmPassword;

    PhoneBindCallback(AtyBangdPhoneNext next, String s, String s1) {
        activity = next;
        firmId = s;
        firmPassword = s1;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        java.util.Map<String, Object> resultMap = responseInfo.getResultMap();
        com.allebex.fgoods.third.logging.PrettyLogger.debug("fooooo================2034" + resultMap, new Object[0]);
        if (responseInfo != null && CommonUtils2.isStateSuccess(resultMap)) {
            activity.openWithFirmCredentials(firmId, firmPassword);
        } else {
            activity.responseHandler.handle(new PhoneBindDialogCallback(this), activity.context, resultMap, true);
        }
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
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
