/*
 * Loads a detail for ActivitySalerSucDetail. The result map is stored on the activity and, on a
 * success state, bound into its views. The SCORES array is then shown as one tip toast per
 * positive score. A failed state goes to the response handler, and a transport failure shows the
 * network error string. Every path dismisses the progress dialog, some of them before an early
 * return.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.widget.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SalerSucDetailCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final ActivitySalerSucDetail detailActivity;

    SalerSucDetailCallback(ActivitySalerSucDetail detail) {
        detailActivity = detail;
    }


    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        detailActivity.dataMap = responseInfo.getResultMap();
        com.allebex.fgoods.third.logging.PrettyLogger.debug("result suc detail =======>: " + detailActivity.dataMap.toString(), new Object[0]);
        if (responseInfo != null && CommonUtils2.isStateSuccess(detailActivity.dataMap)) {
            detailActivity.bindDetail(detailActivity.dataMap);
            // String.valueOf turns a missing or null SCORES into the text "null". That text means
            // there are no scores, so the method ends early.
            String result2 = String.valueOf(detailActivity.dataMap.get("SCORES"));
            if (result2 == null || result2.equals("null")) {
                detailActivity.dismissProgressDialog();
                return;
            }
            JSONArray scoreArray = null;
            try {
                scoreArray = new JSONArray(result2);
                // An empty array also ends early after dismissing the dialog.
                if(scoreArray.length() == 0){
                    detailActivity.dismissProgressDialog();
                    return;
                }
                // Each element must be an object with SCORE as an integer string and a DESC. For
                // example, SCORE "5" with DESC d toasts "+5" and d, while "0" or a negative toasts
                // nothing. A non-numeric SCORE throws NumberFormatException, which is not a
                // JSONException.
                for (int i = 0;i < scoreArray.length();i++){
                    JSONObject object = (JSONObject)scoreArray.opt(i);
                    if(Integer.parseInt(object.getString("SCORE")) > 0){
                        ToastHelper.getInstance().showTipToast(detailActivity.context,(ViewGroup) detailActivity.findViewById(R.id.toast_layout),"+"+object.getString("SCORE"),object.getString("DESC"));
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the loop; toasts already shown stay, and the dialog is
                // still dismissed below.
                e.printStackTrace();
            }

        } else {
            detailActivity.responseHandler.handle(null, detailActivity, detailActivity.dataMap, true);
        }
        detailActivity.dismissProgressDialog();
    }


    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        detailActivity.dismissProgressDialog();
        detailActivity.showToast(detailActivity.getStringSafe(R.string.net_state_net_err));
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
