/*
 * Loads the offer list for FragmentOrderInfo. On a successful state with DATAS it replaces the
 * fragment's dataList in place and rebuilds the adapter; otherwise it shows the no-content view.
 * Success and failure both end by hiding the loading indicator.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.List;
import java.util.Map;

class OrderInfoLoadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentOrderInfo orderInfoFragment;

    OrderInfoLoadCallback(FragmentOrderInfo orderInfoFragment) {
        this.orderInfoFragment = orderInfoFragment;
    }

    @Override public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> response) {
        Map<String, Object> result = response.getResultMap();

        com.allebex.fgoods.third.logging.PrettyLogger.tag(FragmentOrderInfo.TAG)
        .debug("报价数据========== " + response.result, new Object[]{});
        if (CommonUtils2.isStateSuccess(result)) {
            if (result.containsKey("DATAS")) {
                // Precondition: DATAS holds a List, whose elements are copied into dataList below.
                List listmap = (List) result.get("DATAS");

                // An empty list leaves the no-content view as it was and only logs the size, yet
                // the empty list is still bound below.
                if (listmap.size() > 0) {
                    orderInfoFragment.hideNoContent();
                } else {
                    com.allebex.fgoods.third.logging.PrettyLogger.debug("listmap size -----  " + listmap.size(), new Object[]{});
                }

                orderInfoFragment.refreshBuyerList(result);
                // dataList is cleared and refilled rather than reassigned, so anything holding
                // that same list reference sees the new rows before setupAdapter runs.
                orderInfoFragment.dataList.clear();
                orderInfoFragment.dataList.addAll(listmap);
                orderInfoFragment.setupAdapter();
            } else {
                orderInfoFragment.showNoContent();
                orderInfoFragment.showToast("~");
            }
        } else {
            orderInfoFragment.showNoContent();
            orderInfoFragment.utils.handle(null, orderInfoFragment.getActivity(), result, false);
        }
        orderInfoFragment.hideLoading();
    }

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
