/*
 * Response-handler callback used by ExpiredListCallback. Result code 205 shows the expired tab's
 * empty view through that callback's canceled field, and other codes are ignored.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.ResponseHandler;

class ExpiredRetryListener implements ResponseHandler.Callback {
    final ExpiredListCallback tab;

    ExpiredRetryListener(ExpiredListCallback expiredlistcallback) {
        tab = expiredlistcallback;
    }

    @Override
    public void onResult(int i, String s) {
        if(i == 205)
            tab.canceled.showNoData();
    }
}
