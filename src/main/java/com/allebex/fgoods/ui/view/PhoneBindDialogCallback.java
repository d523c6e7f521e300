/*
 * Callback given to the response handler after a failed bind. Its onResult ignores the code and
 * the message.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.ResponseHandler;

class PhoneBindDialogCallback implements ResponseHandler.Callback {
    final PhoneBindCallback parent;

    PhoneBindDialogCallback(PhoneBindCallback callback) {
        parent = callback;
    }

    @Override
    public void onResult(int msg, String strErrMsg) {
    }
}
