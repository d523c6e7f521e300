/*
 * Loads an order detail for ActivitySucOrderDetailInfo. The result map stays local and, on a
 * success state, is bound into the activity. Its SCORES array is then shown as one tip toast per
 * positive score. A failed state goes to the response handler, and a transport failure shows the
 * network error string. Every path ends with the progress dialog dismissed, the no-score paths
 * before an early return.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewGroup;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.widget.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SucOrderDetailCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final ActivitySucOrderDetailInfo orderActivity;

    SucOrderDetailCallback(ActivitySucOrderDetailInfo info) {
        orderActivity = info;
    }


    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responseInfo) {
        java.util.Map<String, Object> result3 = responseInfo.getResultMap();
        // The map is already read above this check, so the check only decides whether the state
        // and score handling run.
        if (responseInfo != null) {
            if (CommonUtils2.isStateSuccess(result3)) {
                com.allebex.fgoods.third.logging.PrettyLogger.tag("foooo").debug("fooo ++++++>" + result3, new Object[0]);
                orderActivity.bindDetail(result3);
                // String.valueOf turns a missing or null SCORES into the text "null", which counts
                // as no scores and ends the method early.
                String result2 = String.valueOf(result3.get("SCORES"));
                if (result2 == null || result2.equals("null")) {
                    orderActivity.dismissProgressDialog();
                    return;
                }
                JSONArray scoreArray = null;
                try {
                    scoreArray = new JSONArray(result2);
                    // An empty array also ends early after dismissing the dialog.
                    if(scoreArray.length() == 0){
                        orderActivity.dismissProgressDialog();
                        return;
                    }
                    // Each element must be an object with SCORE as an integer string and a DESC.
                    // For example, SCORE "3" toasts "+3" with its DESC, while "0" or a negative is
                    // skipped. A non-numeric SCORE throws NumberFormatException, which is not a
                    // JSONException.
                    for (int i = 0;i < scoreArray.length();i++){
                        JSONObject object = (JSONObject)scoreArray.opt(i);
                        if(Integer.parseInt(object.getString("SCORE")) > 0){
                            ToastHelper.getInstance().showTipToast(orderActivity.context,(ViewGroup) orderActivity.findViewById(R.id.toast_layout),"+"+object.getString("SCORE"),object.getString("DESC"));
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException stops the loop; toasts already shown stay, and the dialog is
                    // still dismissed below.
                    e.printStackTrace();
                }
            } else {
                orderActivity.responseHandler.handle(null, orderActivity, result3, true);
            }
        }
        orderActivity.dismissProgressDialog();
    }


    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String msg) {
        orderActivity.showToast(orderActivity.getStringSafe(R.string.net_state_net_err));
        orderActivity.dismissProgressDialog();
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
