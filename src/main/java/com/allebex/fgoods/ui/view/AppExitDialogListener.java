/*
 * Dialog button handler that shuts the whole application down through the FGoodsApp singleton's
 * exitApp, whatever button index arrives.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

import com.allebex.fgoods.FGoodsApp;

class AppExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    AppExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FGoodsApp.getInstance().exitApp();
    }
}
