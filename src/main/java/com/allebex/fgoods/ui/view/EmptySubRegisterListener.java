/*
 * Response-handler callback for AtySubRegister whose onResult ignores the code and message, so
 * handled errors trigger no follow-up action.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.ResponseHandler;

class EmptySubRegisterListener implements ResponseHandler.Callback {
    final AtySubRegister activity;

    EmptySubRegisterListener(AtySubRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) {
    }
}
