/*
 * Delete action for the expired-row dialog: it closes the dialog, asks the fragment to cancel the
 * row's requirement by REQUIREID, then reports an analytics event for that row.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class ExpiredItemDeleteClickListener implements View.OnClickListener {
    final ExpiredItemAdapter adapter;

    ExpiredItemDeleteClickListener(ExpiredItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // adapter.dialog is not null here because showDeleteDialog created it before attaching
        // this listener.
        adapter.dialog.dismiss();
        // The row comes from selectedPosition, saved by ExpiredItemMoreClickListener, not from a tag on the
        // clicked view.
        adapter.fragment.cancelRequirement(adapter.items.get(adapter.selectedPosition).get("REQUIREID"));
        JSONObject jsonObject = new JSONObject();
        try {
            // The report reads the row again, so it still relies on selectedPosition pointing at
            // that row after cancelRequirement returns.
            jsonObject.put("找货单信息", adapter.items.get(adapter.selectedPosition).get("SERIES") + "/" + adapter.items.get(adapter.selectedPosition).get("MATERIAL") + "/" + adapter.items.get(adapter.selectedPosition).get("SURFACE") + "," + adapter.items.get(adapter.selectedPosition).get("DETAIL") + "," + adapter.items.get(adapter.selectedPosition).get("DELIVERY"));
            EventReporter.reportEvent(adapter.context, "已失效_删除", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
