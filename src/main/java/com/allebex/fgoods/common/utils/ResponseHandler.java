/*
 * Routes a server response map by its integer STATE. Some codes show a toast, some clear login
 * data and open ActivityLogin, some pass the state and message to a Callback, and 108 shows one
 * kick-out dialog at a time. handle stores the listener, context and toast flag in fields before
 * it calls dispatchState, and the callback and showToast branches read those fields.
 */
package com.allebex.fgoods.common.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.constants.HttpStatus;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.collections.MapUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.widget.dialog.CustomDialog;

import java.util.Map;

/**
 * 响应返回处理类 ， 统一处理status的不通过，比如异地登陆提示、反馈异常信息等
 */
public class ResponseHandler implements HttpStatus, ResultCodes {

    /**
     * 是否弹出Toast响应信息
     */
    private boolean showToast;
    private Context context;

    private Callback listener;
    /**
     * Static, so one dialog is shared by all handlers; case 108 checks it so that dialogs do not
     * stack up.
     */
    static private CustomDialog kickOutDialog;

    public void notifyListener(int state, String msg) {
        listener.onResult(state, msg);
    }

    /**
     * 处理响应信息
     */
    public void handle(Callback listener, Context context, Map<String, Object> map, boolean isShowToast) {
        // A null listener does not clear an earlier one, so a reused handler keeps calling the
        // previous callback.
        if (listener != null) {
            this.listener = listener;
        }
        this.context = context;
        showToast = isShowToast;
        // 处理状态
        dispatchState(this.context, map);
    }

    /**
     * 统一处理状态不能通过的接口
     */
    public void dispatchState(Context context, Map<String, Object> response) {
        // When MapUtils.hasObjectValue finds no STATE value, the method only logs and returns, so
        // no toast or callback happens.
        if (!MapUtils.hasObjectValue(response, "STATE")) {
            LogUtils.error(context.getClass().getName(), "业务异常");
            return;
        }

        // Integer.valueOf throws NumberFormatException for a non-integer STATE such as "ok", and
        // the exception reaches the caller.
        int state = Integer.valueOf(response.get("STATE").toString());
        PrettyLogger.logNoThrowable("foooo state " + state, new Object[0]);
        // A null MSG becomes an empty string for the toasts and callbacks below.
        String msg = response.get("MSG") != null ? response.get("MSG").toString() : "";

        switch (state) {
            case 100:
                Toast.makeText(context, context.getResources().getString(R.string.network_except), Toast.LENGTH_LONG)
                        .show();
                break;
            // Code 112 is ignored, with no toast and no callback.
            case 112:
                break;
            case 102:
                // 设备签名错误
                Toast.makeText(context, "设备签名错误，请重启App.", Toast.LENGTH_LONG).show();
                break;
            case 101:
                if (MapUtils.hasObjectValue(response, "MSG")) {
                    Toast.makeText(context, response.get("MSG").toString(), Toast.LENGTH_LONG).show();
                }
                break;
            // The listener is told before the login check, so it runs even when nobody is logged
            // in; login data is cleared and the login screen opened only while isLoggedIn is true.
            case 201:
                if (listener != null) {
                    notifyListener(state, msg);
                }
                // 退出当前登陆,跳转登录
                if (FGoodsApp.getInstance().isLoggedIn()) {
                    FGoodsApp.getInstance().clearLoginData();
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(context, ActivityLogin.class);
                    context.startActivity(intentLogin);
                }
                break;
            case 108:
                // Returning here leaves the dialog that is already showing as the only one.
                if (kickOutDialog != null && kickOutDialog.isShowing()) {
                    // 如果弹框正在显示，则先不处理
                    return;
                }

                kickOutDialog = createKickOutDialog(context);
                // 显示为自定义布局的弹框
                kickOutDialog.show();
                break;
            case 109:
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                if (listener != null) {
                    notifyListener(state, msg);
                }
                break;

            // Unlike 201, this clears login data and opens the login screen with no login check
            // and no callback.
            case 113:
                /*
                 * 清除登录数据，跳到登陆界面
                 */
            {
                FGoodsApp.getInstance().clearLoginData();
                Intent intentLogin = new Intent();
                intentLogin.setClass(context, ActivityLogin.class);
                context.startActivity(intentLogin);
                Toast.makeText(context, "帐号已注销，请重新登录！", Toast.LENGTH_LONG).show();
                break;
            }

            // The toast depends on the showToast flag from handle, and the callback runs either
            // way.
            case 111:
                if (showToast) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
                if (listener != null) {
                    notifyListener(state, msg);
                }
                break;
            case 205:
            case 207:
            case 208:
                if (listener != null) {
                    notifyListener(state, msg);
                }
                break;

            // A listener wins over a toast: with one set, no toast shows even when showToast is
            // true. E.g. STATE 0 with a MSG reaches the listener, and with no MSG value nothing
            // happens.
            default:
                if (MapUtils.hasObjectValue(response, "MSG")) {
                    if (listener != null) {
                        notifyListener(state, response.get("MSG").toString());
                    } else if (showToast) {
                        Toast.makeText(context, response.get("MSG").toString(), Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * The dialog's confirm button gets a KickOutClickListener holding this handler and the given
     * context.
     */
    private CustomDialog createKickOutDialog(Context context) {

        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setMessage("当前用户在其他终端登录");
        builder.setTitle("信息提示");
        builder.setPositiveButton("确定", new KickOutClickListener(this, context));
        return builder.build();

    }

    /**
     * Receives the numeric state and its message, which is empty when MSG is null, for the codes
     * that notify a listener.
     */
    public interface Callback {
        void onResult(int status, String msg);
    }
}
