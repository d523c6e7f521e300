// Stand-in for Tencent XG push's XGPushBaseReceiver (a plain stand-in, not the real SDK).
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns push broadcasts into callbacks. ACTION_PUSH_MESSAGE carries a text message; ACTION_FEEDBACK
 * carries an operation result whose kind is the EXTRA_TYPE extra.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ERR_CODE = "errCode";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG = "tag";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    /** Long: 0 when the notification was opened, 2 when it was cleared. */
    public static final String EXTRA_ACTION_TYPE = "action_type";

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_SET_TAG = 3;
    public static final int TYPE_DELETE_TAG = 4;
    public static final int TYPE_NOTIFICATION_CLICKED = 5;
    public static final int TYPE_NOTIFICATION_SHOWED = 6;

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, customContent));
            return;
        }
        if (!ACTION_FEEDBACK.equals(intent.getAction())) {
            return;
        }
        int errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        String tag = intent.getStringExtra(EXTRA_TAG);
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case TYPE_REGISTER:
                // Only the token reaches this register result, while the XG SDK's
                // XGPushRegisterResult also reports the account and device id.
                onRegisterResult(context, errCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, errCode);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, errCode, tag);
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, errCode, tag);
                break;
            case TYPE_NOTIFICATION_CLICKED:
                // This clicked result holds only the action type and the three texts, while the XG
                // SDK's also gives the message id and the opened activity's name.
                onNotifactionClickedResult(context, new XGPushClickedResult(
                        intent.getLongExtra(EXTRA_ACTION_TYPE, 0L), title, content, customContent));
                break;
            case TYPE_NOTIFICATION_SHOWED:
                // This showed result carries only the title, while the XG SDK's XGPushShowedResult
                // also gives the content and custom content.
                onNotifactionShowedResult(context, new XGPushShowedResult(title));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
