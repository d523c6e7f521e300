package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.Map;

class OrderInfoReloadCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentOrderInfo orderInfoFragment;

    OrderInfoReloadCallback(FragmentOrderInfo orderInfoFragment) {
        this.orderInfoFragment = orderInfoFragment;
    }

    @Override public void a(com.allebex.fgoods.third.xutils.d.f<String> response) {
        Map<String, Object> result = response.b();

        if (CommonUtils2.isStateSuccess(result)) {

            // Only the counts change on success; lists are left alone.
            orderInfoFragment.updateCounts(result);
        } else {
            orderInfoFragment.utils.handle(null, orderInfoFragment.getHostActivity(), result, true);
        }
        // Loading is hidden whatever the result, and also on network error.
        orderInfoFragment.hideLoading();
    }

    @Override public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        orderInfoFragment.hideLoading();
    }

    @Override public void a() {
        super.a();
    }

    @Override public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
