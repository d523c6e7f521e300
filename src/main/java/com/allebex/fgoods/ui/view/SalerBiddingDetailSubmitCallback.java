package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.MessageUtils;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.f;
import com.allebex.fgoods.third.xutils.d.a.d;

import java.util.Map;

 /**
  * Handles the response to the ignore action on ActivitySalerBiddingDeatil.
  */
 class  SalerBiddingDetailSubmitCallback extends d<String> {

     final ActivitySalerBiddingDeatil activity;

     SalerBiddingDetailSubmitCallback(ActivitySalerBiddingDeatil act){
         activity = act;
     }

      @Override
      public void a(f<String> responseInfo) {
          Map<String,Object> response = responseInfo.b();
          if (responseInfo != null && CommonUtils2.isStateSuccess(response)) {
              // After success both controls are disabled, so neither can send the request again.
              activity.ignoreText.setEnabled(false);
              activity.getBiddingLayout.setEnabled(false);
              MessageUtils.ToastUtil.show(activity, "操作成功");
              // Runs after the success toast is shown.
              activity.returnIgnoreResult();

          } else {
              // Failures go through locationCallback and pass false, while the load callback
              // passes no callback and true.
              activity.responseHandler.handle(activity.locationCallback, activity, response, false);
          }

          // Runs on both branches, so the loading indicator is always cleared.
          activity.dismissLoading();
      }

      @Override
      public void a(c error, String msg) {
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
