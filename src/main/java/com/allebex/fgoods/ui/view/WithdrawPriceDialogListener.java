/*
 * Dialog click listener for AtySalerQuotedDetail. It reports the confirm-withdraw event and then
 * calls withdrawOffer, ignoring which button was pressed.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

import com.allebex.fgoods.common.utils.EventReporter;

class WithdrawPriceDialogListener implements DialogInterface.OnClickListener {
    final AtySalerQuotedDetail activity;

    WithdrawPriceDialogListener(AtySalerQuotedDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        EventReporter.reportEvent(this.activity.context, "抢单中-确认撤价");
        this.activity.withdrawOffer();
    }
}
