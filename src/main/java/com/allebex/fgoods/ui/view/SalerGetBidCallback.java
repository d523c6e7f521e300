/*
 * Handles the reply to a quote sent from ActivitySalerGetBid. On a success state it shows either a
 * score toast (possibly followed by an upgrade toast) or a plain success toast, then passes the
 * map to returnResult. On any other state it hides the soft keyboard and passes the reply to the
 * shared handler with the activity's resultListener. Both success and failure close the progress
 * dialog.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.widget.ToastHelper;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

  class  SalerGetBidCallback extends RequestCallBack<String> {

      final ActivitySalerGetBid activity;

      SalerGetBidCallback(ActivitySalerGetBid act){
          activity = act;
      }

      @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            Map<String,Object> response = responseInfo.getResultMap();
            // The raw response text is logged before the state is checked, so failed replies are
            // logged too.
            PrettyLogger.debug(responseInfo.result, new Object[0]);

            if (CommonUtils2.isStateSuccess(response)) {

                // SCORE is compared as text. "0" gives the plain toast, and any other string, such
                // as "5", gives "+5".
                if (!response.get("SCORE").toString().equals("0")) {
                    ToastHelper.getInstance().showTipToast(activity.context, (ViewGroup)activity.findViewById(R.id.toast_layout),
                            "+" + response.get("SCORE").toString(), "报价成功");
                    // Nested inside the score branch, so a reply with SCORE "0" never shows the
                    // upgrade toast.
                    if (!response.get("LEVEL").toString().equals("0")) {
                        ToastHelper.getInstance().showUpgradeToast(activity.context, (ViewGroup)activity.findViewById(R.id.toast_layout));
                    }
                } else {
                    activity.showToast("报价成功");
                }

                activity.returnResult(response);
            } else {
                // peekDecorView may return null before the window is set up. In that case the
                // keyboard hide is skipped.
                View view = activity.getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // resultListener receives the handler's result code, for example 207 in
                // SalerGetBidErrorListener.
                activity.responseHandler.handle(activity.resultListener, activity, response, true);
            }

            activity.dismissProgressDialog();
        }

     @Override
     public void onFailure(HttpException error, String msg) {
      // A request error clears the loading indicator and shows the network message.
      activity.dismissProgressDialog();
      activity.showToast(activity.getStringSafe(R.string.net_state_net_err));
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
