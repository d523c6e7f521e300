package com.allebex.fgoods.ui.view;

import android.text.TextUtils;

import java.util.Map;

class RulesCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final MainActivity activity;

    RulesCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> info) {
        Map<String, Object> data = info.b();
        Object rulesValue = data.get("RULES");

        String rules = null;
        try {
            rules = rulesValue.toString();
        } catch (Exception e) {
            // RULES may be missing from the response
        }
        if (!TextUtils.isEmpty(rules)) {
            activity.openFeedDetail(rules);
        }
        // Reached whether RULES was missing, empty or set, so loading is dismissed in each case.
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
