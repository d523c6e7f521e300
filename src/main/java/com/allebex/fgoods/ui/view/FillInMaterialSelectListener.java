/*
 * Opens the drawer directly at the material step of the serial, material and surface picker in
 * ActivityFillInOrderInfo. It hides the keyboard, fills the shared drawer list with material names
 * and marks the current material as checked. It sets selectionLevel so that
 * FillInStepItemClickListener treats the next tap as a material choice.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.allebex.fgoods.ui.adapter.CheckableListAdapter;

class FillInMaterialSelectListener implements View.OnClickListener {
    final ActivityFillInOrderInfo activity;

    FillInMaterialSelectListener(ActivityFillInOrderInfo act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        activity.drawerLayout.openDrawer(Gravity.RIGHT);
        activity.chooseMaterialTv.setText("请选择材质");
        // The names are reloaded for the current serial only when a material is already chosen.
        // With -1 the list keeps whatever an earlier serial pick loaded.
        if (activity.materialIndex != -1) {
            activity.loadMaterialNames(activity.serialIndex);
        }
        activity.drawerListView.setAdapter(
                new CheckableListAdapter(activity.context, activity.materialNames,
                        activity.materialIndex));
        activity.selectionLevel = ActivityFillInOrderInfo.SelectionLevel.Material;
        // The list scrolls to the checked material so it is visible when the drawer opens.
        activity.drawerListView.setSelection(activity.materialIndex);
    }
}
