/*
 * Response-handler callback for the buyer fragment. Only result code 208 shows a dialog with the
 * quoted-info-invalid string, and every other code is ignored.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.ResponseHandler;

class BuyerErrorDialogListener implements ResponseHandler.Callback {
    final FragmentBuyer buyer;

    BuyerErrorDialogListener(FragmentBuyer fragmentbuyer) {
        buyer = fragmentbuyer;
    }

    @Override
    public void onResult(int i, String s) {
        if(i == 208)
            buyer.showDialog(buyer.getStringSafe(R.string.quoted_info_invalid), null);
    }
}
