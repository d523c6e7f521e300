/*
 * Handles the response to the authentication info request by prefilling the referee phone and
 * company name fields on the owner. A failed state goes to the owner's response handler, and the
 * progress dialog is dismissed after every outcome, including a transport failure.
 */
package com.allebex.fgoods.ui.view;

import android.text.TextUtils;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

class AuthInfoCallback extends RequestCallBack<String> {

    final RegisterAuthenticationAty owner;

    AuthInfoCallback(RegisterAuthenticationAty registerAuthenticationAty) {
        owner = registerAuthenticationAty;
    }


    @Override
    public void onSuccess(ResponseInfo<String> stringResponseData) {

        Map<String, Object> map = stringResponseData.getResultMap();

        PrettyLogger.debug("fooooo====" + stringResponseData);

        if (stringResponseData != null
                && CommonUtils2.isStateSuccess(map)) {
            // Each field is set only when its response value is non-empty, so a missing or blank
            // key leaves whatever the user already typed.
            if (!TextUtils.isEmpty((String) map.get("REFERINPUT")))
                owner.refereePhoneEt.setText((String) map.get("REFERINPUT"));
            if (!TextUtils.isEmpty((String) map.get("COMPANY")))
                owner.companyNameEt.setText((String) map.get("COMPANY"));
        } else {
            // No callback is passed, so the response handler deals with the error state without
            // any follow-up action from this class.
            owner.responseHandler.handle(null, owner.context, map, true);
        }

        owner.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String s) {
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
