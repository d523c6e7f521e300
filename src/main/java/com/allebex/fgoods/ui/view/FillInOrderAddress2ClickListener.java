/*
 * Click handler that copies the text of the activity's second saved-address view into the address
 * input field.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

  class FillInOrderAddress2ClickListener implements View.OnClickListener {

      final ActivityFillInOrderInfoGuan activity;

      FillInOrderAddress2ClickListener(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void onClick(View view) {
            // Replaces whatever the field already holds rather than appending to it.
            activity.addressInfoEd.setText(activity.address2Text.getText().toString());
        }
    }
