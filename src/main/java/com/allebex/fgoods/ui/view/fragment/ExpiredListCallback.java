package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.Map;

/**
 * Loads the expired and cancelled list. Every ending calls finishLoading.
 */
class ExpiredListCallback extends com.allebex.fgoods.third.xutils.d.a.d<String> {
    final FragmentBuyerTabExpiredandCanceled canceled;

    ExpiredListCallback(FragmentBuyerTabExpiredandCanceled fragmentbuyertabexpiredandcanceled) {
        canceled = fragmentbuyertabexpiredandcanceled;
    }

    @Override
    public void a(com.allebex.fgoods.third.xutils.d.f<String> responsedata) {
        Map map = (Map) responsedata.b();
        if (responsedata != null && CommonUtils2.isStateSuccess(map)) {
            if (map.containsKey("DATAS")) {
                PrettyLogger.tag("FragmentBuyerTabExpiredandCanceled").logNoThrowable("fooo 2011============" + map, new Object[0]);
                // Only a success map that contains DATAS reaches the fragment.
                FragmentBuyerTabExpiredandCanceled.access$1300(canceled, map);
            } else {
                // A success without DATAS goes to the handler with no retry listener.
                canceled.utils.handle(null, canceled.r(), map, false);
            }
        } else {
            // On a failed state, ExpiredRetryListener lets code 205 trigger a retry, and the error
            // view is shown.
            canceled.utils.handle(new ExpiredRetryListener(this), canceled.r(), map, true);
            canceled.showErrorView();
        }
        canceled.finishLoading();
    }

    /**
     * Transport errors show a network toast but not the error view.
     */
    @Override
    public void a(com.allebex.fgoods.third.xutils.c.c httpexception, String s) {
        canceled.showToast(canceled.getStringSafe(R.string.net_state_net_err));
        canceled.finishLoading();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
        canceled.finishLoading();
    }

    @Override
    public void a(long total, long current, boolean flag) {
        super.a(total, current, flag);
    }
}
