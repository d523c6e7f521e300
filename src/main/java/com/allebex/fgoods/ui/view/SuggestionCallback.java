package com.allebex.fgoods.ui.view;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;

class SuggestionCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final AtyFanKuiYiJian activity;

    SuggestionCallback(AtyFanKuiYiJian jian) {
        activity = jian;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
        java.util.Map<String, Object> resultMap = responseInfo.b();
        com.allebex.fgoods.third.a.b_2.b("fooooo" + responseInfo.a, new Object[0]);
        // On success, show the server's MSG and close the screen.
        if (responseInfo != null && CommonUtils2.isStateSuccess(resultMap)) {
            Toast.makeText(activity.context, resultMap.get("MSG").toString(), Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            // On failure the screen stays open, so the typed text is kept for another try.
            Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        }
        activity.dismissLoading();
    }


    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        activity.dismissLoading();
        Toast.makeText(activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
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
