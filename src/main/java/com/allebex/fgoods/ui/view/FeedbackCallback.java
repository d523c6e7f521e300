package com.allebex.fgoods.ui.view;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;

class FeedbackCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtyFanKui activity;

    FeedbackCallback(AtyFanKui kui) {
        activity = kui;
    }


    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
        java.util.Map<String, Object> resultMap = responseInfo.b();
        com.allebex.fgoods.third.a.b_2.b("fooooo" + responseInfo.a, new Object[0]);
        if (responseInfo != null && CommonUtils2.isStateSuccess(resultMap)) {


            // The screen closes only when the dialog was still showing.
            if (activity.feedbackDialog.isShowing()) {

                activity.feedbackDialog.dismiss();
                activity.finish();
            }

            // Shows the server's MSG text.
            Toast.makeText(activity.context, resultMap.get("MSG").toString(), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the dialog closes, but the screen and its text stay.
            if (activity.feedbackDialog.isShowing()) {
                activity.feedbackDialog.dismiss();
            }
            Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        }
        activity.dismissLoading();

    }


    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // Network failure is handled the same as a failed response.
        if (activity.feedbackDialog.isShowing()) {
            activity.feedbackDialog.dismiss();
        }
        Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        activity.dismissLoading();
    }


    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
