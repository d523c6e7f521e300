// Stand-in for Tencent XG push's XGPushManager (a plain stand-in, not the real SDK; nothing leaves the device).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {
    /** Class name of the activity between onActivityStarted and onActivityStoped, else null. */
    public static String startedActivity;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    /**
     * Registers this device under the account: makes the device token on first use and keeps it,
     * answers the callback with it and sends the register feedback to the app's push receiver.
     */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        XGPushConfig.prefs(context).edit().putString("token", token).putString("account", account).apply();
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_ERR_CODE, 0)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
    }

    public static void onActivityStarted(Activity activity) {
        startedActivity = activity.getClass().getName();
    }

    public static void onActivityStoped(Activity activity) {
        startedActivity = null;
    }
}
