/*
 * Response-handler callback for AtyResetPwd. Only for code 111 does it set result code 0
 * (RESULT_CANCELED) with an empty intent and finish the activity; other codes are ignored.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;

import com.allebex.fgoods.common.utils.ResponseHandler;

class ResultCloseListener implements ResponseHandler.Callback {
    final AtyResetPwd activity;

    ResultCloseListener(AtyResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message) {
        if (code == 111) {
            Intent intent = new Intent();
            this.activity.setResult(0, intent);
            this.activity.finish();
        }

    }
}
