/*
 * Handles the reply to the AtyMyInfoDataChangeCCName name-change request. A successful state hands
 * the result map back to the activity, and any other state goes to the activity's response
 * handler. The progress dialog is closed on success, and a network failure only closes the dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class CCNameChangeCallback extends RequestCallBack<String> {
    final AtyMyInfoDataChangeCCName activity;

    CCNameChangeCallback(AtyMyInfoDataChangeCCName activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        PrettyLogger.logNoThrowable("fooooo" + responseData.result, new Object[0]);
        // The dialog is dismissed before either branch runs, so it is already closed when
        // returnResult or the error handling starts.
        this.activity.dismissProgressDialog();
        if (responseData != null && CommonUtils2.isStateSuccess(map)) {
            this.activity.returnResult(map);
        } else {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        }
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        this.activity.dismissProgressDialog();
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
