/*
 * A dialog button listener that closes the dialog whose button was pressed, whichever button it
 * was, and tells the activity nothing.
 */
package com.allebex.fgoods.common.base;

import android.content.DialogInterface;

class AtyBaseDismissClickListener implements DialogInterface.OnClickListener {
    final AtyBase activity;

    AtyBaseDismissClickListener(AtyBase activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
