/*
 * Receives the HTTP load result for FragmentBuyerTabSuc. Successes that carry data are bound,
 * other outcomes go to the fragment's response handler, and success, failure and cancellation all
 * end in refreshData.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class BuyerTabSucLoadCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentBuyerTabSuc buyerTabSuc;

    BuyerTabSucLoadCallback(FragmentBuyerTabSuc buyerTabSuc) {
        this.buyerTabSuc = buyerTabSuc;
    }

    @Override public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> response) {
        Map<String, Object> result = response.getResultMap();
        // Success with a DATAS key binds the map; success without one goes to the handler with no
        // retry listener. A non-success state passes a BuyerTabSucRetryListener and then notifies
        // the fragment's listener.
        if (null != response && CommonUtils2.isStateSuccess(result)) {
            if (result.containsKey("DATAS")) {
                buyerTabSuc.bindData(result);
            } else {
                buyerTabSuc.utils.handle(null, buyerTabSuc.getActivity(), result, false);
            }
        } else {
            buyerTabSuc.utils.handle(
                new BuyerTabSucRetryListener(this),
                buyerTabSuc.getActivity(), result, true
            );
            buyerTabSuc.notifyListener();
        }
        buyerTabSuc.refreshData();
    }

    @Override public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        // A network failure only shows the net-error string as a toast; no retry listener is
        // attached on this path.
        buyerTabSuc.showToast(buyerTabSuc.getStringSafe(R.string.net_state_net_err));

        buyerTabSuc.refreshData();
    }

    @Override public void onStart() {
        super.onStart();
    }

    @Override public void onCancelled() {
        super.onCancelled();

        buyerTabSuc.refreshData();
    }

    @Override public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
