/*
 * Closes the owner activity when its dialog button is pressed; neither the dialog nor the button
 * index is consulted.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final WhatsnewActivity owner;

    FinishDialogListener(WhatsnewActivity whatsnewActivity) {
        owner = whatsnewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.finish();
    }
}
