/*
 * When the field gains focus, sets the owner's window to keep the soft keyboard always visible;
 * losing focus leaves that mode unchanged.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;
import android.view.WindowManager;

class CodeFocusListener implements View.OnFocusChangeListener {

    final RegisterInputCodeAty owner;

    CodeFocusListener(RegisterInputCodeAty registerInputCodeAty) {
        owner = registerInputCodeAty;
    }


    @Override
    public void onFocusChange(View view, boolean b) {
        if (b)
            owner.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
