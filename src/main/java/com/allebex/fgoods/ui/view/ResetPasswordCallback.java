package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the password reset response and shows a fixed success or failure message.
 */
class ResetPasswordCallback extends d<String> {
    final AtyResetPwd activity;

    ResetPasswordCallback(AtyResetPwd activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        if (responseData != null && CommonUtils2.isStateSuccess(map)) {
            this.activity.showMessage("密码修改成功");
            this.activity.onResetSuccess(map);
        } else {
            // On failure the shared handler runs first, then the failure message is shown as well.
            this.activity.responseHandler.handle(null, this.activity, map, true);
            this.activity.showMessage("密码修改失败");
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
    public void b() {
        super.b();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
