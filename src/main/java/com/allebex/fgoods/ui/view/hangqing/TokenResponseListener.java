/*
 * Reads TOKEN from the token reply's JSON, stores it on the activity and starts the quotes request
 * with it. Bad JSON or a missing TOKEN field throws JSONException, which is printed, and the chain
 * stops there.
 */
package com.allebex.fgoods.ui.view.hangqing;

import com.android.volley.Response;
import com.allebex.fgoods.common.base.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TokenResponseListener implements Response.Listener<String> {

    final HangQingAty activity;

    TokenResponseListener(HangQingAty tab) {
        activity = tab;
    }

    @Override
    public void onResponse(String s) {
        LogUtils.debug("行情数据=======", s);
        try {
            JSONObject jsonObject = new JSONObject(s);
            String token = jsonObject.getString("TOKEN");
            activity.token = token;
            activity.requestQuotes(activity.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
