/*
 * Handles the reply to a request from ActivityRatingSaler. On a success state it hands the map to
 * finishWithResult. It then shows a score toast with a fixed submit-success text when SCORE is
 * positive, and an upgrade toast when LEVEL is not "0". Other states go to the shared response
 * handler with a true flag. Success and failure both close the progress dialog, and a failure also
 * shows the network-error message.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.widget.ToastHelper;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

  class  RatingSalerCallback extends RequestCallBack<String> {

      final ActivityRatingSaler activity;

      RatingSalerCallback(ActivityRatingSaler act){
          activity = act;
      }

      @Override
      public void onSuccess(ResponseInfo<String> responseInfo) {
          Map<String,Object> response = responseInfo.getResultMap();
          if (responseInfo != null && CommonUtils2.isStateSuccess(response) ) {
              activity.finishWithResult(response);
              // SCORE is parsed as an int, so "2" shows "+2" while "0" or a negative value shows
              // nothing.
              if (Integer.parseInt(response.get("SCORE").toString()) > 0) {
                  ToastHelper.getInstance().showTipToast(activity.context, (ViewGroup)activity.findViewById(R.id.toast_layout),
                          "+" + response.get("SCORE").toString(), "提交成功");
              }
              // LEVEL is checked on its own, so an upgrade toast can appear even when no score
              // toast did.
              if (!response.get("LEVEL").toString().equals("0")) {
                  ToastHelper.getInstance().showUpgradeToast(activity.context, (ViewGroup)activity.findViewById(R.id.toast_layout));
              }
          } else {
              activity.responseHandler.handle(null, activity , response, true);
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
