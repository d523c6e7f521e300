/*
 * Handles a request reply for AtySubRegister. A successful state calls showSuccessAndFinish, and
 * any other state goes to the response handler with no callback. The progress dialog closes
 * afterwards. The raw result text is logged first, and a network failure only closes the dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class SubRegisterQueryCallback extends RequestCallBack<String> {
    final AtySubRegister activity;

    SubRegisterQueryCallback(AtySubRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        PrettyLogger.logNoThrowable(responseData.result, new Object[0]);
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.showSuccessAndFinish();
        } else {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        }

        // Dismissal happens after showSuccessAndFinish or the error handler has already run.
        this.activity.dismissProgressDialog();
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
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
