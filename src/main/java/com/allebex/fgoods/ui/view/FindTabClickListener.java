/*
 * Click handler that switches MainActivity's bottom tab bar to the second tab (index 1), reports a
 * named navigation event and then logs a debug line.
 */
package com.allebex.fgoods.ui.view;

import android.util.Log;
import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

class FindTabClickListener implements View.OnClickListener {
    final MainActivity activity;

    FindTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bottomTabLayout.getTabAt(1).select();
        EventReporter.reportEvent(activity, "底部导航_找货");
        Log.d("======>", "tab_b_view");
    }
}
