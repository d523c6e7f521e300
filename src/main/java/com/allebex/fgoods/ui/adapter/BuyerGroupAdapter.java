/*
 * Binds a list of string maps to rows inflated from the buyer group layout, one row per map. Each
 * row shows the series, material and surface joined by slashes, the detail text and an offer-count
 * label. Each getView call inflates a new row and fills it from the map at that position, without
 * reusing convertView.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.third.logging.PrettyLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuyerGroupAdapter extends BaseAdapter {
	private String tag = "fooo";

	private Context context;
	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();

	/**
	 * The caller's list object is kept, not copied, so the empty list made at the field is
	 * replaced and later changes to the caller's list show after notifyDataSetChanged.
	 */
	public BuyerGroupAdapter(Context context, List<Map<String, String>> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View title = LinearLayout
				.inflate(context, R.layout.buyer_group_view, null);
		TextView xiLieText = (TextView) title.findViewById(R.id.xiLieText);
		TextView contentText = (TextView) title
				.findViewById(R.id.content_text);
		TextView addressText = (TextView) title
				.findViewById(R.id.address_text);
		TextView yiBaoJiaNum = (TextView) title
				.findViewById(R.id.yiBaoJiaNum);

		// Absent keys print as "null" in the joined text: SERIES "A", no MATERIAL and SURFACE "B"
		// give "A/null/B".
		xiLieText.setText(items.get(position).get("SERIES") + "/"
				+ items.get(position).get("MATERIAL") + "/"
				+ items.get(position).get("SURFACE"));
		PrettyLogger.tag(tag).logNoThrowable(
				"fooo DETAIL========"
						+ items.get(position).get("DETAIL"), new Object[0]);
		contentText.setText(items.get(position).get("DETAIL"));
		// OFFERCOUNT must be present, since toString on a missing value throws
		// NullPointerException. Only the exact text "0" selects the no-offer label; any other
		// value, such as "3", is shown followed by a suffix.
		if (items.get(position).get("OFFERCOUNT").toString().equals("0")) {
			yiBaoJiaNum.setText("暂无报价");
		} else {
			yiBaoJiaNum.setText(items.get(position).get("OFFERCOUNT")
					+ "家已报价");
		}

		return title;

	}
}
