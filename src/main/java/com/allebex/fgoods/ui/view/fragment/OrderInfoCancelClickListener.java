/*
 * Click handler that only opens a two-button dialog asking the user to confirm cancelling the
 * request. It wires the fragment's positive and negative listeners to the buttons, so nothing is
 * cancelled here.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

class OrderInfoCancelClickListener implements View.OnClickListener {
    final FragmentOrderInfo orderInfoFragment;

    OrderInfoCancelClickListener(FragmentOrderInfo orderInfoFragment) {
        this.orderInfoFragment = orderInfoFragment;
    }

    @Override public void onClick(View v) {
        orderInfoFragment.showTwoButtonDialog(
                "您确定要撤消找货单吗？",
                orderInfoFragment.positiveClickListener, orderInfoFragment.negativeClickListener
        );
    }
}
