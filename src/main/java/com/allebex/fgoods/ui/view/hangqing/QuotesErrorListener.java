/*
 * Error listener for the quotes request that only logs the Volley error's message and exception;
 * the screen is not updated and nothing is retried.
 */
package com.allebex.fgoods.ui.view.hangqing;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allebex.fgoods.common.base.log.LogUtils;

class QuotesErrorListener implements Response.ErrorListener {

    final HangQingAty activity;

    QuotesErrorListener(HangQingAty tab) {
        activity = tab;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtils.error("行情数据111=======", volleyError.getMessage(), volleyError);
    }
}
