/*
 * Binds rows of the seller's lost or unawarded bids, one string map per row, using the items list
 * held by DataListAdapter. getView inflates a row or reuses one through a view holder. It shows
 * material, detail and the seller's own price, then chooses the second price line from REQSTATE.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.adapter.DataListAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * 抢单失败适配器
 */
public class SalerFailedListAdapter extends DataListAdapter<Map<String,String>> {

	private LayoutInflater inflater;

	private AtyBase activity;
	private Fragment fragment;

	/**
	 *
	 * @param context context
	 * @param items 最开始要更新的数据对象
	 */
	public SalerFailedListAdapter(Context context , ArrayList<Map<String,String>> items, AtyBase activity){
		super(context, items);
		this.activity = activity;
		this.inflater =  LayoutInflater.from(context);
	}

	public SalerFailedListAdapter(Context context , ArrayList<Map<String,String>> items, AtyBase activity, Fragment fragment){
		super(context, items);
		this.activity = activity;
		this.inflater =  LayoutInflater.from(context);
		this.fragment=fragment;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FailedViewHolder holder;

		if (convertView == null) {

			// Inflating against parent with attachToRoot set to false lets the item root's layout
			// params apply without adding the row to the list yet.
			convertView = this.inflater.inflate(
					R.layout.list_saler_failed_item, parent, false);

			holder = new FailedViewHolder();

			holder.modelText = (TextView) convertView
					.findViewById(R.id.sf_list_model_tv);
			holder.detailText = (TextView) convertView
					.findViewById(R.id.sf_list_detail_tv);
			holder.myPriceText = (TextView) convertView
					.findViewById(R.id.sf_list_myprice_tv);
			holder.gotPriceText = (TextView) convertView
					.findViewById(R.id.sf_list_gotprice_tv);
			holder.gotPriceTipText = (TextView) convertView
					.findViewById(R.id.sf_list_gotprice_tip_tv);

			convertView.setTag(holder);

		} else {
			holder = (FailedViewHolder) convertView.getTag();
		}

		Map<String,String> itemData = items.get(position);
		// Shows only MATERIAL and SURFACE joined by a slash; for example, MATERIAL "A" and SURFACE
		// "B" show as "A/B".
		holder.modelText.setText(itemData.get("MATERIAL")+"/"+items.get(position).get("SURFACE"));
		holder.detailText.setText(itemData.get("DETAIL").replaceAll("\n", " "));
		holder.myPriceText.setText(itemData.get("PRICE"));

		// REQSTATE "C" shows the winning DEALPRICE, and any other value shows the no-winner label
		// and hides the price. REQSTATE must be present, because equals is called on it.
		if(itemData.get("REQSTATE").equals("C")){
			//竞标失败,显示中标报价
			holder.gotPriceTipText.setText("中标报价");
			holder.gotPriceText.setText(itemData.get("DEALPRICE"));
			holder.gotPriceText.setVisibility(View.VISIBLE);
		}else{
			//流单
			holder.gotPriceTipText.setText("无中标商家");
			// INVISIBLE keeps the price's space, so the row layout does not shift between the two
			// cases. On a recycled row the previous price text stays set but hidden.
			holder.gotPriceText.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}




	private class FailedViewHolder {
		private TextView modelText;
		private TextView detailText;
		private TextView myPriceText;
		private TextView gotPriceText;
		private TextView gotPriceTipText;
	}

}
