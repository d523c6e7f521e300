/*
 * Click handler that logs a debug line, selects MainActivity's first bottom tab (index 0) and then
 * reports a named navigation event.
 */
package com.allebex.fgoods.ui.view;

import android.util.Log;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

class HomeTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    HomeTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("======>", "tab_a_view");
        activity.bottomTabLayout.getTabAt(0).select();
        EventReporter.reportEvent(activity, "底部导航_首页");
    }
}
