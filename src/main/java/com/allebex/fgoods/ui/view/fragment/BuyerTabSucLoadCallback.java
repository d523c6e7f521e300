package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

/**
 * Load callback for the buyer success tab; refreshData runs after every outcome shown here,
 * including the network-error path.
 */
class BuyerTabSucLoadCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentBuyerTabSuc buyerTabSuc;

    BuyerTabSucLoadCallback(FragmentBuyerTabSuc buyerTabSuc) {
        this.buyerTabSuc = buyerTabSuc;
    }

    @Override public void a(com.allebex.fgoods.third.xutils.d.f<String> response) {
        Map<String, Object> result = response.b();
        if (null != response && CommonUtils2.isStateSuccess(result)) {
            if (result.containsKey("DATAS")) {
                buyerTabSuc.bindData(result);
            } else {
                // A success without DATAS goes to the handler with no retry callback.
                buyerTabSuc.utils.handle(null, buyerTabSuc.getHostActivity(), result, false);
            }
        } else {
            // Only failures get the retry listener, which can switch the tab to its no-data view.
            buyerTabSuc.utils.handle(
                new BuyerTabSucRetryListener(this),
                buyerTabSuc.getHostActivity(), result, true
            );
            buyerTabSuc.notifyListener();
        }
        buyerTabSuc.refreshData();
    }

    @Override public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // The network-error path shows a toast only; the handler is not called.
        buyerTabSuc.showToast(buyerTabSuc.getStringSafe(R.string.net_state_net_err));

        buyerTabSuc.refreshData();
    }

    @Override public void a() {
        super.a();
    }

    @Override public void b() {
        super.b();

        // refreshData is also called here, besides the result callbacks.
        buyerTabSuc.refreshData();
    }

    @Override public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
