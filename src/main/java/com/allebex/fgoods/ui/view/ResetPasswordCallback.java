/*
 * Handles the password-reset reply for AtyResetPwd. On a successful state it shows a success toast
 * and calls onResetSuccess with the map. Otherwise the response handler runs first and then a
 * failure toast is shown. The progress dialog closes after either branch, while a network failure
 * closes it without any toast.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;

import java.util.Map;

class ResetPasswordCallback extends RequestCallBack<String> {
    final AtyResetPwd activity;

    ResetPasswordCallback(AtyResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseData) {
        Map<String, Object> map = responseData.getResultMap();
        if (responseData != null && CommonUtils2.isStateSuccess(map)) {
            this.activity.showToast("密码修改成功");
            this.activity.onResetSuccess(map);
        } else {
            // With a null callback, the handler has nothing in this activity to call back.
            this.activity.responseHandler.handle(null, this.activity, map, true);
            this.activity.showToast("密码修改失败");
        }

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
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
