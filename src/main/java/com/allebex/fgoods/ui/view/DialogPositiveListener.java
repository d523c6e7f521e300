package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Positive button of AtyMain's certification dialogs: opens the certification form again.
 */
class DialogPositiveListener implements DialogInterface.OnClickListener {
    final AtyMain activity;

    DialogPositiveListener(AtyMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, RegisterAuthenticationAty.class));
    }
}
