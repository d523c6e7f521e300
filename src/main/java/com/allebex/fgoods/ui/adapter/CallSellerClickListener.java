/*
 * Handles clicks on a seller's quote row. It opens the phone dialer prefilled with the seller's
 * number, then reports an analytics event with the company, contact, phone, price and note. The
 * record is read from the shared child list by the index captured at creation, so that list must
 * still hold the index when the click arrives.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.allebex.fgoods.bean.ItemRecord;
import com.allebex.fgoods.common.utils.EventReporter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CallSellerClickListener implements View.OnClickListener {
	final FindingExpandableAdapter owner;
	final List items;
	final int position;

	CallSellerClickListener(FindingExpandableAdapter findingAdapter,
			List childList, int childPosition) {
		owner = findingAdapter;
		items = childList;
		position = childPosition;
	}

	@Override
	public void onClick(View v) {
		Context context = owner.context;
		// Nothing happens when the owning adapter has no context.
		if (context != null) {

			String phoneNu = ((ItemRecord) items.get(position)).getUserTel();
			// ACTION_DIAL only opens the dialer with the number filled in. The user still places
			// the call, so no call permission is involved.
			Intent Intent1 = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + (phoneNu));
			Intent1.setData(data);

			context.startActivity(Intent1);
			// The event is built after the dialer is started, so a JSONException only skips the
			// report, not the dial.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("卖家信息", ((ItemRecord) items.get(position)).getCompany()+","+((ItemRecord) items.get(position)).getContact()+","+((ItemRecord) items.get(position)).getUserTel());
				jsonObject.put("报价信息", "¥"
						+ ((ItemRecord) items.get(position)).getPrice() + ","
						+ ((ItemRecord) items.get(position)).getNote());
				EventReporter.reportEvent(owner.context, "找货中-联系卖家",
						jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
