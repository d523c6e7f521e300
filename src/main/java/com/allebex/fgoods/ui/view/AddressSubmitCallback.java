package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.widget.ToastHelper;

class AddressSubmitCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final ActivityFillInOrderInfo activity;

    AddressSubmitCallback(ActivityFillInOrderInfo info) {
        activity = info;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responseInfo) {
        activity.sendResult = responseInfo.b();
        com.allebex.fgoods.third.a.b_2.b("fooooo================2014" + String.valueOf(activity.sendResult), new Object[0]);
        // On success, open the recommended goods and show the upgrade toast unless LEVEL is "0".
        if (CommonUtils2.isStateSuccess(activity.sendResult)) {
            activity.openRecommendGoods();
            if (!activity.sendResult.get("LEVEL").toString().equals("0")) {
                ToastHelper.getInstance().showUpgradeToast(activity.context, (ViewGroup) activity.findViewById(R.id.toast_layout));
            }

            // Save address
            if (!activity.addressEt.getText().toString().trim().equals("")
                    && !activity.addressHistory.contains(activity.addressEt.getText().toString())) {
                // Keeps at most three addresses, dropping the oldest: [A,B,C] plus D gives
                // [B,C,D].
                if (activity.addressHistory.size() < 3) {
                    activity.addressHistory.add(activity.addressEt.getText().toString());
                } else {
                    activity.addressHistory.add(activity.addressEt.getText().toString());
                    activity.addressHistory.remove(0);
                }
            }
            Gson userGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            // The whole history is saved under "ADDRESS" on every success, even when it did not
            // change.
            SharedPrefsUtils.PrefUtils.saveString(activity.context, "ADDRESS", userGson.toJson(activity.addressHistory));
        } else {
            activity.responseHandler.handle(null, activity, activity.sendResult, true);
        }
        activity.dismissLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c error, String msg) {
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
