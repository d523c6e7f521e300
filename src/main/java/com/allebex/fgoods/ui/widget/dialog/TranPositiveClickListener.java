/*
 * Forwards a positive-button tap to whatever positiveListener the builder holds at tap time, so
 * later changes on the builder take effect.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.view.View;

class TranPositiveClickListener implements android.view.View.OnClickListener {
    final TranDialog.TranDialogBuilder builder;
    final TranDialog dialog;

    TranPositiveClickListener(TranDialog.TranDialogBuilder trandialogbuilder, TranDialog trandialog) {
        builder = trandialogbuilder;
        dialog = trandialog;
    }

    public void onClick(View view) {
        // -1 equals DialogInterface.BUTTON_POSITIVE.
        builder.positiveListener.onClick(dialog, -1);
    }
}
