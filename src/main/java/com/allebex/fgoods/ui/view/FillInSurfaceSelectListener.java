/*
 * Opens the drawer directly at the surface step in ActivityFillInOrderInfo. It hides the keyboard,
 * shows the surface names with the current surface checked, and sets selectionLevel so that the
 * next tap is handled as a surface choice by FillInStepItemClickListener.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allebex.fgoods.ui.adapter.CheckableListAdapter;

class FillInSurfaceSelectListener implements View.OnClickListener {

    final ActivityFillInOrderInfo activity;

    FillInSurfaceSelectListener(ActivityFillInOrderInfo act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        activity.drawerLayout.openDrawer(Gravity.RIGHT);
        activity.chooseMaterialTv.setText("请选择表面");
        // Surface names are reloaded for the current serial only when a surface is already chosen.
        // Otherwise the list that the last serial pick loaded is reused as it is.
        if (activity.surfaceIndex != -1) {
            activity.loadSurfaceNames(activity.serialIndex);
        }
        activity.drawerListView.setAdapter(
                new CheckableListAdapter(activity.context, activity.surfaceNames,
                        activity.surfaceIndex));
        activity.selectionLevel = ActivityFillInOrderInfo.SelectionLevel.Surface;
        // The list scrolls to the checked surface so that the current choice is visible when the
        // drawer opens.
        activity.drawerListView.setSelection(activity.surfaceIndex);
    }
}
