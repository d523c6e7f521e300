/*
 * Saves the vibration toggle in AlertPrefs, then reports a settings event; the event does not
 * record whether the switch is now on or off.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.prefs.AlertPrefs;
import com.allebex.fgoods.common.utils.EventReporter;
import com.zcw.togglebutton.ToggleButton;

class VibrateSwitchListener implements ToggleButton.OnToggleChanged {
    final AtySetting activity;

    VibrateSwitchListener(AtySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        AlertPrefs.setVibrateEnabled(this.activity, on);
        EventReporter.reportEvent(this.activity.activityContext, "设置_震动开关");
    }
}
