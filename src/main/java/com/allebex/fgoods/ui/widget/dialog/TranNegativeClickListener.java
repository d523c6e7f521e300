/*
 * Forwards a negative-button tap to whatever negativeListener the builder holds at tap time, so
 * later changes on the builder take effect.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.view.View;

class TranNegativeClickListener implements android.view.View.OnClickListener {
    final TranDialog.TranDialogBuilder builder;
    final TranDialog dialog;

    TranNegativeClickListener(TranDialog.TranDialogBuilder trandialogbuilder, TranDialog trandialog) {
        builder = trandialogbuilder;
        dialog = trandialog;
    }

    public void onClick(View view) {
        // -2 equals DialogInterface.BUTTON_NEGATIVE.
        builder.negativeListener.onClick(dialog, -2);
    }
}
