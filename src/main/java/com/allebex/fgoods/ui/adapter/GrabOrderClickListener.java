/*
 * Handles a tap on a row's grab-order button. It asks the owning FragmentSaler to skip its next
 * hide and dials the row's "BUSERTEL" number when a context exists. It then reports a "抢单成功-联系买家"
 * event with the row's info JSON.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.fragment.FragmentSaler;

class GrabOrderClickListener implements View.OnClickListener {
    final SalerSucListAdapter adapter;
    final int position;

    GrabOrderClickListener(SalerSucListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((FragmentSaler)adapter.fragment).setSkipNextHide(true);
        Context context = adapter.context;
        // The position wraps by list size, so position 7 in a 5-row list reads row 2. An empty
        // list makes the modulo throw ArithmeticException.
        String phoneNumber = adapter.list.get(position%adapter.list.size()).get("BUSERTEL");
        if (context != null) adapter.dialPhone(phoneNumber,adapter.context);
        adapter.buildInfoJson(position);
        EventReporter.reportEvent(adapter.context, "抢单成功-联系买家",
                adapter.buildInfoJson(position));
    }
}
