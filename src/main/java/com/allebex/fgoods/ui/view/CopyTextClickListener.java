/*
 * On click, copies the text shown in address1Tv into the editable address field, replacing
 * anything already typed there.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class CopyTextClickListener implements View.OnClickListener {

    final ActivityFillInOrderInfo owner;

    CopyTextClickListener(ActivityFillInOrderInfo activityFillInOrderInfo) {
        owner = activityFillInOrderInfo;
    }

    @Override
    public void onClick(View view) {
        owner.addressEt.setText(owner.address1Tv.getText().toString());
    }
}
