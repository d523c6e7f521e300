/*
 * Logs the outcome of registering with the Tencent push service, on both success and failure.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.service.cache.CacheManager;

class PushRegisterCallback implements XGIOperateCallback {
    final WhatsnewActivity owner;

    PushRegisterCallback(WhatsnewActivity whatsnewActivity) {
        owner = whatsnewActivity;
    }

    @Override
    public void onSuccess(Object o, int i) {
        CacheManager.getRegisterInfo(owner.getApplicationContext());
        // The token shown here is read from XGPushConfig, while the object passed to onSuccess is
        // logged separately as the device token.
        PrettyLogger.tag(WhatsnewActivity.TAG).debug(
                "TPush 信鸽推送成功=============" + XGPushConfig.getToken(owner.getApplicationContext()));
        LogUtils.debug("TPush", "TPush注册成功，设备token为：" + o);
    }

    @Override
    public void onFail(Object o, int errCode, String msg) {
        // On failure the object, error code and message are logged first, followed by whatever
        // token XGPushConfig currently holds.
        PrettyLogger.tag(WhatsnewActivity.TAG).debug(
                "TPush 注册信鸽推送失败 mtoken:" + o + ", errCode:" + errCode
                        + ",msg:" + msg
        );
        PrettyLogger.tag(WhatsnewActivity.TAG).debug("TPush 信鸽推送失败=============" + XGPushConfig.getToken(owner.getApplicationContext()));
        LogUtils.debug("TPush", "TPush注册失败，错误码：" + errCode + ",错误信息："
                + msg);
    }
}
