/*
 * Forwards a negative-button tap to whatever negativeListener the builder holds at tap time, so
 * later changes on the builder take effect.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.view.View;

class CommonNegativeClickListener implements android.view.View.OnClickListener {
    final CommonDialog.CommonDialogBuilder builder;
    final CommonDialog dialog;

    CommonNegativeClickListener(CommonDialog.CommonDialogBuilder commondialogbuilder, CommonDialog commondialog) {
        builder = commondialogbuilder;
        dialog = commondialog;
    }

    public void onClick(View view) {
        // -2 equals DialogInterface.BUTTON_NEGATIVE.
        builder.negativeListener.onClick(dialog, -2);
    }
}
