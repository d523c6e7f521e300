/*
 * Loads data for FragmentSalerTabFailed. Success and HTTP failure both finish by hiding the
 * loading indicator, while cancellation is left to the base callback.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabFailedLoadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentSalerTabFailed failedTab;

    SalerTabFailedLoadCallback(FragmentSalerTabFailed failedTab) {
        this.failedTab = failedTab;
    }

    @Override public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> response) {
        Map<String, Object> map = response.getResultMap();

        if (null != response && CommonUtils2.isStateSuccess(map)) {
            // Success without DATAS is still passed to the handler, and then the no-data view is
            // shown.
            if (map.containsKey("DATAS")) {
                failedTab.showData(map);
            } else {
                failedTab.utils.handle(null, failedTab.getActivity(), map, false);
                failedTab.showNoData();
            }
        } else {
            // A non-success state shows no data before handing the map to the response handler,
            // then calls initData on the tab.
            failedTab.showNoData();
            failedTab.utils.handle(null, failedTab.getActivity(), map, true);
            failedTab.initData();
        }
        failedTab.hideLoading();
    }

    @Override public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        failedTab.hideLoading();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
