/*
 * Handles the SMS verification-code reply for AtyResetPwd. A successful state is only logged,
 * while any other state goes to the response handler together with the activity's smsCallback.
 * After either branch the progress dialog closes and the static canCountDown flag is set.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class SmsCodeCallback extends RequestCallBack<String> {
    final AtyResetPwd activity;

    SmsCodeCallback(AtyResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        // Only the keys are logged, the response carries the SMS code.
        PrettyLogger.logNoThrowable("fooo " + map.keySet(), new Object[0]);
        if (responseData != null && CommonUtils2.isStateSuccess(map)) {
            PrettyLogger.logNoThrowable("onSuc", new Object[0]);
        } else {
            this.activity.responseHandler.handle(this.activity.smsCallback, this.activity, map, true);
        }
        this.activity.dismissProgressDialog();
        // canCountDown is set after a reply in any state, including error states, but not after a
        // network failure.
        AtyResetPwd.canCountDown = true;
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // A failure logs the message text and closes the dialog, leaving canCountDown untouched.
        PrettyLogger.logNoThrowable("onFailure====>" + msg, new Object[0]);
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
