package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.ToastUtils;
import com.allebex.fgoods.third.logging.b_2;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.f;
import com.allebex.fgoods.third.xutils.d.a.d;

  /**
   * Handles the order-submission response for ActivityFillInOrderInfoGuan and writes its results
   * back into the activity's fields.
   */
  class  FillInOrderGuanCallback extends d<String> {

      final  ActivityFillInOrderInfoGuan activity;

      FillInOrderGuanCallback(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void a(f<String> responseInfo) {
            // The map is kept on the activity rather than in a local, and both branches below read
            // it from there.
            activity.responseMap = responseInfo.b();
            b_2.b(responseInfo.a, new Object[0]);

            if (CommonUtils2.isStateSuccess(activity.responseMap)) {
                activity.gotoRecommendGoods();
                // LEVEL is compared as text, so only the exact string "0" skips the upgrade toast.
                if (!activity.responseMap.get("LEVEL").toString().equals("0")) {
                    ToastUtils.ToastHelper.getInstance().showUpgradeToast(activity.context, (ViewGroup) activity.findViewById(R.id.toast_layout));
                }

                // Remember the entered address, keeping only the three most recent ones
                if (!activity.addressInfoEd.getText().toString().trim().equals("")) {
                    // The blank check trims the text but this duplicate check does not, so " A"
                    // and "A" are stored as different entries. An exact duplicate is neither
                    // re-added nor moved to the end.
                    if (!activity.addresses.contains(activity.addressInfoEd.getText().toString())) {
                        if (activity.addresses.size() < 3) {
                            activity.addresses.add(activity.addressInfoEd.getText().toString());
                        } else {
                            // Append first, then drop index 0. For example, [A, B, C] plus D gives
                            // [B, C, D], so the oldest entry goes.
                            activity.addresses.add(activity.addressInfoEd.getText().toString());
                            activity.addresses.remove(0);
                        }
                    }
                }
                b_2.b(activity.SEPARATOR).b("存起来的arraylistfooo ==========" + activity.addresses, new Object[0]);
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                // The list is saved as JSON under "ADDRESS" after every successful response, even
                // when it did not change.
                SharedPrefsUtils.PrefUtils.putString(activity.context, "ADDRESS", gson.toJson(activity.addresses));
            } else {
                // On failure the address list is neither changed nor saved.
                activity.responseHandler.handle(null, activity, activity.responseMap, false);
            }

            // Runs on both branches, so the loading indicator is cleared after every response.
            activity.dismissLoading();
        }

      @Override
      public void a(c error, String msg) {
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
