/*
 * Handles the response to a feedback submission from AtyFanKui. On a success state it closes the
 * activity's dialog and, if that dialog was showing, finishes the activity, then toasts the
 * server's MSG. On any other state, or on a transport failure, it closes the dialog if it is
 * showing and toasts a fixed failure text. Every outcome ends with the progress dialog dismissed.
 */
package com.allebex.fgoods.ui.view;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;

class FeedbackCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final AtyFanKui activity;

    FeedbackCallback(AtyFanKui kui) {
        activity = kui;
    }


    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        java.util.Map<String, Object> resultMap = responseInfo.getResultMap();
        com.allebex.fgoods.third.logging.PrettyLogger.debug("fooooo" + responseInfo.result, new Object[0]);
        if (responseInfo != null && CommonUtils2.isStateSuccess(resultMap)) {


            // finish only runs while the dialog is still showing. If the dialog was already
            // closed, the activity stays open after a success.
            if (activity.dialog.isShowing()) {

                activity.dialog.dismiss();
                activity.finish();
            }

            // MSG must be present in a successful result, since toString is called on it directly.
            Toast.makeText(activity.context, resultMap.get("MSG").toString(), Toast.LENGTH_SHORT).show();
        } else {
            if (activity.dialog.isShowing()) {
                activity.dialog.dismiss();
            }
            Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        }
        activity.dismissProgressDialog();

    }


    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        if (activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
        Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        activity.dismissProgressDialog();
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
