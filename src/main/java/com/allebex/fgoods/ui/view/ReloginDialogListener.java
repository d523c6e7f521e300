/*
 * Login button handler for the already-registered dialog: walks VerifyErrorListener,
 * VerifyCodeCallback, then RegisterInputPhoneAty, passes the typed phone number as phone_num to
 * ActivityLogin and finishes the phone entry screen.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class ReloginDialogListener implements DialogInterface.OnClickListener {


    final VerifyErrorListener owner;

    ReloginDialogListener(VerifyErrorListener verifyErrorListener) {
        owner = verifyErrorListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        bundle.putString("phone_num", owner.owner.owner.phoneInput.getText().toString());

        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(owner.owner.owner, ActivityLogin.class);

        owner.owner.owner.startActivity(intent);
        owner.owner.owner.finish();
    }
}
