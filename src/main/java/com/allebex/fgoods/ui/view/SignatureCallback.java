/*
 * Handles the signature request made at launch. A success carrying SIGNATURE stores it in shared
 * preferences and the app model, then, unless skipInit is set, tries auto login and marks the
 * splash ready when tryAutoLogin returns false. Failed states show an error dialog with the server
 * message or a fixed text.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.common.utils.collections.MapUtils;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

class SignatureCallback extends RequestCallBack<String> {

    final Boolean skipInit;
    final WhatsnewActivity activity;

    SignatureCallback(WhatsnewActivity whatsnewActivity, Boolean skipInit) {
        activity = whatsnewActivity;
        this.skipInit = skipInit;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseData) {
        Map map = stringResponseData.getResultMap();
        if (stringResponseData != null
                && CommonUtils2.isStateSuccess(map)) {
            // A success without SIGNATURE only logs an error, so no dialog appears and the splash
            // is not marked ready here.
            if (MapUtils.hasObjectValue(map, "SIGNATURE")) {
                SharedPrefsUtils.putString(activity, "SIGNATURE", map.get("SIGNATURE")
                        .toString());
                LogUtils.info(WhatsnewActivity.TAG, "====>SIGNATURE saved");
                FGoodsApp.getInstance().appMode.setSignature(map.get("SIGNATURE")
                        .toString());
                if (!skipInit) {
                    if (!activity.tryAutoLogin()) {
                        activity.markSplashReady();
                    }
                }
            } else {
                LogUtils.error(WhatsnewActivity.TAG, "小概率事件！！！");
            }
        } else if (CommonUtils2.hasMessage(map)) {
            activity.showErrorDialog(map.get("MSG").toString());
        } else {
            activity.showErrorDialog("网络异常，请稍后再试！");
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {
        PrettyLogger.debug(e.toString());
        // Transport failures show a fixed text different from that of failed states, so the two
        // cases can be told apart in the dialog.
        activity.showErrorDialog("注册失败，请稍后再试！");
    }
}
