package com.allebex.fgoods.ui.adapter;

import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.MessageUtils;
import com.allebex.fgoods.common.utils.ToastUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

class ConfirmOfferCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final SalerInfoAdapter adapter;

    ConfirmOfferCallback(SalerInfoAdapter adapte) {
        this.adapter = adapte;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
        PrettyLogger.logNoThrowable(responseInfo.a);
        Map result = responseInfo.b();
        adapter.activity.hideLoading();
        // SCORE and LEVEL must be present when the state is successful, because toString on a
        // missing one throws.
        if (CommonUtils2.isStateSuccess(result)) {
            ToastUtils.ToastHelper.getInstance().showTipToast(adapter.context2, (ViewGroup) adapter.activity.findViewById(R.id.toast_layout), "+" + result.get("SCORE").toString(), " 确认意向成功!");
            // A LEVEL of "0" skips the upgrade toast, and any other value shows it.
            if (!result.get("LEVEL").toString().equals("0")) {
                ToastUtils.ToastHelper.getInstance().showUpgradeToast(adapter.context2, (ViewGroup) adapter.activity.findViewById(R.id.toast_layout));
            }
            adapter.fragment.selectFirstTab();
        } else {
            // Otherwise the whole result map goes to queryOrders.
            adapter.fragment.queryOrders(result);
        }
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
        // error and msg are not used, so the same toast appears on every call.
        MessageUtils.ToastUtil.show(adapter.context2, "确认失败 ");
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
        // Each call shows the loading indicator again.
        adapter.activity.showLoading();
    }
}
