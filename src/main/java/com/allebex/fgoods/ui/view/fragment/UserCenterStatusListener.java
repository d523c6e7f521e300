package com.allebex.fgoods.ui.view.fragment;

import com.allebex.fgoods.common.utils.ResponseHandler;

/**
 * Reacts to result codes from the shared response handler. Only 204 changes the layout.
 */
class UserCenterStatusListener implements ResponseHandler.Callback {
    final FragmentUserCenter userCenter;

    UserCenterStatusListener(FragmentUserCenter fragmentusercenter) {
        userCenter = fragmentusercenter;
    }

    @Override
    public void onResult(int i, String s) {
        // 204 shows the register/login prompt and hides name, company and VIP mark (0 is VISIBLE, 8 is GONE).
        if (i == 204) {
            userCenter.regLoginLayout.setVisibility(0);
            userCenter.userNameText.setVisibility(8);
            userCenter.companyNameText.setVisibility(8);
            userCenter.vipImage.setVisibility(8);
        }
    }
}
