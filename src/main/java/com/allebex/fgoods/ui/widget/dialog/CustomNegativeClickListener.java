/*
 * Forwards a negative-button tap to whatever negativeListener the builder holds at tap time, so
 * later changes on the builder take effect.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.view.View;

class CustomNegativeClickListener implements android.view.View.OnClickListener {
    final CustomDialog.CustomDialogBuilder builder;
    final CustomDialog dialog;

    CustomNegativeClickListener(CustomDialog.CustomDialogBuilder customdialogbuilder, CustomDialog customdialog) {
        builder = customdialogbuilder;
        dialog = customdialog;
    }

    public void onClick(View view) {
        // -2 equals DialogInterface.BUTTON_NEGATIVE.
        builder.negativeListener.onClick(dialog, -2);
    }
}
