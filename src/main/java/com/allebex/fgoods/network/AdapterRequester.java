/*
 * Singleton HttpUtils subclass that POSTs to FGoodsApp.apiUrl + "/Adapter?" followed by a method
 * query string. request sends asynchronously and returns the handle, logging the URL in test mode;
 * requestSync blocks and returns the response stream or throws HttpException. Both turn a null
 * method into an empty string, so the URL then ends in "/Adapter?".
 */
package com.allebex.fgoods.network;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.client.HttpRequest;
import com.allebex.fgoods.third.xutils.http.HttpHandler;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseStream;
import com.allebex.fgoods.third.xutils.HttpUtils;

/**
 * 统一的api请求API。
 * <p/>
 * 请求地址：<host>/Adapter? + 业务请求类型
 */
public class AdapterRequester extends HttpUtils {
    private static final String logTag = LogUtils.getClassTag(AdapterRequester.class, true);

    // 使用的url
    private static String baseUrl() { return FGoodsApp.apiUrl + "/Adapter?"; }

    // 类对象
    private static AdapterRequester instance = null;

    private AdapterRequester() {
    }

    /**
     * Created on first use without locking; BaseAdapter2 obtains it this way in a field
     * initializer.
     */
    public static AdapterRequester getInstance() {
        if (null == instance) {
            instance = new AdapterRequester();
        }

        return instance;
    }

    /**
     * 发送异步请求
     *
     * @param method 请求的方法类型
     * @param params 请求的参数
     * @return 请求的句柄
     */
    public <T> HttpHandler<T> request(String method, RequestParams params, RequestCallBack<T> callback) {
        if (null == method) {
            method = "";
        }
        // baseUrl() re-reads FGoodsApp.apiUrl on every call, and the method string is appended
        // without encoding, e.g. "ADAPTER=QXT1001" gives a URL ending in /Adapter?ADAPTER=QXT1001.
        HttpRequest httpRequest = new HttpRequest(HttpRequest.HttpMethod.POST, baseUrl() + method);
        if (FGoodsApp.isTestMode) {
            LogUtils.error(logTag, "发起请求：" + baseUrl() + method);
        }

        return sendRequest(httpRequest, params, callback);
    }

    /**
     * 发送同步请求
     *
     * @param method 请求的方法类型
     * @param params 请求的参数
     * @return 请求的响应
     */
    public ResponseStream requestSync(String method, RequestParams params) throws com.allebex.fgoods.third.xutils.exception.HttpException {
        if (null == method) {
            method = "";
        }
        HttpRequest httpRequest = new HttpRequest(HttpRequest.HttpMethod.POST, baseUrl() + method);

        return sendSyncRequest(httpRequest, params);
    }
}
