package com.allebex.fgoods.network.adapter;

import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.c;
import com.allebex.fgoods.third.xutils.d.e;

/**
 * 按接口编号发起请求
 */
public class QxtAdapter extends BaseAdapter2 {
    /**
     * Each method passes its own interface code to execute(). The string must match the code in
     * the method name, because it selects both the URL and the ADAPTER parameter.
     */
    @Override
    public <T> c<T> queryQxt1001(e params, d<T> responseCallback) {
        // Posts to apiUrl + "/Adapter?ADAPTER=QXT1001" with ADAPTER=QXT1001 added to params.
        return execute("QXT1001", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt1002(e params, d<T> responseCallback) {
        return execute("QXT1002", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt1003(e params, d<T> responseCallback) {
        return execute("QXT1003", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt1004(e params, d<T> responseCallback) {
        return execute("QXT1004", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2001(e params, d<T> responseCallback) {
        return execute("QXT2001", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2002(e params, d<T> responseCallback) {
        return execute("QXT2002", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2003(e params, d<T> responseCallback) {
        return execute("QXT2003", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2004(e params, d<T> responseCallback) {
        return execute("QXT2004", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2005(e params, d<T> responseCallback) {
        return execute("QXT2005", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2006(e params, d<T> responseCallback) {
        return execute("QXT2006", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2007(e params, d<T> responseCallback) {
        return execute("QXT2007", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2008(e params, d<T> responseCallback) {
        return execute("QXT2008", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2009(e params, d<T> responseCallback) {
        return execute("QXT2009", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2010(e params, d<T> responseCallback) {
        return execute("QXT2010", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2011(e params, d<T> responseCallback) {
        return execute("QXT2011", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2012(e params, d<T> responseCallback) {
        return execute("QXT2012", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2013(e params, d<T> responseCallback) {
        return execute("QXT2013", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2014(e params, d<T> responseCallback) {
        return execute("QXT2014", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2015(e params, d<T> responseCallback) {
        return execute("QXT2015", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2016(e params, d<T> responseCallback) {
        return execute("QXT2016", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2017(e params, d<T> responseCallback) {
        return execute("QXT2017", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2018(e params, d<T> responseCallback) {
        return execute("QXT2018", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2019(e params, d<T> responseCallback) {
        return execute("QXT2019", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2020(e params, d<T> responseCallback) {
        return execute("QXT2020", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2021(e params, d<T> responseCallback) {
        return execute("QXT2021", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2022(e params, d<T> responseCallback) {
        return execute("QXT2022", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2023(e params, d<T> responseCallback) {
        return execute("QXT2023", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2024(e params, d<T> responseCallback) {
        return execute("QXT2024", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2025(e params, d<T> responseCallback) {
        return execute("QXT2025", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2026(e params, d<T> responseCallback) {
        return execute("QXT2026", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2027(e params, d<T> responseCallback) {
        return execute("QXT2027", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2028(e params, d<T> responseCallback) {
        return execute("QXT2028", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2029(e params, d<T> responseCallback) {
        return execute("QXT2029", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2030(e params, d<T> responseCallback) {
        return execute("QXT2030", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2031(e params, d<T> responseCallback) {
        return execute("QXT2031", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2032(e params, d<T> responseCallback) {
        return execute("QXT2032", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2034(e params, d<T> responseCallback) {
        return execute("QXT2034", params, responseCallback);
    }

    /**
     * Declared in the same order as in BaseAdapter2, not in numeric order.
     */
    @Override
    public <T> c<T> queryQxt3002(e params, d<T> responseCallback) {
        return execute("QXT3002", params, responseCallback);
    }

    @Override
    public <T> c<T> queryQxt2096(e params, d<T> responseCallback) {
        return execute("QXT2096", params, responseCallback);
    }

    /**
     * The only code with the TIM prefix. It goes through the same execute() path as the QXT codes.
     */
    @Override
    public <T> c<T> queryTim1001(e params, d<T> responseCallback) {
        return execute("TIM1001", params, responseCallback);
    }
}
