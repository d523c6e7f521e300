/*
 * Click handler that copies the text of the activity's third saved-address view into the address
 * input field.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

  class FillInOrderAddress3ClickListener implements View.OnClickListener {

      final ActivityFillInOrderInfoGuan activity;

      FillInOrderAddress3ClickListener(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void onClick(View view) {
            // Replaces whatever the field already holds rather than appending to it.
            activity.addressInfoEd.setText(activity.address3Text.getText().toString());
        }
    }
