package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.ToastUtils;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.f;
import com.allebex.fgoods.third.xutils.d.a.d;

import java.util.Map;

  /**
   * Handles the rating-submission response for ActivityRatingSaler. It matches the buyer callback
   * but uses a fixed success text instead of MSG.
   */
  class  RatingSalerCallback extends d<String> {

      final ActivityRatingSaler activity;

      RatingSalerCallback(ActivityRatingSaler act){
          activity = act;
      }

      @Override
      public void a(f<String> responseInfo) {
          Map<String,Object> response = responseInfo.b();
          if (responseInfo != null && CommonUtils2.isStateSuccess(response) ) {
              activity.finishWithResult(response);
              // SCORE must be an integer string, because parseInt throws NumberFormatException
              // otherwise. Zero and negative scores show no toast.
              if (Integer.parseInt(response.get("SCORE").toString()) > 0) {
                  ToastUtils.ToastHelper.getInstance().showTipToast(activity.context, (ViewGroup)activity.findViewById(R.id.toast_layout),
                          "+" + response.get("SCORE").toString(), "提交成功");
              }
              // The LEVEL check runs whether or not a score toast was shown.
              if (!response.get("LEVEL").toString().equals("0")) {
                  ToastUtils.ToastHelper.getInstance().showUpgradeToast(activity.context, (ViewGroup)activity.findViewById(R.id.toast_layout));
              }
          } else {
              activity.responseHandler.handle(null, activity , response, true);
          }

          // Runs on both branches, so the loading indicator is always cleared.
          activity.dismissLoading();
      }

      @Override
      public void a(c error, String msg) {
          // Shows the network-error string first, then clears the loading indicator.
          activity.showMessage(activity.getResString(R.string.net_state_net_err));
          activity.dismissLoading();
      }

      @Override
      public void a() {
          super.a();
      }

      @Override
      public void b() {
          super.b();
      }

      @Override
      public void a(long total, long current, boolean isUploading) {
          super.a(total, current, isUploading);
      }
  }
