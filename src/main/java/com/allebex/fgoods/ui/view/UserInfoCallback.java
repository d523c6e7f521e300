package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * Reply to AtyMain's user info request: stores the certification state, then routes by it.
 */
class UserInfoCallback extends RequestCallBack<String> {
    final AtyMain activity;

    UserInfoCallback(AtyMain activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, Object> map = responseInfo.getResultMap();
        if (CommonUtils2.isStateSuccess(map)) {
            FGoodsApp.getInstance().appMode.setUserType(String.valueOf(map.get("CERTSTATE")));
            activity.routeByUserState(map);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Without a reply the user stays on the current tab.
    }
}
