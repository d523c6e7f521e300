package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

class SendCodeCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtyBangdPhoneNext activity;

    SendCodeCallback(AtyBangdPhoneNext next) {
        activity = next;
    }


    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
        java.util.Map<String, Object> map = responseInfo.b();
        // A failed response is still passed to the handler, but the countdown below starts
        // regardless of status.
        if (responseInfo == null || !CommonUtils2.isStateSuccess(map)) {
            activity.responseHandler.handle(null, activity.context, map, true);
        }
        // CountdownRunnable loops only while running is true, so it is set before the 30-second
        // countdown starts.
        activity.running = true;
        activity.startCountdown(30);
        activity.dismissLoading();
    }


    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        activity.dismissLoading();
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
