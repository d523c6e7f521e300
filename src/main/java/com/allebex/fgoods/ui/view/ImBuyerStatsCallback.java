/*
 * Shows the order counts in AtyImBuyer from a successful reply. An unsuccessful state goes to
 * responseHandler, and a network failure ends in a toast. Both callbacks dismiss the progress
 * dialog as their last step.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * Reply to the order counts request of AtyImBuyer.
 */
class ImBuyerStatsCallback extends RequestCallBack<String> {
    final AtyImBuyer activity;

    ImBuyerStatsCallback(AtyImBuyer activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, Object> map = responseInfo.getResultMap();
        if (CommonUtils2.isStateSuccess(map)) {
            // showOrderCounts receives the whole result map rather than single count values.
            activity.showOrderCounts(map);
        } else {
            activity.responseHandler.handle(null, activity, map, true);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Counts already on screen are left untouched, because only the toast and the dismissal
        // happen here.
        activity.showToast(activity.getStringSafe(R.string.net_state_net_err));
        activity.dismissProgressDialog();
    }
}
