/*
 * Handles the string response of a request made from ActivityFillInOrderInfoBang. It stores the
 * parsed result map on the activity. On a success state it opens recommended goods, may show an
 * upgrade toast, and adds the typed address to a short recent-address list that is saved to shared
 * preferences. Other states go to the activity's response handler, and both onSuccess and
 * onFailure end by closing the progress dialog.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.widget.ToastHelper;
import com.allebex.fgoods.third.logging.PrettyLogger;

class BangAddressResponseCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final ActivityFillInOrderInfoBang bangActivity;

    BangAddressResponseCallback(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseData) {
        // The map is stored on the activity before any check, so the activity's later code reads
        // the same result whether the state succeeded or not.
        bangActivity.sendResult = responseData.getResultMap();
        PrettyLogger.logNoThrowable(responseData.result);
        if (CommonUtils2.isStateSuccess(bangActivity.sendResult)) {
            bangActivity.openRecommendGoods();
            // A LEVEL of anything but the string "0" shows the upgrade toast inside the activity's
            // toast_layout.
            if (!bangActivity.sendResult.get("LEVEL").toString().equals("0")) {
                ToastHelper.getInstance().showUpgradeToast(bangActivity.context, (ViewGroup) bangActivity.findViewById(R.id.toast_layout));
            }
            // keep at most the three most recent distinct addresses
            if (!bangActivity.addressEt.getText().toString().trim().equals("") && !bangActivity.addressList.contains(bangActivity.addressEt.getText().toString())) {
                // Below three entries the address is just appended. At three, the new address is
                // appended and index 0 is removed, so [A,B,C] plus D becomes [B,C,D].
                if (bangActivity.addressList.size() < 3) {
                    bangActivity.addressList.add(bangActivity.addressEt.getText().toString());
                } else {
                    bangActivity.addressList.add(bangActivity.addressEt.getText().toString());
                    bangActivity.addressList.remove(0);
                }
            }
            PrettyLogger.tag(bangActivity.placeholder).logNoThrowable("取到的arraylistfooo ==========" + bangActivity.addressList);
            final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // The whole list is written as JSON under the ADDRESS key, replacing the earlier
            // value.
            SharedPrefsUtils.putString(bangActivity.context, "ADDRESS", gson.toJson(bangActivity.addressList));
        } else {
            // Non-success results skip the address bookkeeping.
            bangActivity.responseHandler.handle(null, bangActivity, bangActivity.sendResult, false);
        }
        bangActivity.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        // A transport failure only closes the dialog and shows nothing to the user.
        bangActivity.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }
}
