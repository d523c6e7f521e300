/*
 * Handles the reply to a submit request from ActivitySalerBiddingDeatil. On a success state it
 * disables the ignore text and the bidding layout, shows a success toast and calls
 * returnIgnoreResult. Other states go to the shared handler with locationCallback and a false
 * flag. Both success and failure close the progress dialog.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

 class  SalerBiddingDetailSubmitCallback extends RequestCallBack<String> {

     final ActivitySalerBiddingDeatil activity;

     SalerBiddingDetailSubmitCallback(ActivitySalerBiddingDeatil act){
         activity = act;
     }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
          Map<String,Object> response = responseInfo.getResultMap();
          if (responseInfo != null && CommonUtils2.isStateSuccess(response)) {
              // Both controls are disabled before returnIgnoreResult runs, so they are already
              // inactive when the result is reported.
              activity.ignoreText.setEnabled(false);
              activity.getBiddingLayout.setEnabled(false);
              ToastUtil.show(activity, "操作成功");
              activity.returnIgnoreResult();

          } else {
              activity.responseHandler.handle(activity.locationCallback, activity, response, false);
          }

          activity.dismissProgressDialog();
      }

      @Override
      public void onFailure(HttpException error, String msg) {
          // A network failure shows the error text and leaves the controls enabled.
          activity.showToast(activity.getStringSafe(R.string.net_state_net_err));
          activity.dismissProgressDialog();
      }

      @Override
      public void onStart() {
          super.onStart();
      }

      @Override
      public void onCancelled() {
          super.onCancelled();
      }

      @Override
      public void onLoading(long total, long current, boolean isUploading) {
          super.onLoading(total, current, isUploading);
      }
  }
