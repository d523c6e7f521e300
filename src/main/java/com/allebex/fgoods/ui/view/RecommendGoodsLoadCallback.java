package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the recommended goods response: successful maps go to onDataLoaded, all others to the
 * shared response handler.
 */
class RecommendGoodsLoadCallback extends d<String> {
    final AtyRecommendGoods activity;

    RecommendGoodsLoadCallback(AtyRecommendGoods activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        // The whole response map is written to the log.
        PrettyLogger.logNoThrowable("fooooo================3002" + map, new Object[0]);
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.onDataLoaded(map);
        } else {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        }
        // The progress is dismissed after either branch.
        this.activity.dismissProgress();
    }

    @Override
    public void a(c e, String msg) {
        // This overload only dismisses the progress; no message is shown.
        this.activity.dismissProgress();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
