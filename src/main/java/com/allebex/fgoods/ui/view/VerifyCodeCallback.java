/*
 * Handles the response to requesting a verification code for the typed phone number. Success opens
 * the code entry screen with the number under phoneNum and sets FGoodsApp.enableFlag, while error
 * states go to the response handler with a VerifyErrorListener for the already-registered case.
 * The progress dialog closes after every outcome.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

class VerifyCodeCallback extends RequestCallBack<String> {
    final RegisterInputPhoneAty owner;

    VerifyCodeCallback(RegisterInputPhoneAty registerInputPhoneAty) {
    owner = registerInputPhoneAty;
}

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseData) {
        Map<String, Object> map = stringResponseData.getResultMap();
        PrettyLogger.debug("onSuccess 验证码 ： "
                + stringResponseData.result);
        if (stringResponseData != null
                && CommonUtils2.isStateSuccess(map)) {
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", owner.phoneInput.getText().toString());
            // The number is read from the input again here, so an edit made while the request was
            // pending is what gets carried forward.
            owner.navigateTo(RegisterInputCodeAty.class, bundle, false);

            FGoodsApp.enableFlag = true;

        } else {
            // Passing a listener here, unlike the other request callbacks, lets specific result
            // codes trigger follow-up dialogs on the owner.
            owner.responseHandler.handle(new VerifyErrorListener(this),
                    owner, map, true);
        }

        owner.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        PrettyLogger.debug("onFailure 验证码 ： " + s);
        owner.dismissProgressDialog();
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
