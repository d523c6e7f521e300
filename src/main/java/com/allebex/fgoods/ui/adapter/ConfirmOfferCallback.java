/*
 * Handles the server reply to the confirm-offer request that SalerInfoAdapter.confirmIntention
 * sends. A success state shows a score toast, adds an upgrade toast when LEVEL is not "0", and
 * moves the fragment to its first tab; any other state passes the result map to
 * fragment.queryOrders. Both branches of onSuccess, and onFailure, dismiss the progress dialog.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.common.utils.widget.ToastHelper;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

class ConfirmOfferCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final SalerInfoAdapter adapter;

    ConfirmOfferCallback(SalerInfoAdapter adapte) {
        this.adapter = adapte;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        PrettyLogger.logNoThrowable(responseInfo.result);
        Map result = responseInfo.getResultMap();
        adapter.activity.dismissProgressDialog();
        if (CommonUtils2.isStateSuccess(result)) {
            // On success both SCORE and LEVEL must be in the map, because toString is called on
            // each; for example, SCORE 5 shows "+5".
            ToastHelper.getInstance().showTipToast(adapter.context, (ViewGroup) adapter.activity.findViewById(R.id.toast_layout), "+" + result.get("SCORE").toString(), " 确认意向成功!");
            if (!result.get("LEVEL").toString().equals("0")) {
                ToastHelper.getInstance().showUpgradeToast(adapter.context, (ViewGroup) adapter.activity.findViewById(R.id.toast_layout));
            }
            adapter.fragment.selectFirstTab();
        } else {
            adapter.fragment.queryOrders(result);
        }
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        adapter.activity.dismissProgressDialog();
        ToastUtil.show(adapter.context, "确认失败 ");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
        // Each progress report during the request shows the progress dialog again, and onSuccess
        // or onFailure dismisses it.
        adapter.activity.showProgressDialog();
    }
}
