/*
 * Handles the reply to the detail request of ActivitySalerBiddingDeatil. On a success state it
 * passes the map to bindData. Otherwise it runs the shared response handler and then reads STATE,
 * closing the page when that state is 112. Starting the request also reports the activity to the
 * XG push manager. Success and failure both close the progress dialog, and a failure also shows
 * the network-error message.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.tencent.android.tpush.XGPushManager;

import java.util.Map;

  class SalerBiddingDetailLoadCallback extends RequestCallBack<String> {

      final ActivitySalerBiddingDeatil activity;

      SalerBiddingDetailLoadCallback(ActivitySalerBiddingDeatil act){
          activity = act;
      }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Map<String, Object> response = responseInfo.getResultMap();
            PrettyLogger.tag("ActivitySalerBiddingDeatil").debug("fooo 2013======" + response, new Object[0]);
            if (responseInfo != null && CommonUtils2.isStateSuccess(response)) {
                activity.bindData(response);
            } else {
                activity.responseHandler.handle(null, activity , response, true);
                PrettyLogger.debug("faf aaaaaaaaaaaaaaaa", new Object[0]);
                // STATE is read only in the failure branch. Integer.valueOf throws
                // NumberFormatException when it is not a whole-number string.
                int state = Integer.valueOf(response.get("STATE").toString());
                PrettyLogger.debug("faf bbbbbbbbbbbbbbbb state " + state, new Object[0]);
                // State 112 closes the detail page
                if (state == 112) {
                    // The response handler has already run for this state before the page closes.
                    activity.finish();
                }
            }

            activity.dismissProgressDialog();
        }

     @Override
     public void onFailure(HttpException error, String msg) {

        activity.showToast(activity.getStringSafe(R.string.net_state_net_err));
        activity.dismissProgressDialog();
    }

      @Override
      public void onStart() {
          super.onStart();
          // Reported after the base onStart each time this request begins.
          XGPushManager.onActivityStarted(activity);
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
