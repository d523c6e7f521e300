/*
 * Adds the app version name under the key "版本" to the event parameters and passes them to
 * com.g.a.e.a_2.a().b, creating a new JSONObject when none is given. A caller's JSONObject is
 * changed in place, and a JSONException while adding the version is printed, not thrown, so the
 * event is still passed on.
 */
package com.allebex.fgoods.common.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 统计事件上报工具类
 */
public class EventReporter {

    /**
     * 公用上报
     */
    public static void reportEvent(Context context, String event, JSONObject params) {
        if (params == null) {
            params = new JSONObject();
            try {
                params.put("版本", AppInfoUtil.getVersionName(context));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.g.a.e.a_2.a().b(context, event, params);
        } else {
            try {
                params.put("版本", AppInfoUtil.getVersionName(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.g.a.e.a_2.a().b(context, event, params);
        }
    }

    public static void reportEvent(Context context, String event) {
        reportEvent(context, event, null);
    }
}
