/*
 * Handles the confirm button of the cancel prompt by asking the fragment to cancel the requirement
 * of the item at the adapter's groupPosition, then reports an analytics event for it. It reads the
 * shared adapter state rather than its own, so groupPosition must already point at the right row
 * when the dialog is confirmed.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.DialogInterface;

import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class CancelFindOrderDialogListener implements DialogInterface.OnClickListener {
    final FindingExpandableAdapter adapter;

    CancelFindOrderDialogListener(FindingExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.fragment.cancelRequirement((String) adapter.items.get(adapter.groupPosition)
                .get("REQUIREID"));
        JSONObject extra = new JSONObject();
        try {
            // The payload joins five item fields with commas; a missing field shows up as the text
            // "null" through string concatenation.
            extra.put(
                    "找货单信息",
                    adapter.items.get(adapter.groupPosition).get("SERIES")
                            + ","
                            + adapter.items.get(adapter.groupPosition)
                            .get("MATERIAL")
                            + ","
                            + adapter.items.get(adapter.groupPosition).get("SURFACE")
                            + ","
                            + adapter.items.get(adapter.groupPosition).get("DETAIL")
                            + ","
                            + adapter.items.get(adapter.groupPosition)
                            .get("DELIVERY"));
            EventReporter.reportEvent(adapter.context, "找货中-确认撤单", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
