/*
 * Volley POST for the quotes adapter. getParams builds its form body from the fixed adapter code
 * and mode, the client id from resources, and the timestamp and sign computed in requestQuotes.
 */
package com.allebex.fgoods.ui.view.hangqing;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.allebex.fgoods.R;

import java.util.HashMap;
import java.util.Map;

class QuotesRequest extends StringRequest {

    final HangQingAty activity;
    /**
     * Sent as TIMESTAMP and holds the same value that requestQuotes put into the signed string.
     */
    final long timestamp;
    final String sign;

    QuotesRequest(HangQingAty tab, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, long timestamp, String sign) {
        super(method, url, listener, errorListener);
        activity = tab;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("ADAPTER", "TIM1020");
        params.put("CLIENTID", activity.getString(R.string.CLIENTID));
        params.put("TIMESTAMP", timestamp + "");
        params.put("SIGN", sign);
        params.put("MODE", "JQ");
        params.put("SUBMARKET", "");
        return params;
    }
}
