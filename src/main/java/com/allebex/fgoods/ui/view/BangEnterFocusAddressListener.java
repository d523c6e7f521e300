/*
 * Key listener that moves focus to the activity's address field when Enter is pressed.
 */
package com.allebex.fgoods.ui.view;

import android.view.KeyEvent;
import android.view.View;

class BangEnterFocusAddressListener implements View.OnKeyListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangEnterFocusAddressListener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The event action is not checked, so both the key-down and key-up events of Enter move
        // focus and are consumed. Other keys return false and keep their normal handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            bangActivity.addressEt.requestFocus();
            return true;
        }
        return false;
    }
}
