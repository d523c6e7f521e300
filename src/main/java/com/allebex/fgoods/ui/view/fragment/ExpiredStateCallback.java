package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

/**
 * Handles a state request and reloads the list only when STATE is "0".
 */
class ExpiredStateCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentBuyerTabExpiredandCanceled canceled;

    ExpiredStateCallback(FragmentBuyerTabExpiredandCanceled fragmentbuyertabexpiredandcanceled) {
        canceled = fragmentbuyertabexpiredandcanceled;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responsedata)
    {
        Map map = (Map)responsedata.b();
        if(responsedata != null && CommonUtils2.isStateSuccess(map))
        {
            PrettyLogger.tag("FragmentBuyerTabExpiredandCanceled").logNoThrowable("fooo 2025============" + map, new Object[0]);
            // Within a success response, only STATE "0" reloads. Other states go to the handler
            // without a listener.
            if(map.get("STATE").toString().equals("0"))
                canceled.loadData();
            else
                canceled.utils.handle(null, canceled.r(), map, false);
        } else
        {
            // On a failed state, 205 can trigger a retry and the error view is shown.
            canceled.utils.handle(new ExpiredStateRetryListener(this), canceled.r(), map, true);
            canceled.showErrorView();
        }
        canceled.finishLoading();
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c httpexception, String s)
    {
        // Transport errors show a network toast but not the error view.
        canceled.showToast(canceled.getStringSafe(R.string.net_state_net_err));
        canceled.finishLoading();
    }

    @Override
    public void a()
    {
        super.a();
    }

    @Override
    public void b()
    {
        super.b();
        canceled.finishLoading();
    }

    @Override
    public void a(long total, long current, boolean flag)
    {
        super.a(total, current, flag);
    }
}
