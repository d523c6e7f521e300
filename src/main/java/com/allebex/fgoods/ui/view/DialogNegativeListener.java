package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

/**
 * Negative button of AtyMain's certification dialogs: the button itself closes the dialog, so
 * nothing else happens.
 */
class DialogNegativeListener implements DialogInterface.OnClickListener {
    final AtyMain activity;

    DialogNegativeListener(AtyMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
