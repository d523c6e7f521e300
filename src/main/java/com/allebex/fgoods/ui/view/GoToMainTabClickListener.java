/*
 * On click, opens MainActivity with bottom tab index 2 and the from-notification flag cleared,
 * passing true as navigateTo's third argument. It then reports a click event with the mall source.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;

class GoToMainTabClickListener implements View.OnClickListener {
    final AtyRecommendGoods activity;

    GoToMainTabClickListener(AtyRecommendGoods activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_arg_bottom_tab_index", 2);
        bundle.putBoolean("intent_arg_isfrom_notification", false);
        this.activity.navigateTo(MainActivity.class, bundle, true);
        // The event is reported after navigation has been requested.
        EventReporter.reportEvent(this.activity.context, ClickSource.mallSource);
    }
}
