/*
 * Dialog button listener that finishes the owner activity, whichever dialog or button fired it,
 * since both arguments are ignored.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener {
    final WhatsnewActivity owner;

    DismissFinishListener(WhatsnewActivity whatsnewActivity) {
        owner = whatsnewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.finish();
    }
}
