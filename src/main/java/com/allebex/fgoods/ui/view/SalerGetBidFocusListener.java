/*
 * Focus listener that sets the ActivitySalerGetBid window to keep the soft keyboard always visible
 * when a view gains focus. Losing focus leaves the mode unchanged.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;
import android.view.WindowManager;

  class SalerGetBidFocusListener implements View.OnFocusChangeListener {

      final ActivitySalerGetBid activity;

      SalerGetBidFocusListener(ActivitySalerGetBid act){
          activity = act;
      }

        @Override
        public void onFocusChange(View view, boolean b) {
            if (b) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        }
    }
