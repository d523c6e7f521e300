/*
 * Applies a data reply for AtySubRegister. A successful state goes to applyServerData. Anything
 * else goes first to applyEmptyServerData and then to the response handler with the activity's
 * callback and the final flag false. The raw result text is logged, and the progress dialog closes
 * after either branch or on a network failure.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class SubRegisterCallback extends RequestCallBack<String> {
    final AtySubRegister activity;

    SubRegisterCallback(AtySubRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        PrettyLogger.logNoThrowable(responseData.result, new Object[0]);
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.applyServerData(map);
        } else {
            // applyEmptyServerData still receives the error map, and it runs before the handler,
            // so any callback sees it already applied.
            this.activity.applyEmptyServerData(map);
            this.activity.responseHandler.handle(this.activity.callback, this.activity, map, false);
        }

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
