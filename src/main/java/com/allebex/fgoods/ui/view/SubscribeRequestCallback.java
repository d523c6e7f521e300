/*
 * Handles the reply that loads AtySubscribe's data. A successful reply goes to
 * handleSubscribeData. Any other reply first goes to handleEmptyResponse, then to the shared
 * response handler with the activity's callback. The progress dialog closes on success, on
 * rejection and on transport failure.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SubscribeRequestCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtySubscribe subscribe;

    SubscribeRequestCallback(AtySubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> info) {
        Map<String, Object> data = info.getResultMap();

        com.allebex.fgoods.third.logging.PrettyLogger.debug(info.result, new Object[0]);
        if (CommonUtils2.isStateSuccess(data)) {
            subscribe.handleSubscribeData(data);
        } else {
            // The empty response is handled before the response handler runs, so the screen
            // already shows it whatever the handler does next.
            subscribe.handleEmptyResponse(data);
            subscribe.responseHandler.handle(subscribe.callback, subscribe, data, false);
        }
        subscribe.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        subscribe.dismissProgressDialog();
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
