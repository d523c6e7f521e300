/*
 * Handles the reply to MainActivity's certification-state request. A successful reply that carries
 * CERTSTATE has that value stored as the app-wide user type, and then the full map is passed to
 * the activity. Every reply, good or failed, closes the progress dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class CertStateCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final MainActivity activity;

    CertStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> info) {
        Map data = info.getResultMap();

        com.allebex.fgoods.third.logging.PrettyLogger.debug("2006 ====>" + data.toString(), new Object[0]);
        // Both the success state and the CERTSTATE key are required; without either, the stored
        // user type is left as it was.
        if (info != null && CommonUtils2.isStateSuccess(data) && data.containsKey("CERTSTATE")) {
            // The type is stored before handleUserStatus runs, so the activity already sees the
            // new value.
            FGoodsApp.getInstance().appMode.setUserType(data.get("CERTSTATE").toString());
            activity.handleUserStatus(data);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String s) {
        activity.dismissProgressDialog();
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
