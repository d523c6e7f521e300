/*
 * Concrete BaseAdapter2 that binds each interface method to execute with the code spelled in its
 * name, e.g. queryQxt2005 sends "QXT2005", plus a query method that takes the code as an argument.
 * Every method passes params and the callback through unchanged and returns the handle execute
 * gives back, so the ADAPTER, SIGNATURE and USERID filling, the parameter logging and the POST to
 * /Adapter?ADAPTER=<code> all come from BaseAdapter2.
 */
package com.allebex.fgoods.network.adapter;

import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.third.xutils.http.HttpHandler;
import com.allebex.fgoods.third.xutils.http.RequestParams;

/**
 * 按接口编号发起请求
 */
public class QxtAdapter extends BaseAdapter2 {
    /**
     * QXT1001 to QXT1004 form the first group; for QXT1001 the body holds ADAPTER=QXT1001 plus
     * whichever of SIGNATURE and USERID were found, and the URL ends in /Adapter?ADAPTER=QXT1001.
     * The callback type T is chosen by the caller.
     */
    @Override
    public <T> HttpHandler<T> queryQxt1001(RequestParams params, RequestCallBack<T> responseCallback) {
        // A null params works here, since execute replaces it with a new RequestParams before
        // adding anything.
        return execute("QXT1001", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt1002(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT1002", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt1003(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT1003", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt1004(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT1004", params, responseCallback);
    }

    /**
     * QXT2001 to QXT2032 follow in unbroken numeric order, and each method differs only in the
     * code string passed to execute.
     */
    @Override
    public <T> HttpHandler<T> queryQxt2001(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2001", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2002(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2002", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2003(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2003", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2004(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2004", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2005(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2005", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2006(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2006", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2007(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2007", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2008(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2008", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2009(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2009", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2010(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2010", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2011(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2011", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2012(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2012", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2013(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2013", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2014(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2014", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2015(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2015", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2016(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2016", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2017(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2017", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2018(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2018", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2019(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2019", params, responseCallback);
    }

    /**
     * execute adds its parameters to the RequestParams the caller passes, so a caller that reuses
     * one object for two calls still has the earlier additions in it.
     */
    @Override
    public <T> HttpHandler<T> queryQxt2020(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2020", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2021(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2021", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2022(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2022", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2023(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2023", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2024(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2024", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2025(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2025", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2026(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2026", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2027(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2027", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2028(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2028", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2029(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2029", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2030(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2030", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2031(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2031", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2032(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2032", params, responseCallback);
    }

    /**
     * No method exists for QXT2033 in this class or in BaseAdapter2, so that code, like any other
     * without a named method, can only be sent through query.
     */
    @Override
    public <T> HttpHandler<T> queryQxt2034(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2034", params, responseCallback);
    }

    /**
     * QXT3002 and QXT2096 come after QXT2034 out of numeric order; the order has no effect,
     * because each method only passes its own code.
     */
    @Override
    public <T> HttpHandler<T> queryQxt3002(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT3002", params, responseCallback);
    }

    @Override
    public <T> HttpHandler<T> queryQxt2096(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("QXT2096", params, responseCallback);
    }

    /**
     * TIM1001 is the only code here without the QXT prefix, yet it uses the same Adapter endpoint
     * and the same credential parameters.
     */
    @Override
    public <T> HttpHandler<T> queryTim1001(RequestParams params, RequestCallBack<T> responseCallback) {
        return execute("TIM1001", params, responseCallback);
    }

    /**
     * Sends the request of any interface code; HttpRequester's named requests use it.
     */
    public <T> HttpHandler<T> query(String adapter, RequestParams params, RequestCallBack<T> responseCallback) {
        // Gives the same request as the named method when the codes match, e.g. query("QXT1001",
        // p, cb) equals queryQxt1001(p, cb). The code is not checked: a null adapter becomes the
        // text "null" in the URL through string concatenation, and an empty one leaves "ADAPTER="
        // with no value.
        return execute(adapter, params, responseCallback);
    }
}
