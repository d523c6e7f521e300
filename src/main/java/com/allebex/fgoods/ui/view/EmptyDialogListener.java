/*
 * Dialog click listener for AtySalerQuotedDetail that ignores every click; it keeps the activity
 * reference but never uses it.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {
    final AtySalerQuotedDetail activity;

    EmptyDialogListener(AtySalerQuotedDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
