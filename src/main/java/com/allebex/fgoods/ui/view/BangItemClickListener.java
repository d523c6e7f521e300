/*
 * Item click handler for the material list in the drawer of ActivityFillInOrderInfoBang.
 */
package com.allebex.fgoods.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class BangItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangItemClickListener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        bangActivity.drawerLayout.closeDrawer(Gravity.RIGHT);
        // The position indexes materialNames. It is stored in materialIndex so that
        // BangOpenListClickListener marks this item as checked when the drawer is opened again.
        bangActivity.serialHintTv.setText(bangActivity.materialNames.get(position));
        bangActivity.materialIndex = position;
    }
}
