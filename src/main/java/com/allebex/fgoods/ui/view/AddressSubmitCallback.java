/*
 * Handles the response to a request made by ActivityFillInOrderInfo. On a success state it opens
 * recommended goods, may show an upgrade toast, and records the entered address in a short
 * most-recent list saved as JSON under the ADDRESS preference. On any other state it passes the
 * result map to the activity's response handler. Both onSuccess and onFailure end by dismissing
 * the activity's progress dialog.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.widget.ToastHelper;

class AddressSubmitCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final ActivityFillInOrderInfo activity;

    AddressSubmitCallback(ActivityFillInOrderInfo info) {
        activity = info;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        // The result map is stored in the activity's sendResult field, and every later check in
        // this method reads it from there.
        activity.sendResult = responseInfo.getResultMap();
        com.allebex.fgoods.third.logging.PrettyLogger.debug("fooooo================2014" + String.valueOf(activity.sendResult), new Object[0]);
        if (CommonUtils2.isStateSuccess(activity.sendResult)) {
            activity.openRecommendGoods();
            // A LEVEL other than "0" shows the upgrade toast. LEVEL must be present, since
            // toString is called on it directly.
            if (!activity.sendResult.get("LEVEL").toString().equals("0")) {
                ToastHelper.getInstance().showUpgradeToast(activity.context, (ViewGroup) activity.findViewById(R.id.toast_layout));
            }

            // Save address
            if (!activity.addressEt.getText().toString().trim().equals("")
                    && !activity.addressList.contains(activity.addressEt.getText().toString())) {
                // Keeps at most three addresses, oldest first. A fourth is appended and index 0
                // dropped, so [a, b, c] plus d gives [b, c, d]. Blank input is skipped, and so is
                // an address already in the list; that check uses the untrimmed text.
                if (activity.addressList.size() < 3) {
                    activity.addressList.add(activity.addressEt.getText().toString());
                } else {
                    activity.addressList.add(activity.addressEt.getText().toString());
                    activity.addressList.remove(0);
                }
            }
            // The list's string entries are written as a JSON array under the ADDRESS key,
            // replacing the previous value.
            Gson userGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

            SharedPrefsUtils.putString(activity.context, "ADDRESS", userGson.toJson(activity.addressList));
        } else {
            // A non-success state goes to the activity's shared response handler with no callback.
            activity.responseHandler.handle(null, activity, activity.sendResult, true);
        }
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        // A transport failure only closes the progress dialog and shows no message.
        activity.dismissProgressDialog();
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
