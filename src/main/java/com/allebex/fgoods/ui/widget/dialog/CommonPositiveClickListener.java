/*
 * Forwards a positive-button tap to whatever positiveListener the builder holds at tap time, so
 * later changes on the builder take effect.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.view.View;

class CommonPositiveClickListener implements android.view.View.OnClickListener {
    final CommonDialog.CommonDialogBuilder builder;
    final CommonDialog dialog;

    CommonPositiveClickListener(CommonDialog.CommonDialogBuilder commondialogbuilder, CommonDialog commondialog) {
        builder = commondialogbuilder;
        dialog = commondialog;
    }

    public void onClick(View view) {
        // -1 equals DialogInterface.BUTTON_POSITIVE.
        builder.positiveListener.onClick(dialog, -1);
    }
}
