/*
 * Handles the response to suggestion feedback sent from AtyFanKuiYiJian. A success state toasts
 * the server's MSG and finishes the activity. Any other state, or a transport failure, toasts a
 * fixed failure text and leaves the activity open. The progress dialog is dismissed on every
 * outcome.
 */
package com.allebex.fgoods.ui.view;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;

class SuggestionCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtyFanKuiYiJian activity;

    SuggestionCallback(AtyFanKuiYiJian jian) {
        activity = jian;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        java.util.Map<String, Object> resultMap = responseInfo.getResultMap();
        com.allebex.fgoods.third.logging.PrettyLogger.debug("fooooo" + responseInfo.result, new Object[0]);
        if (responseInfo != null && CommonUtils2.isStateSuccess(resultMap)) {
            // MSG must be present on success, since toString is called on it directly.
            Toast.makeText(activity.context, resultMap.get("MSG").toString(), Toast.LENGTH_SHORT).show();
            // The activity closes only after the server confirms success.
            activity.finish();
        } else {
            Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        }
        activity.dismissProgressDialog();
    }


    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        activity.dismissProgressDialog();
        Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
