package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabFailedLoadCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentSalerTabFailed failedTab;

    SalerTabFailedLoadCallback(FragmentSalerTabFailed failedTab) {
        this.failedTab = failedTab;
    }

    @Override public void a(com.allebex.fgoods.third.xutils.d.f<String> response) {
        Map<String, Object> map = response.b();

        if (null != response && CommonUtils2.isStateSuccess(map)) {
            if (map.containsKey("DATAS")) {
                failedTab.showData(map);
            } else {
                // A success without DATAS still ends in the no-data view.
                failedTab.utils.handle(null, failedTab.getHostActivity(), map, false);
                failedTab.showNoData();
            }
        } else {
            // The no-data view is shown before the handler runs, then initData runs.
            failedTab.showNoData();
            failedTab.utils.handle(null, failedTab.getHostActivity(), map, true);
            failedTab.initData();
        }
        // Loading is hidden whatever the result; a network error only hides it.
        failedTab.hideLoading();
    }

    @Override public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        failedTab.hideLoading();
    }

    @Override public void a() {
        super.a();
    }

    @Override public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
