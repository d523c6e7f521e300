package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabSucLoadCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentSalerTabSuc sucTab;

    SalerTabSucLoadCallback(FragmentSalerTabSuc sucTab) {
        this.sucTab = sucTab;
    }

    @Override public void a(com.allebex.fgoods.third.xutils.d.f<String> response) {
        Map<String, Object> map = response.b();

        if (null != response && CommonUtils2.isStateSuccess(map)) {
            if (map.containsKey("DATAS")) {
                sucTab.showData(map);
            } else {
                // A success without DATAS shows a toast and keeps the current list.
                sucTab.showToast("当前没有成功的订单 ~");
            }
        } else {
            // STATE must be present and numeric on this path.
            int state = Integer.valueOf(map.get("STATE").toString());
            sucTab.showNoData();
            // State 112 skips the handler message, but the no-data view and checkLogin still run.
            if (state != 112) {
                sucTab.utils.handle(null, sucTab.context, map, true);
            }

            sucTab.checkLogin();
        }
        // reloadData runs on every path, including network error and b().
        sucTab.reloadData();
    }

    @Override public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        sucTab.showToast(sucTab.getStringSafe(R.string.net_state_net_err));

        sucTab.reloadData();
    }

    @Override public void a() {
        super.a();
    }

    @Override public void b() {
        super.b();
        sucTab.reloadData();
    }

    @Override public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
