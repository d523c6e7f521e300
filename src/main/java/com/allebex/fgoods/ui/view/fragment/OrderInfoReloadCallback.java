/*
 * Refreshes counts on the order-info fragment. A successful state passes the result map to
 * updateCounts, any other state goes to the response handler with no retry listener, and both
 * success and HTTP failure hide the loading indicator.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class OrderInfoReloadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentOrderInfo orderInfoFragment;

    OrderInfoReloadCallback(FragmentOrderInfo orderInfoFragment) {
        this.orderInfoFragment = orderInfoFragment;
    }

    @Override public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> response) {
        Map<String, Object> result = response.getResultMap();

        if (CommonUtils2.isStateSuccess(result)) {

            orderInfoFragment.updateCounts(result);
        } else {
            orderInfoFragment.utils.handle(null, orderInfoFragment.getActivity(), result, true);
        }
        orderInfoFragment.hideLoading();
    }

    /**
     * Failure shows no message; it only stops the loading indicator.
     */
    @Override public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        orderInfoFragment.hideLoading();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
