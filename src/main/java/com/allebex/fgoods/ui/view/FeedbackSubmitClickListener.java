/*
 * Submit click for AtyFanKui feedback. Blank or whitespace-only text shows a prompt toast instead
 * of submitting.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

import com.allebex.fgoods.common.utils.ToastUtil;

import java.io.File;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final AtyFanKui activity;

    FeedbackSubmitClickListener(AtyFanKui kui) {
        activity = kui;
    }

    @Override
    public void onClick(View v) {
        if (activity.yijianEdit.getText() == null || activity.yijianEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(activity.context, "亲！写点内容吧");

        } else {
            // Passes the untrimmed text. jietuFile must be non-null, since new File rejects a null
            // path.
            activity.submitFeedback(activity.yijianEdit.getText().toString() ,
                    new File(activity.jietuFile));
        }
    }
}
