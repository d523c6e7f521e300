/*
 * Receives the quoted tab's load result. Successes with DATAS are shown and other results go to
 * the response handler using the tab's context; a non-success state also switches to no data and
 * calls initData.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabQuotedLoadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentSalerTabQuoted quotedTab;

    SalerTabQuotedLoadCallback(FragmentSalerTabQuoted quotedTab) {
        this.quotedTab = quotedTab;
    }

    @Override public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> response) {
        Map<String, Object> map = response.getResultMap();

        if (null != response && CommonUtils2.isStateSuccess(map)) {
            if (map.containsKey("DATAS")) {
                com.allebex.fgoods.third.logging.PrettyLogger.tag("FragmentSalerTabQuoted").debug("fooo 2023===" + map, new Object[]{});
                quotedTab.showData(map);
            } else {
                // Success without DATAS goes to the handler but, unlike the non-success branch,
                // does not switch the tab to its no-data view.
                quotedTab.utils.handle(null, quotedTab.context, map, false);
            }
        } else {
            quotedTab.utils.handle(null, quotedTab.context, map, true);
            quotedTab.showNoData();
            quotedTab.initData();
        }

        // checkLogin runs on every path; in b() it runs before super.onCancelled().
        quotedTab.checkLogin();
    }

    /**
     * On failure no toast is shown; the tab only runs checkLogin.
     */
    @Override public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        quotedTab.checkLogin();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    @Override public void onCancelled() {
        quotedTab.checkLogin();

        super.onCancelled();
    }
}
