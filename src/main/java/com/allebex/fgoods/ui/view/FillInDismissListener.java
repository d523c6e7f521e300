/*
 * Click handler that closes the right-side drawer of ActivityFillInOrderInfo and keeps all
 * selections.
 */
package com.allebex.fgoods.ui.view;

import android.view.Gravity;
import android.view.View;

class FillInDismissListener implements View.OnClickListener {
    final ActivityFillInOrderInfo activity;

    FillInDismissListener(ActivityFillInOrderInfo act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.closeDrawer(Gravity.RIGHT);
    }
}
