/*
 * Click handler that copies the text of address1Tv into the activity's address field, replacing
 * whatever was typed.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class BangCopyAddress1Listener implements View.OnClickListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangCopyAddress1Listener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public void onClick(View v) {
        bangActivity.addressEt.setText(bangActivity.address1Tv.getText().toString());
    }
}
