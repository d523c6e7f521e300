/*
 * ResponseHandler callback for ActivitySalerGetBid. Every code other than 207 is ignored, and the
 * msg text is never used.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.ResponseHandler;

  class SalerGetBidErrorListener implements ResponseHandler.Callback {

      final ActivitySalerGetBid activity;

      SalerGetBidErrorListener(ActivitySalerGetBid act){
          activity = act;
      }

        @Override
        public void onResult(int code, String msg) {
            // Result code 207 shows the invalid-order alert
            if (code == 207) {
                // The alert's button is wired to the activity's dialogClickListener, which decides
                // what pressing it does.
                activity.showAlertDialog(activity.getStringSafe(R.string.order_info_invalid), activity.dialogClickListener);
            }
        }
    };
