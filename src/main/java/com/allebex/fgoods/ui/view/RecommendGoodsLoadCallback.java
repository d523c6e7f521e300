/*
 * Receives the recommended-goods load reply for AtyRecommendGoods. A successful state passes the
 * whole map to onDataLoaded, and any other state goes to the activity's response handler. The
 * progress dialog closes after either branch, and a network failure only closes it.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class RecommendGoodsLoadCallback extends RequestCallBack<String> {
    final AtyRecommendGoods activity;

    RecommendGoodsLoadCallback(AtyRecommendGoods activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        // The full result map is logged before its state is checked.
        PrettyLogger.logNoThrowable("fooooo================3002" + map, new Object[0]);
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.onDataLoaded(map);
        } else {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        }
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // Nothing else is reported to the user on a network failure.
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
