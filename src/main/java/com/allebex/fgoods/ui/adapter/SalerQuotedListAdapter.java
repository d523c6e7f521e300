/*
 * Binds the seller's active quotes, one string map per row, and opens the detail and change-price
 * screens for a chosen row. getView tags three views with the row position and points them all at
 * one shared listener, which calls back into openQuotedDetail or openChangePrice. Both open
 * methods wrap the row map in a MapHolder, start the screen from the fragment, and flag it to skip
 * its next hide. They therefore need the four-argument constructor with a FragmentSaler.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.adapter.DataListAdapter;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.ui.view.ActivitySalerChangePrice;
import com.allebex.fgoods.ui.view.AtySalerQuotedDetail;
import com.allebex.fgoods.ui.view.fragment.FragmentSaler;

import java.util.ArrayList;
import java.util.Map;

/**
 * 商家抢单页(抢单中列表)适配器
 */

public class SalerQuotedListAdapter extends DataListAdapter<Map<String, String>> {

	private LayoutInflater inflater;

	private AtyBase activity;
	private Fragment fragment;

	/**
	 * A single listener serves every row and view; it learns the row only from the tag set in
	 * getView.
	 */
	private View.OnClickListener clickListener = new QuotedItemClickListener(this);

	/**
	 * @param context context
	 * @param items   最开始要更新的数据对象
	 */
	public SalerQuotedListAdapter(Context context, ArrayList<Map<String, String>> items, AtyBase activity) {
		super(context, items);
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	public SalerQuotedListAdapter(Context context, ArrayList<Map<String, String>> items, AtyBase activity, Fragment fragment) {
		super(context, items);
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.fragment = fragment;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QuotedViewHolder holder;

		if (convertView == null) {

			convertView = this.inflater.inflate(
					R.layout.list_saler_quoted_item, parent, false);

			holder = new QuotedViewHolder();

			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.saler_quoted_list_item_click_ly);
			holder.modelText = (TextView) convertView
					.findViewById(R.id.saler_quoted_list_item_model_tv);
			holder.detailText = (TextView) convertView
					.findViewById(R.id.saler_quoted_list_item_detail_tv);
			holder.changePriceButton = (Button) convertView
					.findViewById(R.id.change_price_btn);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.saler_quoted_list_item_quoted_price_tv);

			convertView.setTag(holder);

		} else {
			holder = (QuotedViewHolder) convertView.getTag();
		}


		// A missing SERIES, MATERIAL or SURFACE shows as the text null, because string
		// concatenation converts null values that way.
		holder.modelText.setText(items.get(position).get("SERIES") + "/" + items.get(position).get("MATERIAL")+"/"+items.get(position).get("SURFACE"));
		holder.detailText.setText(items.get(position).get("DETAIL").replaceAll("\n", " "));
		holder.priceText.setText(items.get(position).get("PRICE"));


		holder.layout.setOnClickListener(clickListener);
		// The tag is reset on each bind because a recycled row may now show a different position;
		// the listener parses it back with Integer.valueOf.
		holder.layout.setTag(position);

		holder.detailText.setOnClickListener(clickListener);
		holder.detailText.setTag(position);

		holder.changePriceButton.setOnClickListener(clickListener);
		holder.changePriceButton.setTag(position);

		return convertView;
	}

	/**
	 * Passes the whole row map to the change-price screen under intent_arg_bean_map and expects
	 * the result with request code 22.
	 */
	void openChangePrice(int position){
		MapHolder serializableMap = new MapHolder();
		serializableMap.setEntries(items.get(position));
		Bundle bundle = new Bundle();
		bundle.putSerializable("intent_arg_bean_map", serializableMap);
		Intent intent = new Intent();
		intent.setClass(activity, ActivitySalerChangePrice.class);
		intent.putExtras(bundle);
		((FragmentSaler) this.fragment).setSkipNextHide(true);
		// The fragment receives the result. The cast above requires that fragment to be a
		// FragmentSaler, or a ClassCastException is thrown.
		this.fragment.startActivityForResult(intent, 22);
	}

	/**
	 * Uses the same packaging as openChangePrice, but opens the quoted detail screen with request
	 * code 13.
	 */
	final void openQuotedDetail(int position) {
		MapHolder serializableMap = new MapHolder();
		serializableMap.setEntries(items.get(position));
		Bundle bundle = new Bundle();
		bundle.putSerializable("intent_arg_bean_map", serializableMap);
		Intent intent = new Intent();
		intent.setClass(activity,
				AtySalerQuotedDetail.class);
		intent.putExtras(bundle);
		((FragmentSaler) this.fragment).setSkipNextHide(true);
		this.fragment.startActivityForResult(intent, 13);
	}

	private class QuotedViewHolder {
		private LinearLayout layout;
		private TextView modelText;
		private TextView detailText;
		private TextView priceText;
		private Button changePriceButton;
	}

}
