package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class CertStateCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final MainActivity activity;

    CertStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> info) {
        Map data = info.b();

        com.allebex.fgoods.third.a.b_2.b("2006 ====>" + data.toString(), new Object[0]);
        // Cert state is stored only on a success state that carries CERTSTATE; otherwise only
        // loading is dismissed.
        if (info != null && CommonUtils2.isStateSuccess(data) && data.containsKey("CERTSTATE")) {
            FGoodsApp.getInstance().appMode.setCertState(data.get("CERTSTATE").toString());
            // Called after the new state is stored, with the full response map.
            activity.showCertRejectedDialog(data);
        }
        activity.dismissLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String s) {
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
