package com.allebex.fgoods.api;

import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.http.HttpHandler;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;

/**
 * The subscription requests under the names AtySubscribeEdit uses; the requests are
 * HttpRequester's.
 */
public class ApiClient {
    private static ApiClient instance = null;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public <T> HttpHandler<T> getSubscription(RequestParams params, RequestCallBack<T> callback) {
        return HttpRequester.getInstance().fetchSubscribeInfo(params, callback);
    }

    public <T> HttpHandler<T> updateSubscription(RequestParams params, RequestCallBack<T> callback) {
        return HttpRequester.getInstance().updateSubscription(params, callback);
    }
}
