package com.allebex.fgoods.api;

import com.allebex.fgoods.common.bean.DataLoader;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

import java.util.Map;

/**
 * Reply of an ApiClient request as a DataLoader that holds the reply under KEY_ENTITYMAP when
 * STATE is success; otherwise STATE (100 when the request failed) and the message.
 */
public abstract class AbsHttpListener extends RequestCallBack<String> {
    public static final String KEY_ENTITYMAP = "ENTITYMAP";

    public abstract void onSuccess(int statusCode, DataLoader dataLoader);

    public abstract void onFailure(int statusCode, String errorMsg);

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        Map<String, Object> map = responseInfo.getResultMap();
        if (CommonUtils2.isStateSuccess(map)) {
            DataLoader dataLoader = new DataLoader();
            dataLoader.put(KEY_ENTITYMAP, map);
            onSuccess(0, dataLoader);
        } else {
            onFailure(ApiClient.state(map), ApiClient.message(map));
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        onFailure(ApiClient.NETWORK_ERROR, ApiClient.message(null));
    }
}
