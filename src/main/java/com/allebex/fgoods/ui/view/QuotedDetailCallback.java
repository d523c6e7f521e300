/*
 * Receives the quoted-detail reply for AtySalerQuotedDetail. A successful state map is bound to
 * the screen through bindDetail, and any other map goes to the activity's response handler. The
 * progress dialog is closed afterwards in both cases, and a network failure only closes the
 * dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class QuotedDetailCallback extends RequestCallBack<String> {
    final AtySalerQuotedDetail activity;

    QuotedDetailCallback(AtySalerQuotedDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.bindDetail(map);
        } else {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        }

        // Closing comes after dispatch, so bindDetail runs while the dialog is still showing.
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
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
