/*
 * Handles the feedback reply for AtyFanKuiYouJiang. A successful state shows the server's MSG text
 * and finishes the activity. Any other state, or a network failure, shows a fixed failure toast
 * and keeps the screen open. The progress dialog is closed in both success branches and on
 * failure.
 */
package com.allebex.fgoods.ui.view;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class YouJiangFeedbackCallback extends RequestCallBack<String> {
    final AtyFanKuiYouJiang activity;

    YouJiangFeedbackCallback(AtyFanKuiYouJiang activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        PrettyLogger.logNoThrowable("fooooo" + responseData.result, new Object[0]);
        if (responseData == null || !CommonUtils2.isStateSuccess(map)) {
            Toast.makeText(this.activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.context, map.get("MSG").toString(), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
        // dismissProgressDialog runs after finish has been called, so the dialog is closed while
        // the activity is finishing.
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        // On failure the dialog is closed before the toast, the reverse of onSuccess.
        this.activity.dismissProgressDialog();
        Toast.makeText(this.activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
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
