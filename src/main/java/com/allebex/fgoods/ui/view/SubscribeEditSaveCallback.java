/*
 * Handles the reply to AtySubscribeEdit's save request. Success shows the submit-success feedback,
 * a rejected reply goes to the shared response handler with no callback, and the progress dialog
 * closes on every outcome.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SubscribeEditSaveCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtySubscribeEdit edit;

    SubscribeEditSaveCallback(AtySubscribeEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> info) {
        Map<String, Object> data = info.getResultMap();
        com.allebex.fgoods.third.logging.PrettyLogger.debug(info.result, new Object[0]);
        if (CommonUtils2.isStateSuccess(data)) {
            edit.showSubmitSuccess();
        } else {
            // Unlike the load reply, no empty state is applied here and no callback is passed, so
            // a failed save leaves the form untouched by this class.
            edit.responseHandler.handle(null, edit, data, true);
        }
        edit.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        edit.dismissProgressDialog();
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
