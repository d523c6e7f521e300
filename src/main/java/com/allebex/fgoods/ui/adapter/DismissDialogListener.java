/*
 * A dialog button listener that takes no action of its own; it keeps a reference to the adapter
 * but never reads it.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(FindingExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    final FindingExpandableAdapter adapter;


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
