/*
 * ResponseHandler callback for AtySubscribe that shows the empty view for any result code or
 * operation.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.ResponseHandler;

class SubscribeFailureHandler implements ResponseHandler.Callback {
    final AtySubscribe subscribe;

    SubscribeFailureHandler(AtySubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onResult(int result, String op) {
        subscribe.showEmptyView();
    }
}
