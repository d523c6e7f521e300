/*
 * Forwards a positive-button tap to whatever positiveListener the builder holds at tap time, so
 * later changes on the builder take effect.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.view.View;

class CustomPositiveClickListener implements android.view.View.OnClickListener {
    final CustomDialog.CustomDialogBuilder builder;
    final CustomDialog dialog;

    CustomPositiveClickListener(CustomDialog.CustomDialogBuilder customdialogbuilder, CustomDialog customdialog) {
        builder = customdialogbuilder;
        dialog = customdialog;
    }

    public void onClick(View view) {
        // -1 equals DialogInterface.BUTTON_POSITIVE.
        builder.positiveListener.onClick(dialog, -1);
    }
}
