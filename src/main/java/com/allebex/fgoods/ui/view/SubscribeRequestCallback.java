package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

/**
 * Handles the subscribe load response; every outcome ends with dismissLoading so the loading
 * indicator never stays up.
 */
class SubscribeRequestCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtySubscribe subscribe;

    SubscribeRequestCallback(AtySubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> info) {
        Map<String, Object> data = info.b();

        com.allebex.fgoods.third.a.b_2.b(info.a, new Object[0]);
        if (CommonUtils2.isStateSuccess(data)) {
            subscribe.handleSubscribeData(data);
        } else {
            // On a non-success state the empty data is applied first, then the response handler
            // gets this screen's callback.
            subscribe.handleEmptyResponse(data);
            subscribe.responseHandler.handle(subscribe.callback, subscribe, data, false);
        }
        subscribe.dismissLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        subscribe.dismissLoading();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
