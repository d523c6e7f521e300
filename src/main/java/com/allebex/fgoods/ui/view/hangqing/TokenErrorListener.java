/*
 * Error listener for the token request that only logs the Volley error; with no token,
 * requestQuotes is never called and the quotes request never starts.
 */
package com.allebex.fgoods.ui.view.hangqing;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.allebex.fgoods.common.base.log.LogUtils;

class TokenErrorListener implements Response.ErrorListener {

    final HangQingAty activity;

    TokenErrorListener(HangQingAty tab) {
        activity = tab;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtils.error("行情数据111=======", volleyError.getMessage(), volleyError);
    }
}
