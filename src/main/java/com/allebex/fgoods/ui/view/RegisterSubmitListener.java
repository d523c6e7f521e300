/*
 * Submit handler for RegisterAuthenticationAty. It first reports an analytics event with the typed
 * company name, the referee phone and the current click source, then runs validation and upload.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterAuthenticationAty register;

    RegisterSubmitListener(RegisterAuthenticationAty register) {
        this.register = register;
    }

    @Override
    public void onClick(View view) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("公司名", register.companyNameEt.getText().toString());
            jsonObject.put("推荐人", register.refereePhoneEt.getText().toString());
            jsonObject.put("点击来源", ClickSource.source);
            EventReporter.reportEvent(register.getApplicationContext(), "注册-完成认证", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the report, so the event is sent even when validation later rejects the
        // input.
        register.validateAndUpload();
    }
}
