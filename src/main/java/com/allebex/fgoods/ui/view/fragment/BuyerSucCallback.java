/*
 * Handles the response for the buyer's second tab list. A successful state with DATAS replaces
 * buyer.salerItems in place, shows the count in the label of tab 1 and refreshes the list. A
 * success without DATAS re-lays out the tab and shows a "~" toast. A failed state re-lays out the
 * tab and forwards any STATE other than 112 to the response handler. Every outcome, including HTTP
 * failure and cancel, ends with resetLoading(1).
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;

import java.util.List;
import java.util.Map;

class BuyerSucCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentBuyer buyer;

    BuyerSucCallback(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responsedata)
    {
        Map map = (Map)responsedata.getResultMap();
        if(CommonUtils2.isStateSuccess(map))
        {
            if(map.containsKey("DATAS"))
            {
                List list = (List)map.get("DATAS");
                buyer.salerItems.clear();
                buyer.salerItems.addAll(list);
                // Five entries, for example, put (5) after the label text.
                buyer.tabLayout.getTabAt(1).setText("\u5df2\u786e\u8ba4(" + list.size() + ")");
                buyer.refreshSalerList();
            } else
            {
                buyer.updateLayoutByTab();
                buyer.showToast("~");
            }
        } else
        {
            buyer.updateLayoutByTab();
            if(Integer.valueOf(map.get("STATE").toString()).intValue() != 112)
                buyer.utils.handle(null, buyer.context3, map, true);
        }
        buyer.resetLoading(1);
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException httpexception, String s)
    {
        buyer.resetLoading(1);
    }

    @Override
    public void onCancelled()
    {
        super.onCancelled();
        buyer.resetLoading(1);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onLoading(long total, long current, boolean flag)
    {
        super.onLoading(total, current, flag);
    }
}
