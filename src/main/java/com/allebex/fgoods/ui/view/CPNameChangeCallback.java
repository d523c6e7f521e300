package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the name change response: success passes the map back via returnResult, failure goes to
 * the shared response handler.
 */
class CPNameChangeCallback extends d<String> {
    final AtyMyInfoDataChangeCPName activity;

    CPNameChangeCallback(AtyMyInfoDataChangeCPName activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        PrettyLogger.logNoThrowable("fooooo" + responseData.a, new Object[0]);
        if (responseData == null || !CommonUtils2.isStateSuccess(map)) {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        } else {
            this.activity.returnResult(map);
        }
        // The progress is dismissed after either branch has run.
        this.activity.dismissProgress();
    }

    @Override
    public void a(c e, String msg) {
        // This overload only dismisses the progress; no message is shown.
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
