/*
 * Handles a pick in the right-drawer material list. It closes the drawer, shows the chosen name in
 * the hint text view and records the chosen position.
 */
package com.allebex.fgoods.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

  class FillInOrderItemClickListener implements AdapterView.OnItemClickListener {

      final ActivityFillInOrderInfoGuan activity;

      FillInOrderItemClickListener(ActivityFillInOrderInfoGuan act){
          activity = act;
      }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            activity.drawerLayout.closeDrawer(Gravity.RIGHT);
            // Position i indexes materialNames directly, so the list view's rows must follow that
            // list's order.
            activity.spinnerMaterialSerialHintTv.setText(activity.materialNames.get(i));
            // FillInOrderPickerClickListener passes this index to CheckableListAdapter the next
            // time the drawer opens.
            activity.materialIndex = i;
        }
    }
