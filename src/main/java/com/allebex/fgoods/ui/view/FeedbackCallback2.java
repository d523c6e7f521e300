package com.allebex.fgoods.ui.view;

import android.widget.Toast;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.c.c;
import com.allebex.fgoods.third.xutils.d.a.d;
import com.allebex.fgoods.third.xutils.d.f;

import java.util.Map;

/**
 * Handles the feedback submission response: on success it shows the server's MSG text and closes
 * the screen, otherwise a failure toast.
 */
class FeedbackCallback2 extends d<String> {
    final AtyFanKuiYouJiang activity;

    FeedbackCallback2(AtyFanKuiYouJiang activity) {
        this.activity = activity;
    }

    @Override
    public void a(f<String> responseData) {
        Map<String, Object> map = responseData.b();
        PrettyLogger.logNoThrowable("fooooo" + responseData.a, new Object[0]);
        if (responseData == null || !CommonUtils2.isStateSuccess(map)) {
            Toast.makeText(this.activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity.context, map.get("MSG").toString(), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
        // The progress indicator is dismissed on both branches, after the screen may already be
        // finishing.
        this.activity.dismissProgress();
    }

    @Override
    public void a(c e, String msg) {
        this.activity.dismissProgress();
        Toast.makeText(this.activity.context, "反馈失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
    }
}
