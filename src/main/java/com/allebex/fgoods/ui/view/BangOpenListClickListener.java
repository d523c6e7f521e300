/*
 * Click handler that opens the material drawer of ActivityFillInOrderInfoBang.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allebex.fgoods.ui.adapter.CheckableListAdapter;

class BangOpenListClickListener implements View.OnClickListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangOpenListClickListener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) bangActivity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The keyboard is hidden with the clicked view's window token, so that the drawer is not
        // covered.
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        bangActivity.drawerLayout.openDrawer(Gravity.RIGHT);
        // A new adapter is built each time the drawer opens, from the current materialNames with
        // materialIndex as the checked row. Changes to the list or the choice therefore show on
        // the next open.
        bangActivity.drawerListView.setAdapter(new CheckableListAdapter(bangActivity.context, bangActivity.materialNames, bangActivity.materialIndex));
    }
}
