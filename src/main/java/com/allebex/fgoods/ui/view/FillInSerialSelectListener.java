/*
 * Opens the drawer at the first picker step in ActivityFillInOrderInfo and shows the serial names
 * with the current serial checked. It sets selectionLevel to Serial, so
 * FillInStepItemClickListener starts the serial, material and surface sequence from the top.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allebex.fgoods.ui.adapter.CheckableListAdapter;

class FillInSerialSelectListener implements View.OnClickListener {
    final ActivityFillInOrderInfo activity;

    FillInSerialSelectListener(ActivityFillInOrderInfo act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        View focused = activity.getCurrentFocus();
        // The token of the focused view is preferred so that the keyboard is closed for the field
        // that opened it. The clicked view is the fallback when nothing has focus.
        imm.hideSoftInputFromWindow((focused != null ? focused : v).getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        activity.drawerLayout.openDrawer(Gravity.RIGHT);
        activity.chooseMaterialTv.setText("请选择系列");
        activity.drawerListView.setAdapter(new CheckableListAdapter
                (activity.context, activity.serialNames, activity.serialIndex));
        activity.selectionLevel = ActivityFillInOrderInfo.SelectionLevel.Serial;
    }
}
