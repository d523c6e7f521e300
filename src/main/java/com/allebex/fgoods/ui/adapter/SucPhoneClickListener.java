/*
 * Dials the buyer of one SalerSucListAdapter row. It reads BUSERTEL from the list, flags the
 * fragment to skip its next hide, and logs through the adapter's TAG. It opens the dialer only
 * when context is non-null, then reports an event with the row's info.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.ui.view.fragment.FragmentSaler;

/**
 * 联系买家按钮
 */
class SucPhoneClickListener implements View.OnClickListener {
	final SalerSucListAdapter owner;
	final int position;

	SucPhoneClickListener(SalerSucListAdapter adapter, int i) {
		this.owner = adapter;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		Context context = this.owner.context;
		String phone = this.owner.list.get(position % this.owner.list.size()).get("BUSERTEL");
		((FragmentSaler) this.owner.fragment).setSkipNextHide(true);
		PrettyLogger.tag(this.owner.TAG).logNoThrowable("fooo ", new Object[0]);
		if (context != null) {
			this.owner.dialPhone(phone, this.owner.context);
		}
		EventReporter.reportEvent(owner.context, "抢单成功-联系买家", owner.buildInfoJson(position));
	}

}
