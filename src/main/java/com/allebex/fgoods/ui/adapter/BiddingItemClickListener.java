/*
 * Handles a tap on a whole BiddingListAdapter row. It opens the same detail screen as the bid
 * button, with the row's REQUIREID and request code 21, then reports a plain event with no extra
 * data.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.ActivitySalerBiddingDeatil;

/**
 * 卖家竞标项的点击
 */
class BiddingItemClickListener implements View.OnClickListener {
	final BiddingListAdapter owner;
	final int position;

	BiddingItemClickListener(BiddingListAdapter adapter, int i) {
		this.owner = adapter;
		this.position = i;
	}


	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner.context, ActivitySalerBiddingDeatil.class);
		intent.putExtra("REQUIREID", (this.owner.list.get(this.position % this.owner.list.size()).get("REQUIREID")));


		this.owner.fragment.startActivityForResult(intent, 21);
		EventReporter.reportEvent(owner.context, "卖家_我来抢_listitem详情");
	}
}
