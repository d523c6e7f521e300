/*
 * Response-handler callback for the user center that reacts only to result code 204 and ignores
 * every other code and the message string.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.view.View;

import com.allebex.fgoods.common.utils.ResponseHandler;

class UserCenterStatusListener implements ResponseHandler.Callback {
    final FragmentUserCenter userCenter;

    UserCenterStatusListener(FragmentUserCenter fragmentusercenter) {
        userCenter = fragmentusercenter;
    }

    @Override
    public void onResult(int i, String s) {
        // 204 shows the register/login prompt and hides name, company and VIP mark.
        if (i == 204) {
            // Only visibility changes here, and the text in the name and company views is left as
            // it is.
            userCenter.regLoginLayout.setVisibility(View.VISIBLE);
            userCenter.userNameText.setVisibility(View.GONE);
            userCenter.companyNameText.setVisibility(View.GONE);
            userCenter.vipImage.setVisibility(View.GONE);
        }
    }
}
