/*
 * Dialog button listener that finishes ActivitySalerGetBid whichever button was pressed.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

  class  SalerGetBidExitListener implements DialogInterface.OnClickListener {

      final ActivitySalerGetBid activity;

      SalerGetBidExitListener(ActivitySalerGetBid act){
          activity = act;
      }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.finish();
        }
    }
