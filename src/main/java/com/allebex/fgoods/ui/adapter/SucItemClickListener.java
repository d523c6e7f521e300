/*
 * Opens the won-order detail screen for one SalerSucListAdapter row, passing the row's CONTRACTID
 * as CRTID. It then reports an event built by buildInfoJson. The screen opens only when the
 * adapter's context is non-null, but the event is reported either way. The adapter's fragment must
 * be a FragmentSaler.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.ActivitySalerSucDetail;
import com.allebex.fgoods.ui.view.fragment.FragmentSaler;

class SucItemClickListener implements View.OnClickListener {
	final SalerSucListAdapter owner;
	final int position;

	SucItemClickListener(SalerSucListAdapter adapter, int i) {
		this.owner = adapter;
		this.position = i;
	}


	@Override
	public void onClick(View view) {
		if (this.owner.context != null) {
			Intent intent = new Intent();
			intent.setClass(this.owner.context, ActivitySalerSucDetail.class);
			Bundle bundle = new Bundle();
			bundle.putString("CRTID", this.owner.list.get(position % this.owner.list.size()).get("CONTRACTID"));
			intent.putExtras(bundle);
			((FragmentSaler) this.owner.fragment).setSkipNextHide(true);
			this.owner.fragment.startActivity(intent);
		}
		EventReporter.reportEvent(owner.context, "抢单成功-查看详情", owner.buildInfoJson(position));
	}
}
