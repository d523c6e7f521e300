/*
 * Handles the list response for the expired-and-canceled buyer tab. A successful state with DATAS
 * goes to handleDataResult, and a success without DATAS goes to the response handler. A failed
 * state goes to the handler with an ExpiredRetryListener and also triggers checkLogin(). A network
 * failure shows the network-error toast. Every outcome, cancel included, ends in reloadData().
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

class ExpiredListCallback extends com.allebex.fgoods.third.xutils.http.callback.RequestCallBack<String> {
    final FragmentBuyerTabExpiredandCanceled canceled;

    ExpiredListCallback(FragmentBuyerTabExpiredandCanceled fragmentbuyertabexpiredandcanceled) {
        canceled = fragmentbuyertabexpiredandcanceled;
    }

    @Override
    public void onSuccess(com.allebex.fgoods.third.xutils.http.ResponseInfo<String> responsedata) {
        Map map = (Map) responsedata.getResultMap();
        if (responsedata != null && CommonUtils2.isStateSuccess(map)) {
            if (map.containsKey("DATAS")) {
                PrettyLogger.tag("FragmentBuyerTabExpiredandCanceled").logNoThrowable("fooo 2011============" + map, new Object[0]);
                canceled.handleDataResult(map);
            } else {
                canceled.utils.handle(null, canceled.getActivity(), map, false);
            }
        } else {
            // The retry listener receives this callback so it can reach the tab through the
            // canceled field, and code 205 then shows the empty view.
            canceled.utils.handle(new ExpiredRetryListener(this), canceled.getActivity(), map, true);
            canceled.checkLogin();
        }
        canceled.reloadData();
    }

    @Override
    public void onFailure(com.allebex.fgoods.third.xutils.exception.HttpException httpexception, String s) {
        canceled.showToast(canceled.getStringSafe(R.string.net_state_net_err));
        canceled.reloadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        canceled.reloadData();
    }

    @Override
    public void onLoading(long total, long current, boolean flag) {
        super.onLoading(total, current, flag);
    }
}
