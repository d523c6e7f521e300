/*
 * Click handler that copies the text of address2Tv into the activity's address field, replacing
 * whatever was typed.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class BangCopyAddress2Listener implements View.OnClickListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangCopyAddress2Listener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public void onClick(View v) {
        bangActivity.addressEt.setText(bangActivity.address2Tv.getText().toString());
    }
}
