/*
 * Handles the reply to a request issued from ActivityFillInOrderInfoGuan. The parsed result map is
 * stored on the activity. On a success state the callback moves on to the recommended-goods step
 * and may show an upgrade toast. It then records the typed address in a list of at most three
 * entries and saves that list as JSON in shared preferences. A non-success state goes to the
 * activity's shared response handler. Both the success and the failure callback finish by
 * dismissing the progress dialog.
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
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

  class  FillInOrderGuanCallback extends RequestCallBack<String> {

      final  ActivityFillInOrderInfoGuan activity;

      FillInOrderGuanCallback(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            // The parsed map replaces any earlier reply held in activity.resultData, and both
            // branches below read it from there.
            activity.resultData = responseInfo.getResultMap();
            PrettyLogger.debug(responseInfo.result, new Object[0]);

            if (CommonUtils2.isStateSuccess(activity.resultData)) {
                activity.gotoRecommendGoods();
                // LEVEL is compared as text. "0" shows nothing, and any other value shows the
                // upgrade toast.
                if (!activity.resultData.get("LEVEL").toString().equals("0")) {
                    ToastHelper.getInstance().showUpgradeToast(activity.context, (ViewGroup) activity.findViewById(R.id.toast_layout));
                }

                // Remember the entered address, keeping only the three most recent ones
                if (!activity.addressInfoEd.getText().toString().trim().equals("")) {
                    // The blank check above trims the text, but this duplicate check and the
                    // stored value use the untrimmed text. So "A" and "A " count as different
                    // entries.
                    if (!activity.addresses.contains(activity.addressInfoEd.getText().toString())) {
                        if (activity.addresses.size() < 3) {
                            activity.addresses.add(activity.addressInfoEd.getText().toString());
                        } else {
                            // Example: with [A, B, C] saved and a new entry D, D is appended and
                            // index 0 is removed, giving [B, C, D]. The list never grows past
                            // three this way.
                            activity.addresses.add(activity.addressInfoEd.getText().toString());
                            activity.addresses.remove(0);
                        }
                    }
                }
                PrettyLogger.tag(activity.SEPARATOR).debug("存起来的arraylistfooo ==========" + activity.addresses, new Object[0]);
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                // The list is stored as a JSON array string under the ADDRESS key.
                SharedPrefsUtils.putString(activity.context, "ADDRESS", gson.toJson(activity.addresses));
            } else {
                // Non-success states go to the shared handler with a null result callback and a
                // false flag. The rating callbacks pass true instead.
                activity.responseHandler.handle(null, activity, activity.resultData, false);
            }

            // Placed after both branches so the dialog closes whatever state came back.
            activity.dismissProgressDialog();
        }

      @Override
      public void onFailure(HttpException error, String msg) {
    // A network failure here only closes the dialog and shows no message, unlike most other
    // callbacks in this package.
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
