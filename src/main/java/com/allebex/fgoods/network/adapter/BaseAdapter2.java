/*
 * Base for per-interface request methods: subclasses pass an interface code to execute, which adds
 * ADAPTER, SIGNATURE and USERID body parameters and sends an asynchronous POST through the shared
 * AdapterRequester. The signature and user id come from the app mode first and fall back to
 * shared-preferences values under "SIGNATURE" and "userId"; either is left out when both sources
 * give null. The code is sent twice, as the ADAPTER body parameter and in the ADAPTER= query
 * string.
 */
package com.allebex.fgoods.network.adapter;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.network.AdapterRequester;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.HttpHandler;
import com.allebex.fgoods.third.xutils.http.RequestParams;

import org.apache.http.NameValuePair;

/**
 * Subclasses implement each abstract query method by calling execute with the matching code; every
 * one of them takes (params, callback) and returns the request handle.
 */
public abstract class BaseAdapter2 {
    /**
     * Taken from the AdapterRequester singleton, so all adapter instances send through one
     * requester object.
     */
    protected AdapterRequester requester = AdapterRequester.getInstance();

    // 执行指定的协议
    protected <T> HttpHandler<T> execute(String adapter, RequestParams params, RequestCallBack<T> callback) {
        // A null params gets a fresh object; otherwise execute adds its parameters to the caller's
        // object, so they are still in it after the call.
        if (params == null) {
            params = new RequestParams();
        }

        params.addBodyParameter("ADAPTER", adapter);

        // 处理掉SP会不会更好？
        String signature = FGoodsApp.getInstance().appMode.getSignature();
        // The preferences lookup runs only when the app mode gives null; an empty string from the
        // app mode is sent as it is.
        if (signature == null) {
            // The application context is used, so this lookup does not depend on any activity.
            signature = SharedPrefsUtils.getString(FGoodsApp.getInstance().getApplicationContext(), "SIGNATURE");
        }
        // The user id follows the same order, with "userId" as the preferences key.
        String userId = FGoodsApp.getInstance().appMode.getUserId();
        if (userId == null) {
            userId = SharedPrefsUtils.getString(FGoodsApp.getInstance().getApplicationContext(), "userId");
        }

        // Null values are skipped rather than sent, so a request may go out without SIGNATURE or
        // USERID.
        if (null != signature) {
            params.addBodyParameter("SIGNATURE", signature);
        }

        if (null != userId) {
            params.addBodyParameter("USERID", userId);
        }


        // 显示所有的参数（签名不输出明文）
        for (NameValuePair nameValuePair : params.getBodyParams()) {
            // The match is by name, so a SIGNATURE parameter supplied by the caller is masked as
            // well.
            String value = "SIGNATURE".equals(nameValuePair.getName()) ? "***" : nameValuePair.getValue();
            com.allebex.fgoods.third.logging.PrettyLogger.debug(nameValuePair.getName() + " : " + value, new Object[0]);
        }
        // The query string becomes, e.g., "ADAPTER=QXT1001", so the URL ends in
        // /Adapter?ADAPTER=QXT1001; the handle from the requester is returned to the caller
        // unchanged.
        return requester.request("ADAPTER=" + adapter, params, callback);
    }




    // 接口QXT1001
    public abstract <T> HttpHandler<T> queryQxt1001(RequestParams params, RequestCallBack<T> callback);

    // 接口QXT1002
    public abstract <T> HttpHandler<T> queryQxt1002(RequestParams params, RequestCallBack<T> callback);

    // 接口QXT1003
    public abstract <T> HttpHandler<T> queryQxt1003(RequestParams params, RequestCallBack<T> callback);

    // 接口QXT1004
    public abstract <T> HttpHandler<T> queryQxt1004(RequestParams params, RequestCallBack<T> callback);

    // 接口QXT2001
    public abstract <T> HttpHandler<T> queryQxt2001(RequestParams params, RequestCallBack<T> callback);

    // 接口QXT2002
    public abstract <T> HttpHandler<T> queryQxt2002(RequestParams params, RequestCallBack<T> callback);

    // 接口QXT2003
    public abstract <T> HttpHandler<T> queryQxt2003(RequestParams params, RequestCallBack<T> callback);



    // 接口QXT2004
    public abstract <T> HttpHandler<T> queryQxt2004(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2005
    public abstract <T> HttpHandler<T> queryQxt2005(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2006
    public abstract <T> HttpHandler<T> queryQxt2006(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2007
    public abstract <T> HttpHandler<T> queryQxt2007(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2008
    public abstract <T> HttpHandler<T> queryQxt2008(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2009
    public abstract <T> HttpHandler<T> queryQxt2009(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2010
    public abstract <T> HttpHandler<T> queryQxt2010(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2011
    public abstract <T> HttpHandler<T> queryQxt2011(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2012
    public abstract <T> HttpHandler<T> queryQxt2012(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2013
    public abstract <T> HttpHandler<T> queryQxt2013(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2014
    public abstract <T> HttpHandler<T> queryQxt2014(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2015
    public abstract <T> HttpHandler<T> queryQxt2015(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2016
    public abstract <T> HttpHandler<T> queryQxt2016(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2017
    public abstract <T> HttpHandler<T> queryQxt2017(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2018
    public abstract <T> HttpHandler<T> queryQxt2018(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2019
    public abstract <T> HttpHandler<T> queryQxt2019(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2020
    public abstract <T> HttpHandler<T> queryQxt2020(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2021
    public abstract <T> HttpHandler<T> queryQxt2021(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2022
    public abstract <T> HttpHandler<T> queryQxt2022(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2023
    public abstract <T> HttpHandler<T> queryQxt2023(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2024
    public abstract <T> HttpHandler<T> queryQxt2024(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2025
    public abstract <T> HttpHandler<T> queryQxt2025(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2026
    public abstract <T> HttpHandler<T> queryQxt2026(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2027
    public abstract <T> HttpHandler<T> queryQxt2027(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2028
    public abstract <T> HttpHandler<T> queryQxt2028(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2029
    public abstract <T> HttpHandler<T> queryQxt2029(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2030
    public abstract <T> HttpHandler<T> queryQxt2030(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2031
    public abstract <T> HttpHandler<T> queryQxt2031(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2032
    public abstract <T> HttpHandler<T> queryQxt2032(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2034
    public abstract <T> HttpHandler<T> queryQxt2034(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT3002
    public abstract <T> HttpHandler<T> queryQxt3002(RequestParams params, RequestCallBack<T> callback);
    // 接口QXT2096
    public abstract <T> HttpHandler<T> queryQxt2096(RequestParams params, RequestCallBack<T> callback);
    // 接口TIM1001
    public abstract <T> HttpHandler<T> queryTim1001(RequestParams params, RequestCallBack<T> callback);

}
