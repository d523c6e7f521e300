package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the sub-register submit response: success shows the confirmation and closes, failure
 * goes to the shared response handler.
 */
class SubRegisterQueryCallback extends d<String> {
    final AtySubRegister activity;

    SubRegisterQueryCallback(AtySubRegister activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        PrettyLogger.logNoThrowable(responseData.a, new Object[0]);
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.showSuccessAndFinish();
        } else {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        }

        // The progress is dismissed in both cases.
        this.activity.dismissProgress();
    }

    @Override
    public void a(c e, String msg) {
        this.activity.dismissProgress();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
