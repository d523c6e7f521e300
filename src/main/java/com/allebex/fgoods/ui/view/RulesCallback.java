/*
 * Handles the reply to MainActivity's rules request: a non-empty RULES value is handed to
 * saveSerials, and the progress dialog closes whatever the outcome.
 */
package com.allebex.fgoods.ui.view;

import android.text.TextUtils;

import java.util.Map;

class RulesCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final MainActivity activity;

    RulesCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> info) {
        Map<String, Object> data = info.getResultMap();
        Object rulesValue = data.get("RULES");

        // rules stays null when toString throws; TextUtils.isEmpty treats null and an empty string
        // alike, so neither one reaches saveSerials.
        String rules = null;
        try {
            rules = rulesValue.toString();
        } catch (Exception e) {
            // RULES may be missing from the response
        }
        if (!TextUtils.isEmpty(rules)) {
            activity.saveSerials(rules);
        }
        // Closed even when nothing was saved, so an absent or empty rule set never leaves the
        // dialog open.
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException error, String s) {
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
