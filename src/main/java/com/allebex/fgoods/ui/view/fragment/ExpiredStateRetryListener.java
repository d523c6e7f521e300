/*
 * Response-handler callback for ExpiredStateCallback. Result code 205 shows the expired tab's
 * empty view through that callback's canceled field, and any other code is ignored.
 */
package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.ResponseHandler;

class ExpiredStateRetryListener implements ResponseHandler.Callback {
    final ExpiredStateCallback tab;

    ExpiredStateRetryListener(ExpiredStateCallback expiredstatecallback) {
        tab = expiredstatecallback;
    }

    @Override
    public void onResult(int i, String s)
    {
        if(i == 205)
            tab.canceled.showNoData();
    }
}
