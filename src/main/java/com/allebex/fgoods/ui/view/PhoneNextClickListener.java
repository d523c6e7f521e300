/*
 * On next, reports an analytics event with the entered phone number and the current click source,
 * then asks the owner to submit the number.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.analytics.source.ClickSource;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneNextClickListener implements View.OnClickListener {

    final RegisterInputPhoneAty owner;

    PhoneNextClickListener(RegisterInputPhoneAty registerInputPhoneAty) {
        owner = registerInputPhoneAty;
    }

    @Override
    public void onClick(View view) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("手机号码", owner.phoneInput.getText().toString());
            jsonObject.put("点击来源", ClickSource.source);
            EventReporter.reportEvent(owner.getApplicationContext(), "注册_输入电话号码",
                    jsonObject);
        } catch (JSONException e) {
            // A JSON error only skips the report; submitPhoneNumber below runs in every case, so
            // reporting never blocks registration.
            e.printStackTrace();
        }
        owner.submitPhoneNumber();
    }
}
