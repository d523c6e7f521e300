package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the quote detail response: successful maps are bound with bindDetail, others go to the
 * shared response handler.
 */
class QuotedDetailCallback extends d<String> {
    final AtySalerQuotedDetail activity;

    QuotedDetailCallback(AtySalerQuotedDetail activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        if (CommonUtils2.isStateSuccess(map)) {
            this.activity.bindDetail(map);
        } else {
            this.activity.responseHandler.handle(null, this.activity, map, true);
        }

        // The progress is dismissed in both cases.
        this.activity.dismissProgress();
    }

    @Override
    public void a(c e, String msg) {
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
