/*
 * Completes registration after the code is accepted: stores the new user in the app model, binds
 * push to the user id, closes the phone entry screen and moves on to authentication. Error states
 * go to the owner's response handler, and the progress dialog closes after every outcome.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.tencent.android.tpush.XGPushManager;

import java.util.Map;

class RegisterSuccessCallback extends RequestCallBack<String> {
    final RegisterInputCodeAty owner;

    RegisterSuccessCallback(RegisterInputCodeAty registerInputCodeAty) {
        owner = registerInputCodeAty;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseData) {
        Map map = stringResponseData.getResultMap();
        if (stringResponseData != null
                && CommonUtils2.isStateSuccess(map)) {
            // Requires a success response to carry USERID, since toString() is applied to the
            // value directly.
            FGoodsApp.getInstance().appMode.setUserId(map.get("USERID")
                    .toString());
            FGoodsApp.getInstance().appMode.setUserType("N");
            // Mobile and name both come from the static phoneNumber on RegisterInputCodeAty, so a
            // new user's name starts out as their phone number.
            FGoodsApp.getInstance().appMode.setUserMobile(RegisterInputCodeAty.phoneNumber);
            FGoodsApp.getInstance().appMode.setUserName(RegisterInputCodeAty.phoneNumber);
            // Runs after setUserId so the push registration reads back the id just stored.
            XGPushManager.registerPush(owner.context, FGoodsApp.getInstance().appMode.getUserId());

            owner.showToast("注册成功");

            // Closes the phone-entry screen, unless it is already gone.
            if (RegisterInputPhoneAty.activeInstance != null) {
                RegisterInputPhoneAty.activeInstance.finish();
            }

            owner.navigateTo(RegisterAuthenticationAty.class, true);
            owner.loginToUmeng();

        } else {
            owner.responseHandler.handle(null, owner.context, map, true);
        }

        owner.dismissProgressDialog();
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.error("FragmentRegisterStep2", "onFailure====>" + s);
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
