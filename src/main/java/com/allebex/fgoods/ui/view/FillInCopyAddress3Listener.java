/*
 * Click handler that copies the text of address3Tv into the address field of
 * ActivityFillInOrderInfo.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class FillInCopyAddress3Listener implements View.OnClickListener {
    final ActivityFillInOrderInfo activity;

    FillInCopyAddress3Listener(ActivityFillInOrderInfo act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.addressEt.setText(activity.address3Tv.getText().toString());
    }
}
