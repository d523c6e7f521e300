package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class SalerTabBiddingLoadCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentSalerTabBidding biddingTab;

    SalerTabBiddingLoadCallback(FragmentSalerTabBidding biddingTab) {
        this.biddingTab = biddingTab;
    }

    @Override public void a(com.allebex.fgoods.third.xutils.d.f<String> response) {
        Map<String, Object> map = response.b();
        // The whole map is logged on success.
        if (null != response && CommonUtils2.isStateSuccess(map)) {
            com.allebex.fgoods.third.a.b_2.b("FragmentSalerTabBidding").b("onSuccess : " + map.toString(), new Object[]{});
            if (map.containsKey("DATAS")) {
                biddingTab.bindData(map);
            } else {
                // A success without DATAS goes to the handler with no retry callback.
                biddingTab.utils.handle(null, biddingTab.getHostActivity(), map, false);
            }
        } else {
            // On failure, a 205 state switches to no-data through the retry listener, and initData
            // runs after the handler.
            biddingTab.utils.handle( new SalerTabBiddingRetryListener(this),
                biddingTab.getHostActivity(), map, true
            );
            biddingTab.initData();
        }
        // checkLogin runs on every path, including network error and b().
        biddingTab.checkLogin();
    }

    @Override public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // A network error shows a toast but skips the handler.
        biddingTab.showToast(biddingTab.getStringSafe(R.string.net_state_net_err));

        biddingTab.checkLogin();
    }

    @Override public void a() {
        super.a();
    }

    @Override public void b() {
        super.b();
        biddingTab.checkLogin();
    }

    @Override public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
