/*
 * Switches from registration to login: records the register page as click source, passes the
 * owner's goBack flag as intent_arg_not_goto_browse, then opens ActivityLogin and finishes the
 * registration screen.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.analytics.source.ClickSource;

class PhoneLoginClickListener implements View.OnClickListener {
    final RegisterInputPhoneAty owner;

    PhoneLoginClickListener(RegisterInputPhoneAty registerInputPhoneAty) {
        owner = registerInputPhoneAty;
    }

    @Override
    public void onClick(View view) {
        ClickSource.source = "注册页";
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_arg_not_goto_browse", owner.goBack);
        owner.navigateTo(ActivityLogin.class, bundle, false);
        owner.finish();
    }
}
