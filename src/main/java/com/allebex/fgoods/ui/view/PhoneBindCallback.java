package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;

class PhoneBindCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtyBangdPhoneNext activity;
    final String firmId;
    final String firmPassword;

    /**
     * The firm credentials are captured here and used once the bind succeeds.
     */
    PhoneBindCallback(AtyBangdPhoneNext next, String s, String s1) {
        activity = next;
        firmId = s;
        firmPassword = s1;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
        java.util.Map<String, Object> resultMap = responseInfo.b();
        com.allebex.fgoods.third.a.b_2.b("fooooo================2034" + resultMap, new Object[0]);
        // On success, continue with the firm credentials given at construction.
        if (responseInfo != null && CommonUtils2.isStateSuccess(resultMap)) {
            activity.openWithFirmCredentials(firmId, firmPassword);
        } else {
            // Failures go to the shared handler. The callback passed in ignores the result.
            activity.responseHandler.handle(new PhoneBindDialogCallback(this), activity.context, resultMap, true);
        }
        activity.dismissLoading();
    }


    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // On network failure it only hides loading; no message is shown.
        activity.dismissLoading();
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
