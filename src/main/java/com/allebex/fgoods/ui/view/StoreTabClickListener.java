/*
 * Click handler that selects MainActivity's third bottom tab (index 2), reports a named navigation
 * event and then logs a debug line.
 */
package com.allebex.fgoods.ui.view;

import android.util.Log;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

class StoreTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    StoreTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomTabLayout.getTabAt(2).select();
        EventReporter.reportEvent(activity, "底部导航_商城");
        Log.d("======>", "tab_store_view");
    }
}
