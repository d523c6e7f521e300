package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * Reply to AtyMain's config request (OPCODE A): the serials come back under RULES and are
 * saved. On any failure the config stays unloaded and is requested again on the next onCreate.
 */
class AppConfigCallback extends RequestCallBack<String> {
    final AtyMain activity;

    AppConfigCallback(AtyMain activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, Object> map = responseInfo.getResultMap();
        if (CommonUtils2.isStateSuccess(map) && map.get("RULES") != null) {
            activity.saveSerial(map.get("RULES").toString());
        }
        activity.hideLoading();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.hideLoading();
    }
}
