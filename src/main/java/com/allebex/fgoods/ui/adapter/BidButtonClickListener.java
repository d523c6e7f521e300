package com.allebex.fgoods.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.ui.view.ActivitySalerGetBid;

class BidButtonClickListener implements View.OnClickListener {
    final OrderInfoAdapter owner;

    BidButtonClickListener(OrderInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Nothing starts unless checkLogin returns true.
        if (owner.activity.checkLoginState()) {
            v.getTag().toString();
            Intent intent = new Intent();
            intent.setClass(owner.context, ActivitySalerGetBid.class);
            intent.putExtras(new Bundle());
            // The result comes back under request code 7, with an empty Bundle of extras.
            owner.activity.startActivityForResult(intent, 7);
        }
    }
}
