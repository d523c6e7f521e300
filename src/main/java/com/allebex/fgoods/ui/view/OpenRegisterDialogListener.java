/*
 * Dialog button handler that opens the RegisterAuthenticationAty screen through MainActivity's
 * navigateTo helper, whichever button index it receives.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

class OpenRegisterDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenRegisterDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.navigateTo(RegisterAuthenticationAty.class);
    }
}
