/*
 * Handles the server reply to the certification form submitted from RegisterAuthenticationAty. A
 * successful reply sets the user type to "C", shows a toast and leaves the screen. A rejected
 * reply goes to the shared response handler instead. The progress dialog closes on every outcome,
 * including a transport failure.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class RegisterAuthCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final RegisterAuthenticationAty register;

    RegisterAuthCallback(RegisterAuthenticationAty register) {
        this.register = register;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> info) {
        Map<String, Object> data = info.getResultMap();

        LogUtils.error("onSuccess", "1、用户认证onSuccess====>" + info.result);

        if (info != null && CommonUtils2.isStateSuccess(data)) {

            FGoodsApp.getInstance().appMode.setUserType("C");
            register.showToast("提交成功，认证中...");

            // enableFlag is a one-shot switch: when it is set, the flow continues to
            // AtySubRegister and the flag is cleared, so later successful submissions just go
            // back.
            if (FGoodsApp.enableFlag) {
                Intent intent = new Intent(register.context, AtySubRegister.class);
                register.startActivity(intent);
                register.finish();
                FGoodsApp.enableFlag = false;
            } else {
                register.goBack();
            }
        } else {
            // handle error
            register.responseHandler.handle(null, register.context, data, true);
        }
        register.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String s) {
        LogUtils.error("FragmentRegisterStep2", "onFailure====>" + s);
        // A transport failure shows an upload-failed message.
        register.dismissProgressDialog();
        register.showToast("上传失败");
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
