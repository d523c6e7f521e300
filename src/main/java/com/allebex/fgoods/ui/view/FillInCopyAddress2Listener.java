/*
 * Click handler that copies the text of address2Tv into the address field of
 * ActivityFillInOrderInfo.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class FillInCopyAddress2Listener implements View.OnClickListener {
    final ActivityFillInOrderInfo activity;

    FillInCopyAddress2Listener(ActivityFillInOrderInfo act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.addressEt.setText(activity.address2Tv.getText().toString());
    }
}
