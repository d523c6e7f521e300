/*
 * Passes a successful grabbing list reply to ActivitySaler's applyGrabbingData, and sends a reply
 * with an unsuccessful state to responseHandler instead. Success, an unsuccessful state and a
 * transport failure all end in refresh.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * Reply to the grabbing list (抢单中) request of ActivitySaler. Every outcome
 * hides the loading indicator.
 */
class GrabbingCallback extends RequestCallBack<String> {
    final ActivitySaler activity;

    GrabbingCallback(ActivitySaler activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, Object> map = responseInfo.getResultMap();
        if (CommonUtils2.isStateSuccess(map)) {
            // applyGrabbingData gets the complete result map and reads what it needs from it.
            activity.applyGrabbingData(map);
        } else {
            activity.responseHandler.handle(null, activity, map, true);
        }
        activity.refresh();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On a transport failure nothing is applied, so the grabbing list keeps its earlier data
        // and the user sees only a network error toast.
        activity.showToast(activity.getStringSafe(R.string.net_state_net_err));
        activity.refresh();
    }
}
