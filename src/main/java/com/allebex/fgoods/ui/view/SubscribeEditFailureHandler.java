/*
 * ResponseHandler callback for AtySubscribeEdit that ignores every result code and operation it
 * receives.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.ResponseHandler;

class SubscribeEditFailureHandler implements ResponseHandler.Callback {
    final AtySubscribeEdit edit;

    SubscribeEditFailureHandler(AtySubscribeEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onResult(int result, String op) {
    }
}
