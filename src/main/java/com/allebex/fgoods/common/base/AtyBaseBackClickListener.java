/*
 * Forwards a tap to the owning activity's callback as a confirm action, and ignores the tap while
 * the activity has no callback set.
 */
package com.allebex.fgoods.common.base;

import android.view.View;

class AtyBaseBackClickListener implements View.OnClickListener {
    final AtyBase activity;
    AtyBaseBackClickListener(AtyBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.callback != null) {
            //onConfirm
            activity.callback.onConfirm();
        }
    }
}
