/*
 * Dialog button listener that finishes ActivitySalerBiddingDeatil whichever button was pressed,
 * since which is not checked.
 */
package com.allebex.fgoods.ui.view;

import android.content.DialogInterface;

 class SalerBiddingDetailExitListener implements DialogInterface.OnClickListener {

     final ActivitySalerBiddingDeatil activity;

     SalerBiddingDetailExitListener(ActivitySalerBiddingDeatil act){
         activity = act;
     }

      @Override
      public void onClick(DialogInterface dialog, int which) {
          activity.finish();
      }
  }
