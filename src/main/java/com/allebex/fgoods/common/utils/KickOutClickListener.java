/*
 * Button handler for the kick-out dialog that dismisses it and then starts ActivityLogin with the
 * context stored at construction.
 */
package com.allebex.fgoods.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.allebex.fgoods.ui.view.ActivityLogin;

class KickOutClickListener implements DialogInterface.OnClickListener{

    final ResponseHandler handler;
    final Context context;

    KickOutClickListener(ResponseHandler handler,Context context){
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Dismissing first makes the dialog stop showing, so the isShowing check in
        // ResponseHandler lets a later 108 response open a new dialog.
        dialog.dismiss();
        Intent intentLogin = new Intent();
        intentLogin.setClass(context, ActivityLogin.class);
        context.startActivity(intentLogin);



    }
}
