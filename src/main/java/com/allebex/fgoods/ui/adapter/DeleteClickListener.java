/*
 * Handles the delete entry of the expired-order popup. It closes the dialog, asks the fragment to
 * cancel the requirement whose REQUIREID is in the selected row, then reports an analytics event
 * describing that row. It relies on the owning adapter's selectedPosition, which MoreClickListener
 * sets before the popup is shown.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteClickListener implements View.OnClickListener {
	final ExpiredOrderAdapter owner;

	DeleteClickListener(ExpiredOrderAdapter expiredOrderAdapter) {
		owner = expiredOrderAdapter;
	}

	@Override
	public void onClick(View v) {
		owner.deleteDialog.dismiss();
		// REQUIREID is read from the row at the owner's current selectedPosition when the click
		// happens, not from a value captured when the listener was made.
		owner.fragment.cancelRequirement((String) ((Map<String, String>) owner.dataList
				.get(owner.selectedPosition)).get("REQUIREID"));
		JSONObject jsonObject = new JSONObject();
		try {
			// The report reads the same row after cancelRequirement returns, so that row must
			// still be at selectedPosition in dataList. The value joins series, material and
			// surface with slashes, then detail and delivery with commas, giving "A/B/C,D,E".
			jsonObject
					.put("找货单信息",
							((Map<String, String>) owner.dataList
									.get(owner.selectedPosition)).get("SERIES")
									+ "/"
									+ ((Map<String, String>) owner.dataList
											.get(owner.selectedPosition))
											.get("MATERIAL")
									+ "/"
									+ ((Map<String, String>) owner.dataList
											.get(owner.selectedPosition))
											.get("SURFACE")
									+ ","
									+ ((Map<String, String>) owner.dataList
											.get(owner.selectedPosition))
											.get("DETAIL")
									+ ","
									+ ((Map<String, String>) owner.dataList
											.get(owner.selectedPosition))
											.get("DELIVERY"));
			EventReporter.reportEvent(owner.context, "已失效_删除", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
