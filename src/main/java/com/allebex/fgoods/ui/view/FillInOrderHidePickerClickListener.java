/*
 * Click handler that closes the right-hand drawer of ActivityFillInOrderInfoGuan, the drawer where
 * material names are picked.
 */
package com.allebex.fgoods.ui.view;

import android.view.Gravity;
import android.view.View;

  class FillInOrderHidePickerClickListener implements View.OnClickListener {

      final ActivityFillInOrderInfoGuan activity;

      FillInOrderHidePickerClickListener(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void onClick(View view) {
            activity.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }
