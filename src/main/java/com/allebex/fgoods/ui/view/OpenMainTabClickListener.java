/*
 * Does the same as GoToMainTabClickListener. The click opens MainActivity on bottom tab 2 with the
 * from-notification flag false, then reports a click with the mall source.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;

class OpenMainTabClickListener implements View.OnClickListener {
    final AtyRecommendGoods activity;

    OpenMainTabClickListener(AtyRecommendGoods activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_arg_bottom_tab_index", 2);
        bundle.putBoolean("intent_arg_isfrom_notification", false);
        this.activity.navigateTo(MainActivity.class, bundle, true);
        EventReporter.reportEvent(this.activity.context, ClickSource.mallSource);
    }
}
