/*
 * Response-handler callback attached to a failed buyer-tab load. When the reported state is 205,
 * the owning fragment shows its no-data view; other states are ignored.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.ResponseHandler;

class BuyerTabSucRetryListener implements ResponseHandler.Callback {
        final BuyerTabSucLoadCallback callback;

        BuyerTabSucRetryListener(BuyerTabSucLoadCallback callback) {
            this.callback = callback;
        }

        @Override public void onResult(int state, String msg) {
            if (state == 205) {
                callback.buyerTabSuc.showNoData();
            }
        }
    }
