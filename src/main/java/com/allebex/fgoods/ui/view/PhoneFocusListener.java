/*
 * When the AtyBangdPhone view it is attached to gains focus, this sets the window's soft input
 * mode so the keyboard is always shown. Losing focus changes nothing.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;
import android.view.WindowManager;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final AtyBangdPhone activity;

    PhoneFocusListener(AtyBangdPhone phone) {
        activity = phone;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            );
        }
    }
}
