/*
 * Reports a navigation tap to the activity's callback as a confirm action, and ignores the tap
 * when no callback is set.
 */
package com.allebex.fgoods.common.base;

import android.view.View;

class AtyBaseNavClickListener implements View.OnClickListener {
    final AtyBase activity;

    AtyBaseNavClickListener(AtyBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.callback != null) {
            activity.callback.onConfirm();
        }
    }
}
