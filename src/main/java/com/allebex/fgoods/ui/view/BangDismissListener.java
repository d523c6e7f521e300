/*
 * Click handler that closes the right-side drawer of ActivityFillInOrderInfoBang and leaves the
 * current material choice unchanged.
 */
package com.allebex.fgoods.ui.view;

import android.view.Gravity;
import android.view.View;

class BangDismissListener implements View.OnClickListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangDismissListener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public void onClick(View v) {
        bangActivity.drawerLayout.closeDrawer(Gravity.RIGHT);
    }
}
