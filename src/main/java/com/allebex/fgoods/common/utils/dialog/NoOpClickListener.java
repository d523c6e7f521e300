/*
 * Dialog click listener whose onClick does nothing whatever button is pressed; it only keeps the
 * ApkDownloader passed in.
 */
package com.allebex.fgoods.common.utils.dialog;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final ApkDownloader owner;

    NoOpClickListener(ApkDownloader owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
