/*
 * Cancel-button handler for the confirm and call dialogs; its click body is empty, so it starts no
 * follow-up work.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.DialogInterface;

//确认意向中的取消按钮
class CancelDialogListener implements DialogInterface.OnClickListener {
    final SalerInfoAdapter adapter;

    CancelDialogListener(SalerInfoAdapter adapte) {
        this.adapter = adapte;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
