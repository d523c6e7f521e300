/*
 * Handles the response for the buyer's first tab list. A successful state with DATAS replaces
 * buyer.orders, shows the item count in the label of tab 0 and refreshes the indicators. Any other
 * outcome re-lays out the fragment for the current tab. Success, HTTP failure and cancel all end
 * with resetLoading(2).
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.List;
import java.util.Map;

class BuyerFindingCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentBuyer buyer;

    BuyerFindingCallback(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responsedata)
    {
        PrettyLogger.logNoThrowable("\u627e\u8d27\u6570\u636e============" + (String)responsedata.result, new Object[0]);
        Map map = (Map)responsedata.getResultMap();
        if(CommonUtils2.isStateSuccess(map))
        {
            if(map.containsKey("DATAS"))
            {
                List list = (List)map.get("DATAS");
                // Clearing and then calling addAll keeps the same orders list object, so any
                // holder of that reference sees the new items.
                buyer.orders.clear();
                buyer.orders.addAll(list);
                // The label count is the size of the new list, so three entries put (3) after the
                // label text.
                buyer.tabLayout.getTabAt(0).setText("\u627e\u8d27\u4e2d(" + list.size() + ")");
                buyer.refreshIndicators();
            } else
            {
                buyer.updateLayoutByTab();
            }
        } else
        {
            buyer.updateLayoutByTab();
            // STATE 112 is passed over silently, and any other failed state goes to the response
            // handler.
            if(Integer.valueOf(map.get("STATE").toString()).intValue() != 112)
                buyer.utils.handle(null, buyer.context3, map, true);
        }
        buyer.resetLoading(2);
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException httpexception, String s)
    {
        buyer.resetLoading(2);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onCancelled()
    {
        super.onCancelled();
        buyer.resetLoading(2);
    }

    @Override
    public void onLoading(long total, long current, boolean flag)
    {
        super.onLoading(total, current, flag);
    }
}
