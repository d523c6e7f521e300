/*
 * Dialog button handler that calls loadOffers on the order-info fragment, ignoring which dialog or
 * button index it receives.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.DialogInterface;

class OrderInfoCancelConfirmListener implements DialogInterface.OnClickListener {
    final FragmentOrderInfo orderInfoFragment;

    OrderInfoCancelConfirmListener(FragmentOrderInfo orderInfoFragment) {
        this.orderInfoFragment = orderInfoFragment;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        orderInfoFragment.loadOffers();
    }
}
