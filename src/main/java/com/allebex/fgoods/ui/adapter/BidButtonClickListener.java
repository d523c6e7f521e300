/*
 * Opens the seller bid screen for the order bound to a clicked view, but only when the owning
 * activity reports a logged-in state. The view's tag must be a Map of order fields, which is put
 * into a MapHolder and passed on as a serializable extra.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.ui.view.ActivitySalerGetBid;

import java.util.Map;

class BidButtonClickListener implements View.OnClickListener {
    final OrderInfoAdapter owner;

    BidButtonClickListener(OrderInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When checkLoginState returns false the click does nothing at all.
        if (owner.activity.checkLoginState()) {
            MapHolder order = new MapHolder();
            order.setEntries((Map<String, String>) v.getTag());
            Bundle bundle = new Bundle();
            bundle.putSerializable(ActivitySalerGetBid.EXTRA_BEAN_MAP, order);
            Intent intent = new Intent();
            intent.setClass(owner.context, ActivitySalerGetBid.class);
            intent.putExtras(bundle);
            // The result comes back under request code 7.
            owner.activity.startActivityForResult(intent, 7);
        }
    }
}
