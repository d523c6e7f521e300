/*
 * Receives the result code from the response handler after a failed code request; only code 109
 * reacts, with a login or cancel dialog whose login button runs ReloginDialogListener.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

import com.allebex.fgoods.common.utils.ResponseHandler;

class VerifyErrorListener implements ResponseHandler.Callback {
    final VerifyCodeCallback owner;

    VerifyErrorListener(VerifyCodeCallback verifyCodeCallback) {
        owner = verifyCodeCallback;
    }

    @Override
    public void onResult(int result, String msg) {
        // 109: the phone number is already registered, offer to log in instead
        if (result == 109) {
            DialogInterface.OnClickListener positiveListener = new ReloginDialogListener(
                    this);
            owner.owner.showAlertDialog(null, "手机号已注册过买钢乐\n请直接登录",
                    positiveListener, null, "登录", "取消", true);
        }
    }
}
