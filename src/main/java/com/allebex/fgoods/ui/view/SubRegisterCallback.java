package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the sub-register data response: successful maps go to applyServerData, others to the
 * failure path.
 */
class SubRegisterCallback extends d<String> {
    final AtySubRegister activity;

    SubRegisterCallback(AtySubRegister activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        PrettyLogger.logNoThrowable(responseData.a, new Object[0]);
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.applyServerData(map);
        } else {
            // On failure the map still goes to applyEmptyServerData before the shared handler runs
            // with the activity's callback and false.
            this.activity.applyEmptyServerData(map);
            this.activity.responseHandler.handle(this.activity.callback, this.activity, map, false);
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
