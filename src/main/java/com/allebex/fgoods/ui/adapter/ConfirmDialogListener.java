/*
 * Confirm-button handler: shows progress, then sends the confirm request for the selected offer.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.DialogInterface;

//确认意向中的确定按钮
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SalerInfoAdapter adapter;

    ConfirmDialogListener(SalerInfoAdapter adapte) {
        this.adapter = adapte;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.activity.showProgressDialog();
        // selectedPosition must already be set by SalerClickListener; its initial -1 would make
        // get throw.
        adapter.confirmIntention(adapter.items.get(adapter.selectedPosition));
    }
}
