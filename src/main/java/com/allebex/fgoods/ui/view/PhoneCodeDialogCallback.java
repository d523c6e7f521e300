/*
 * Response handler callback for a failed code request. Its onResult does nothing with the code or
 * the message.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.ResponseHandler;

class PhoneCodeDialogCallback implements ResponseHandler.Callback {
    final PhoneCodeCallback phoneCallback;

    PhoneCodeDialogCallback(PhoneCodeCallback callback) {
        phoneCallback = callback;
    }

    @Override
    public void onResult(int msg, String strErrMsg) {

    }
}
