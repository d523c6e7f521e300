/*
 * Handles taps in the one drawer list that ActivityFillInOrderInfo reuses for three steps. The
 * activity's selectionLevel decides whether a position names a serial, a material or a surface. A
 * serial tap loads that serial's material and surface names, swaps in the material list and
 * advances to Material. A material tap swaps in the surface list and advances to Surface, and a
 * surface tap closes the drawer. The select listeners set selectionLevel before opening the
 * drawer, so that each step indexes the list that is currently shown.
 */
package com.allebex.fgoods.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.adapter.CheckableListAdapter;

class FillInStepItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityFillInOrderInfo activity;

    FillInStepItemClickListener(ActivityFillInOrderInfo act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (activity.selectionLevel) {
            case Serial:
                PrettyLogger.tag("ActivityFillInOrderInfo").logNoThrowable("fooo position=====" + position);
                PrettyLogger.tag("ActivityFillInOrderInfo").logNoThrowable("fooo iSerialIndex======" + activity.serialIndex);
                // Choosing a different serial clears the material and surface choices, because
                // their indexes belong to the old serial's lists. With serialIndex 2, tapping 0
                // resets both indexes to -1 and blanks their hints, while tapping 2 again keeps
                // them.
                if (activity.serialIndex != position) {
                    activity.materialIndex = -1;
                    activity.surfaceIndex = -1;
                    activity.materialHintTv.setText("");
                    activity.surfaceHintTv.setText("");
                }
                // Both lists are reloaded before the adapter is built, so the material adapter
                // below shows the new serial's names.
                activity.loadMaterialNames(position);
                activity.loadSurfaceNames(position);
                activity.chooseMaterialTv.setText("请选择材质");
                activity.serialHintTv.setText(activity.serialNames.get(position));
                activity.serialIndex = position;
                activity.drawerListView.setAdapter(
                        new CheckableListAdapter(activity.context, activity.materialNames,
                                activity.materialIndex));
                // With a cleared choice materialIndex is -1, so no row is checked.
                activity.drawerListView.setSelection(activity.materialIndex);
                activity.selectionLevel = ActivityFillInOrderInfo.SelectionLevel.Material;
                break;
            case Material:
                // A material tap records the choice and moves straight on to surfaces, with the
                // current surface checked.
                activity.chooseMaterialTv.setText("请选择表面");
                activity.materialHintTv.setText(activity.materialNames.get(position));
                activity.materialIndex = position;
                activity.drawerListView.setAdapter(
                        new CheckableListAdapter(activity.context, activity.surfaceNames,
                                activity.surfaceIndex));
                activity.drawerListView.setSelection(activity.surfaceIndex);
                activity.selectionLevel = ActivityFillInOrderInfo.SelectionLevel.Surface;
                break;
            case Surface:
                // Surface is the last step. selectionLevel stays at Surface until a select
                // listener sets it again on the next open.
                activity.drawerLayout.closeDrawer(Gravity.RIGHT);
                activity.surfaceHintTv.setText(activity.surfaceNames.get(position));
                activity.surfaceIndex = position;
                break;
        }
    }
}
