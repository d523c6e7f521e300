package com.allebex.fgoods.network.adapter;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.common.utils.prefs.PrefUtils;
import com.allebex.fgoods.network.AdapterRequester;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.c;
import com.allebex.fgoods.third.xutils.d.e;

import org.apache.http.NameValuePair;

/**
 * Subclasses map each interface code to execute(); the code is sent both in the URL and as a
 * parameter.
 */
public abstract class BaseAdapter2 {
    /**
     * Shared singleton requester for all adapters.
     */
    protected AdapterRequester requester = AdapterRequester.getInstance();

    // 执行指定的协议
    protected <T> c<T> execute(String adapter, e params, d<T> callback) {
        // A caller's params object is modified in place: ADAPTER, SIGNATURE and USERID are added
        // to it.
        if (params == null) {
            params = new e();
        }

        params.d("ADAPTER", adapter);

        // 处理掉SP会不会更好？
        String signature = FGoodsApp.getInstance().appMode.getSignature();
        // The appMode value takes precedence; the stored preference is read only when appMode
        // returns null.
        if (signature == null) {
            signature = PrefUtils.getString(FGoodsApp.getInstance().getApplicationContext(), "SIGNATURE");
        }
        String userId = FGoodsApp.getInstance().appMode.getUserId();
        if (userId == null) {
            userId = PrefUtils.getString(FGoodsApp.getInstance().getApplicationContext(), "userId");
        }

        // If both sources are null the parameter is left out entirely, not sent empty.
        if (null != signature) {
            params.d("SIGNATURE", signature);
        }

        if (null != userId) {
            params.d("USERID", userId);
        }


        // 显示所有的参数（签名不输出明文）
        for (NameValuePair nameValuePair : params.c()) {
            String value = "SIGNATURE".equals(nameValuePair.getName()) ? "***" : nameValuePair.getValue();
            com.allebex.fgoods.third.a.b_2.b(nameValuePair.getName() + " : " + value, new Object[0]);
        }
        // For example, adapter "QXT1001" posts to apiUrl + "/Adapter?ADAPTER=QXT1001".
        return requester.request("ADAPTER=" + adapter, params, callback);
    }




    // 接口QXT1001
    public abstract <T> c<T> queryQxt1001(e params, d<T> callback);

    // 接口QXT1002
    public abstract <T> c<T> queryQxt1002(e params, d<T> callback);

    // 接口QXT1003
    public abstract <T> c<T> queryQxt1003(e params, d<T> callback);

    // 接口QXT1004
    public abstract <T> c<T> queryQxt1004(e params, d<T> callback);

    // 接口QXT2001
    public abstract <T> c<T> queryQxt2001(e params, d<T> callback);

    // 接口QXT2002
    public abstract <T> c<T> queryQxt2002(e params, d<T> callback);

    // 接口QXT2003
    public abstract <T> c<T> queryQxt2003(e params, d<T> callback);



    // 接口QXT2004
    public abstract <T> c<T> queryQxt2004(e params, d<T> callback);
    // 接口QXT2005
    public abstract <T> c<T> queryQxt2005(e params, d<T> callback);
    // 接口QXT2006
    public abstract <T> c<T> queryQxt2006(e params, d<T> callback);
    // 接口QXT2007
    public abstract <T> c<T> queryQxt2007(e params, d<T> callback);
    // 接口QXT2008
    public abstract <T> c<T> queryQxt2008(e params, d<T> callback);
    // 接口QXT2009
    public abstract <T> c<T> queryQxt2009(e params, d<T> callback);
    // 接口QXT2010
    public abstract <T> c<T> queryQxt2010(e params, d<T> callback);
    // 接口QXT2011
    public abstract <T> c<T> queryQxt2011(e params, d<T> callback);
    // 接口QXT2012
    public abstract <T> c<T> queryQxt2012(e params, d<T> callback);
    // 接口QXT2013
    public abstract <T> c<T> queryQxt2013(e params, d<T> callback);
    // 接口QXT2014
    public abstract <T> c<T> queryQxt2014(e params, d<T> callback);
    // 接口QXT2015
    public abstract <T> c<T> queryQxt2015(e params, d<T> callback);
    // 接口QXT2016
    public abstract <T> c<T> queryQxt2016(e params, d<T> callback);
    // 接口QXT2017
    public abstract <T> c<T> queryQxt2017(e params, d<T> callback);
    // 接口QXT2018
    public abstract <T> c<T> queryQxt2018(e params, d<T> callback);
    // 接口QXT2019
    public abstract <T> c<T> queryQxt2019(e params, d<T> callback);
    // 接口QXT2020
    public abstract <T> c<T> queryQxt2020(e params, d<T> callback);
    // 接口QXT2021
    public abstract <T> c<T> queryQxt2021(e params, d<T> callback);
    // 接口QXT2022
    public abstract <T> c<T> queryQxt2022(e params, d<T> callback);
    // 接口QXT2023
    public abstract <T> c<T> queryQxt2023(e params, d<T> callback);
    // 接口QXT2024
    public abstract <T> c<T> queryQxt2024(e params, d<T> callback);
    // 接口QXT2025
    public abstract <T> c<T> queryQxt2025(e params, d<T> callback);
    // 接口QXT2026
    public abstract <T> c<T> queryQxt2026(e params, d<T> callback);
    // 接口QXT2027
    public abstract <T> c<T> queryQxt2027(e params, d<T> callback);
    // 接口QXT2028
    public abstract <T> c<T> queryQxt2028(e params, d<T> callback);
    // 接口QXT2029
    public abstract <T> c<T> queryQxt2029(e params, d<T> callback);
    // 接口QXT2030
    public abstract <T> c<T> queryQxt2030(e params, d<T> callback);
    // 接口QXT2031
    public abstract <T> c<T> queryQxt2031(e params, d<T> callback);
    // 接口QXT2032
    public abstract <T> c<T> queryQxt2032(e params, d<T> callback);
    // 接口QXT2034
    public abstract <T> c<T> queryQxt2034(e params, d<T> callback);
    // 接口QXT3002
    public abstract <T> c<T> queryQxt3002(e params, d<T> callback);
    // 接口QXT2096
    public abstract <T> c<T> queryQxt2096(e params, d<T> callback);
    // 接口TIM1001
    public abstract <T> c<T> queryTim1001(e params, d<T> callback);

}
