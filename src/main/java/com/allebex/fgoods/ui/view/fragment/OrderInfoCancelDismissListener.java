/*
 * Dialog button handler with an empty body; a click has no effect beyond whatever the dialog does
 * by itself.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.DialogInterface;

class OrderInfoCancelDismissListener implements DialogInterface.OnClickListener {
    final FragmentOrderInfo orderInfoFragment;

    OrderInfoCancelDismissListener(FragmentOrderInfo orderInfoFragment) {
        this.orderInfoFragment = orderInfoFragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        //取消
    }
}
