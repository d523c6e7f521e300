/*
 * Handles the response to the verification code request on the code entry screen. A successful
 * state needs no action beyond closing the progress dialog, and an error state goes to the owner's
 * response handler without a callback. The dialog is closed after both outcomes and after a
 * transport failure.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

class RegisterCodeCallback extends RequestCallBack<String> {
    final RegisterInputCodeAty owner;

    RegisterCodeCallback(RegisterInputCodeAty registerInputCodeAty) {
        owner = registerInputCodeAty;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseData) {
        Map<String, Object> map = stringResponseData.getResultMap();
        if (stringResponseData != null
                && CommonUtils2.isStateSuccess(map)) {

        } else {
            owner.responseHandler.handle(null, owner.context, map, true);
        }

        // Dismissing after the if/else keeps the dialog from staying up when the server reports an
        // error state.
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
