/*
 * Handles the success tab's load. Data is shown, success without data only shows a toast, and
 * success, failure and cancellation all end by calling reloadData on the tab.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabSucLoadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentSalerTabSuc sucTab;

    SalerTabSucLoadCallback(FragmentSalerTabSuc sucTab) {
        this.sucTab = sucTab;
    }

    @Override public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> response) {
        Map<String, Object> map = response.getResultMap();

        if (null != response && CommonUtils2.isStateSuccess(map)) {
            if (map.containsKey("DATAS")) {
                sucTab.showData(map);
            } else {
                sucTab.showToast("当前没有成功的订单 ~");
            }
        } else {
            // STATE must be present and parse as an integer, or this line throws. State 112 skips
            // the response handler but still shows no data and runs checkLogin.
            int state = Integer.valueOf(map.get("STATE").toString());
            sucTab.showNoData();
            if (state != 112) {
                sucTab.utils.handle(null, sucTab.context, map, true);
            }

            sucTab.checkLogin();
        }
        sucTab.reloadData();
    }

    @Override public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        // A network failure toasts the net-error string, and reloadData still follows.
        sucTab.showToast(sucTab.getStringSafe(R.string.net_state_net_err));

        sucTab.reloadData();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onCancelled() {
        super.onCancelled();
        sucTab.reloadData();
    }

    @Override public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
