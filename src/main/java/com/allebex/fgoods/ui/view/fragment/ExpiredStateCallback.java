/*
 * Handles a state-change response for the expired-and-canceled tab. A success with STATE "0"
 * reloads the list through loadData(), and other successful states go to the response handler. A
 * failed state goes to the handler with an ExpiredStateRetryListener and also triggers
 * checkLogin(). A network failure shows the network-error toast. Every outcome, cancel included,
 * ends with reloadData().
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

class ExpiredStateCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentBuyerTabExpiredandCanceled canceled;

    ExpiredStateCallback(FragmentBuyerTabExpiredandCanceled fragmentbuyertabexpiredandcanceled) {
        canceled = fragmentbuyertabexpiredandcanceled;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responsedata)
    {
        Map map = (Map)responsedata.getResultMap();
        if(responsedata != null && CommonUtils2.isStateSuccess(map))
        {
            PrettyLogger.tag("FragmentBuyerTabExpiredandCanceled").logNoThrowable("fooo 2025============" + map, new Object[0]);
            // STATE is compared as a string, so an Integer 0 and the text "0" both match, while a
            // Double 0.0 would give "0.0" and not match.
            if(map.get("STATE").toString().equals("0"))
                canceled.loadData();
            else
                canceled.utils.handle(null, canceled.getActivity(), map, false);
        } else
        {
            canceled.utils.handle(new ExpiredStateRetryListener(this), canceled.getActivity(), map, true);
            canceled.checkLogin();
        }
        canceled.reloadData();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException httpexception, String s)
    {
        canceled.showToast(canceled.getStringSafe(R.string.net_state_net_err));
        canceled.reloadData();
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
        canceled.reloadData();
    }

    @Override
    public void onLoading(long total, long current, boolean flag)
    {
        super.onLoading(total, current, flag);
    }
}
