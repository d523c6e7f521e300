/*
 * Saves the shake-feedback toggle in AlertPrefs and reports an analytics event whose single
 * property records the new switch state as on or off.
 */
package com.allebex.fgoods.ui.view;

import com.allebex.fgoods.common.prefs.AlertPrefs;
import com.allebex.fgoods.common.utils.EventReporter;
import com.zcw.togglebutton.ToggleButton;

import org.json.JSONException;
import org.json.JSONObject;

class ShakeFeedbackSwitchListener implements ToggleButton.OnToggleChanged {
    final AtySetting activity;

    ShakeFeedbackSwitchListener(AtySetting activity) {
        this.activity = activity;
    }

    @Override
    public void onToggle(boolean on) {
        // The preference is written before the event is built, so a JSON error only drops the
        // event, not the setting.
        AlertPrefs.setShakeEnabled(this.activity, on);
        JSONObject properties = new JSONObject();

        try {
            if (on) {
                properties.put("开关状态", "开");
            } else {
                properties.put("开关状态", "关");
            }

            EventReporter.reportEvent(this.activity.activityContext, "设置-摇一摇反馈", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
