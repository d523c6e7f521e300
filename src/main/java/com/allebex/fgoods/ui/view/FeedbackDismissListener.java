/*
 * Click handler that only dismisses the AtyFanKui dialog and leaves the typed text in place.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class FeedbackDismissListener implements View.OnClickListener {
    final AtyFanKui activity;

    FeedbackDismissListener(AtyFanKui kui) {
        activity = kui;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
