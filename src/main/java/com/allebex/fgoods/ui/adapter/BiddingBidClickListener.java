/*
 * Handles a tap on the bid button of one BiddingListAdapter row. It opens the bid detail screen
 * from the adapter's fragment and passes the row's REQUIREID. It then reports an analytics event
 * that carries the row's order summary and start time. Row data is read from the adapter's shared
 * list at click time, so that list must be non-empty when the click happens.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.ActivitySalerBiddingDeatil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卖家竞标的出价的点击事件
 */
class BiddingBidClickListener implements View.OnClickListener {
	final BiddingListAdapter owner;
	final int position;

	BiddingBidClickListener(BiddingListAdapter adapter, int i) {
		this.owner = adapter;
		this.position = i;
	}


	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.context, ActivitySalerBiddingDeatil.class);
		intent.putExtra("REQUIREID", (this.owner.list.get(this.position % this.owner.list.size()).get("REQUIREID")));


		// The screen is started from the fragment rather than the activity, so the result for
		// request code 21 is delivered to that fragment's onActivityResult.
		this.owner.fragment.startActivityForResult(intent, 21);
		JSONObject object1=new JSONObject();

		try {
			// Like the intent above, these reads wrap position with modulo of list.size().
			// Missing keys appear as "null" in the text.
			object1.put("找货单信息",owner.list.get(position % owner.list.size()).get("SERIES")+"/"+owner.list.get(position % owner.list.size()).get("MATERIAL")+"/"+owner.list.get(position % owner.list.size()).get("SURFACE")+","+owner.list.get(position % owner.list.size()).get("DETAIL")+","+owner.list.get(position % owner.list.size()).get("DELIVERY"));
			object1.put("找货发布时间",owner.list.get(position % owner.list.size()).get("STARTTIME"));
			EventReporter.reportEvent(owner.context, "我来抢-点击报价",object1);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
