/*
 * Turns every reply of a request, even a failed one, into one call of handleSuc, with a map whose
 * RESULT_KEY says success or failure. A subclass reads RESULT_KEY and, on failure, the TIPS text,
 * which it can show with showTips.
 */
package com.allebex.fgoods.api;

import android.content.Context;
import android.widget.Toast;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands every parsed reply to handleSuc, with RESULT_KEY set to RESULT_SEUCCESS when STATE is
 * success, else to RESULT_FALSE and TIPS to the server's MSG; a network failure as RESULT_FALSE
 * with the network message.
 */
public abstract class BaseResponseHandler extends RequestCallBack<String> {
    public static final String RESULT_KEY = "RESULT";
    public static final int RESULT_SEUCCESS = 1;
    public static final int RESULT_FALSE = 0;

    protected final Context context;

    public BaseResponseHandler(Context context) {
        this.context = context;
    }

    protected abstract void handleSuc(String result, Map<String, Object> resultMap);

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, Object> map = responseInfo.getResultMap();
        // The flags are written into the parsed reply map itself, so handleSuc sees them beside
        // the server's own keys.
        if (CommonUtils2.isStateSuccess(map)) {
            map.put(RESULT_KEY, RESULT_SEUCCESS);
        } else {
            map.put(RESULT_KEY, RESULT_FALSE);
            // A failed reply without MSG gets the server-error string as TIPS.
            map.put("TIPS", map.containsKey("MSG") ? map.get("MSG").toString() : context.getString(R.string.server_error));
        }
        handleSuc(responseInfo.result, map);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put(RESULT_KEY, RESULT_FALSE);
        map.put("TIPS", context.getString(R.string.network_except));
        // With no reply there is no raw text, so result is null here and handleSuc must allow for
        // it.
        handleSuc(null, map);
    }

    protected void showTips(String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
    }
}
