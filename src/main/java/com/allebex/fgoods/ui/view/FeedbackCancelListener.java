/*
 * When the AtyFanKui dialog is cancelled, this clears the feedback text field, so the typed
 * content is discarded.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    final AtyFanKui activity;

    FeedbackCancelListener(AtyFanKui kui) {
        activity = kui;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.yijianEdit.getText().clear();
    }
}
