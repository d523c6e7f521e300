package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the SMS code response; failures go to the shared handler together with the activity's
 * smsCallback.
 */
class SmsCodeCallback extends d<String> {
    final AtyResetPwd activity;

    SmsCodeCallback(AtyResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        // Only the keys are logged, the response carries the SMS code.
        PrettyLogger.logNoThrowable("fooo " + map.keySet(), new Object[0]);
        if (responseData != null && CommonUtils2.isStateSuccess(map)) {
            PrettyLogger.logNoThrowable("onSuc", new Object[0]);
        } else {
            this.activity.responseHandler.handle(this.activity.smsCallback, this.activity, map, true);
        }
        this.activity.dismissProgress();
        // canCountDown is set to true after every response here, successful or not.
        AtyResetPwd.canCountDown = true;
    }

    @Override
    public void a(c e, String msg) {
        // This overload logs the message and dismisses the progress but leaves canCountDown
        // unchanged.
        PrettyLogger.logNoThrowable("onFailure====>" + msg, new Object[0]);
        this.activity.dismissProgress();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
