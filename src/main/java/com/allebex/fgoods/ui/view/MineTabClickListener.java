/*
 * Click handler that selects MainActivity's fourth bottom tab (index 3), reports a navigation
 * event and logs a debug line.
 */
package com.allebex.fgoods.ui.view;

import android.util.Log;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

class MineTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    MineTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // TabLayout.getTabAt returns null past the last tab, so this needs at least four tabs.
        activity.bottomTabLayout.getTabAt(3).select();
        EventReporter.reportEvent(activity, "底部导航_我");
        Log.d("======>", "tab_d_view");
    }
}
