/*
 * Handles the bidding tab's load request. Successful results with DATAS are bound and other
 * results go to the tab's response handler; success, failure and cancellation all dismiss the
 * loading indicator.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabBiddingLoadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentSalerTabBidding biddingTab;

    SalerTabBiddingLoadCallback(FragmentSalerTabBidding biddingTab) {
        this.biddingTab = biddingTab;
    }

    @Override public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> response) {
        Map<String, Object> map = response.getResultMap();
        // A non-success state attaches a SalerTabBiddingRetryListener so that state 205 can switch
        // the tab to its no-data view, and then calls notifyTabLoad on the tab.
        if (null != response && CommonUtils2.isStateSuccess(map)) {
            com.allebex.fgoods.third.logging.PrettyLogger.tag("FragmentSalerTabBidding").debug("onSuccess : " + map.toString(), new Object[]{});
            if (map.containsKey("DATAS")) {
                biddingTab.bindData(map);
            } else {
                biddingTab.utils.handle(null, biddingTab.getActivity(), map, false);
            }
        } else {
            biddingTab.utils.handle( new SalerTabBiddingRetryListener(this),
                biddingTab.getActivity(), map, true
            );
            biddingTab.notifyTabLoad();
        }
        biddingTab.dismissLoading();
    }

    /**
     * An HTTP failure toasts the network-error string instead of going through the response
     * handler.
     */
    @Override public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        biddingTab.showToast(biddingTab.getStringSafe(R.string.net_state_net_err));

        biddingTab.dismissLoading();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onCancelled() {
        super.onCancelled();
        biddingTab.dismissLoading();
    }

    @Override public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
