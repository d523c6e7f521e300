/*
 * Dialog listener that opens the system application settings screen and then finishes the owner,
 * so the owner does not remain in the back stack behind settings.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final WhatsnewActivity owner;

    OpenSettingsListener(WhatsnewActivity whatsnewActivity) {
        owner = whatsnewActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_SETTINGS);
        owner.startActivity(intent);
        owner.finish();
    }
}
