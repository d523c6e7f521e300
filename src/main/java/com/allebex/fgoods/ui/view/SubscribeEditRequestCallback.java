/*
 * Handles the reply that loads AtySubscribeEdit's data. A successful reply is applied as server
 * data. Any other reply first puts the screen in its empty state, then goes to the shared response
 * handler with the activity's network callback. The progress dialog closes on success, on
 * rejection and on transport failure.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SubscribeEditRequestCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtySubscribeEdit edit;

    SubscribeEditRequestCallback(AtySubscribeEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> info) {
        Map<String, Object> data = info.getResultMap();

        com.allebex.fgoods.third.logging.PrettyLogger.debug(info.result, new Object[0]);
        if (CommonUtils2.isStateSuccess(data)) {
            edit.applyServerData(data);
        } else {
            // The empty state is applied before the handler runs, so the screen is already in that
            // state whatever the handler does next.
            edit.applyEmptyData(data);
            edit.responseHandler.handle(edit.networkCallback, edit, data, false);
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
