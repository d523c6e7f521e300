/*
 * Maps a tap to the cancel action of the activity's callback, and ignores the tap while the
 * activity has no callback set.
 */
package com.allebex.fgoods.common.base;

import android.view.View;

class AtyBaseTertiaryClickListener implements View.OnClickListener {
    final AtyBase activity;

    AtyBaseTertiaryClickListener(AtyBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.callback != null) {
            activity.callback.onCancel();
        }
    }
}
