package com.allebex.fgoods.ui.view;

import android.content.Intent;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class RegisterAuthCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final RegisterAuthenticationAty register;

    RegisterAuthCallback(RegisterAuthenticationAty register) {
        this.register = register;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> info) {
        Map<String, Object> data = info.b();

        LogUtils.error("onSuccess", "1、用户认证onSuccess====>" + info.a);

        if (info != null && CommonUtils2.isStateSuccess(data)) {

            // Cert state is set to "C" locally before any screen change.
            FGoodsApp.getInstance().appMode.setCertState("C");
            register.restoreState("提交成功，认证中...");

            // Same one-time AtySubRegister hop as the skip button; the flag is cleared after
            // starting it.
            if (FGoodsApp.enableFlag) {
                Intent intent = new Intent(register.context, AtySubRegister.class);
                register.startActivity(intent);
                register.finish();
                FGoodsApp.enableFlag = false;
            } else {
                register.goBack();
            }
        } else {
            // handle error
            register.responseHandler.handle(null, register.context, data, true);
        }
        // Runs on both branches, so loading ends whatever the state.
        register.dismissLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String s) {
        LogUtils.error("FragmentRegisterStep2", "onFailure====>" + s);
        // A transport failure restores the form with an upload-failed message.
        register.dismissLoading();
        register.restoreState("上传失败");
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
