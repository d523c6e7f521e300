/*
 * Shows a list of strings in which one index, fixed at construction, is drawn as selected. That
 * row shows a visible check icon and the primary colour, while every other row hides the icon and
 * uses the tab text colour. Rows are inflated fresh on each getView call.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.R;

import java.util.List;

public class CheckableListAdapter extends BaseAdapter {
	Context context;
	List<String> items;
	private LayoutInflater inflater;
	/**
	 * Index of the row drawn as checked. A value outside 0..count-1, such as -1, leaves every row
	 * unchecked. No member changes it after construction, so a different selection needs a new
	 * adapter.
	 */
	private int selectedIndex;

	public CheckableListAdapter(final Context context,
			final List<String> items, int selectedIndex) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The passed-in convertView is overwritten, so every call inflates a new row instead of
		// recycling one.
		convertView = this.inflater.inflate(R.layout.draw_layout_list_item,
				null);

		// The holder is filled on each call and never stored as a tag, so it only groups the two
		// view lookups.
		ViewHolder holder = new ViewHolder();
		holder.label = (TextView) convertView
				.findViewById(R.id.draw_layout_item_text);
		holder.checkIcon = (ImageView) convertView
				.findViewById(R.id.draw_layout_item_check);
		holder.label.setText(items.get(position));
		// With selectedIndex 2, row 2 gets a VISIBLE icon and the primary colour, while rows 0, 1
		// and 3 get GONE and the tab colour.
		if (selectedIndex == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
			holder.label.setTextColor(context.getResources().getColor(
					R.color.primary_color));
		} else {
			holder.checkIcon.setVisibility(View.GONE);
			holder.label.setTextColor(context.getResources().getColor(
					R.color.tabtext_color));
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView label;
		private ImageView checkIcon;
	}
}
