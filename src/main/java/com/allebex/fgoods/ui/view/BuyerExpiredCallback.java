/*
 * Turns the expired orders reply into AtyBuyerExpired's order list or its empty view. An
 * unsuccessful state goes to responseHandler before the empty view is shown, and every path ends
 * by dismissing the progress dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * Reply to the expired orders request of AtyBuyerExpired. A failed request shows the empty view.
 */
class BuyerExpiredCallback extends RequestCallBack<String> {
    final AtyBuyerExpired activity;

    BuyerExpiredCallback(AtyBuyerExpired activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, Object> map = responseInfo.getResultMap();
        if (CommonUtils2.isStateSuccess(map)) {
            activity.showOrders(map);
        } else {
            // The shared responseHandler receives the raw map and the activity, so it decides
            // what, if anything, the user is told.
            activity.responseHandler.handle(null, activity, map, true);
            activity.showEmptyView();
        }
        // Dismissal follows both branches, so the dialog closes whether orders were shown or not.
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A network failure shows a toast itself, since no responseHandler is involved on this
        // path.
        activity.showToast(activity.getStringSafe(R.string.net_state_net_err));
        activity.showEmptyView();
        activity.dismissProgressDialog();
    }
}
