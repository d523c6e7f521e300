/*
 * Parses the quotes reply with Gson, stores its rows on the activity and looks up each column's
 * position by name in the header row. It then fills the right and left lists and starts the socket
 * reading thread. The indexes must be set before the fill calls, which read them.
 */
package com.allebex.fgoods.ui.view.hangqing;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.allebex.fgoods.common.base.log.LogUtils;

import java.util.Arrays;
import java.util.List;

class QuotesResponseListener implements Response.Listener<String> {

    final HangQingAty activity;

    QuotesResponseListener(HangQingAty tab) {
        activity = tab;
    }

    @Override
    public void onResponse(String s) {
        LogUtils.debug("行情数据2222222", s);
        QuotesResponse quotesResponse = new Gson().fromJson(s, QuotesResponse.class);
        // A null or empty rows list is skipped, since get(0) needs the header row.
        if (quotesResponse == null || quotesResponse.getRows() == null || quotesResponse.getRows().isEmpty()) {
            return;
        }
        activity.rows = quotesResponse.getRows();
        // the first row holds the column names
        List<String> list = Arrays.asList(activity.rows.get(0));

        // indexOf returns -1 for a name absent from the header, e.g. for a header [WAREID,
        // NEWPRICE] newPriceIndex becomes 1 and zdfIndex -1.
        activity.newPriceIndex = list.indexOf("NEWPRICE");
        activity.raiseLoseIndex = list.indexOf("RAISELOSE");
        activity.zdfIndex = list.indexOf("ZDF");
        activity.contNumIndex = list.indexOf("CONTNUM");
        activity.openPriceIndex = list.indexOf("OPENPRICE");
        activity.highPriceIndex = list.indexOf("HIGHPRICE");
        activity.lowPriceIndex = list.indexOf("LOWPRICE");
        activity.hodeNumIndex = list.indexOf("HODENUM");
        activity.buyPrice1Index = list.indexOf("BUYPRICE1");
        activity.buyQty1Index = list.indexOf("BUYQTY1");
        activity.salPrice1Index = list.indexOf("SALPRICE1");
        activity.salQty1Index = list.indexOf("SALQTY1");
        activity.avgPriceIndex = list.indexOf("AVGPRICE");
        activity.setPriceIndex = list.indexOf("SETPRICE");
        activity.wareNameIndex = list.indexOf("WARENAME");
        activity.wareIdIndex = list.indexOf("WAREID");

        activity.fillRightList();
        activity.fillLeftList();
        // Started only after both lists are filled, on a new thread each time a quotes reply
        // arrives.
        new Thread(activity.socketTask).start();
    }
}
