/*
 * When the phone input gains focus, sets the owner's window to keep the soft keyboard always
 * visible; losing focus does not undo that mode.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;
import android.view.WindowManager;

class RegisterPhoneFocusListener implements View.OnFocusChangeListener {

    final RegisterInputPhoneAty owner;

    RegisterPhoneFocusListener(RegisterInputPhoneAty registerInputPhoneAty) {
        owner = registerInputPhoneAty;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b)
            owner.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
