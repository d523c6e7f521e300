package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabQuotedLoadCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentSalerTabQuoted quotedTab;

    SalerTabQuotedLoadCallback(FragmentSalerTabQuoted quotedTab) {
        this.quotedTab = quotedTab;
    }

    @Override public void a(com.allebex.fgoods.third.xutils.d.f<String> response) {
        Map<String, Object> map = response.b();

        if (null != response && CommonUtils2.isStateSuccess(map)) {
            if (map.containsKey("DATAS")) {
                com.allebex.fgoods.third.a.b_2.b("FragmentSalerTabQuoted").b("fooo 2023===" + map, new Object[]{});
                quotedTab.showData(map);
            } else {
                // This callback passes context, not the host activity, to the handler.
                quotedTab.utils.handle(null, quotedTab.context, map, false);
            }
        } else {
            // On failure the handler runs first, then the no-data view, then initData.
            quotedTab.utils.handle(null, quotedTab.context, map, true);
            quotedTab.showNoData();
            quotedTab.initData();
        }

        // checkLogin runs on every path; in b() it runs before super.b().
        quotedTab.checkLogin();
    }

    @Override public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        quotedTab.checkLogin();
    }

    @Override public void a() {
        super.a();
    }

    @Override public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }

    @Override public void b() {
        quotedTab.checkLogin();

        super.b();
    }
}
