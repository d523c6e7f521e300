/*
 * Saves the notification-sound toggle in AlertPrefs, then reports a settings event; unlike the
 * shake switch, the event carries no on/off property.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.prefs.AlertPrefs;
import com.allebex.fgoods.common.utils.EventReporter;
import com.zcw.togglebutton.ToggleButton;

class SoundSwitchListener implements ToggleButton.OnToggleChanged {
    final AtySetting activity;

    SoundSwitchListener(AtySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        AlertPrefs.setSoundEnabled(this.activity, on);
        EventReporter.reportEvent(this.activity.activityContext, "设置_通知声音开关");
    }
}
