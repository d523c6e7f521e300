/*
 * Key listener that moves focus to the activity's other-info field when Enter is pressed.
 */
package com.allebex.fgoods.ui.view;

import android.view.KeyEvent;
import android.view.View;

class BangEnterFocusOtherInfoListener implements View.OnKeyListener {
    final ActivityFillInOrderInfoBang bangActivity;

    BangEnterFocusOtherInfoListener(ActivityFillInOrderInfoBang act) {
        bangActivity = act;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so both down and up events of Enter are consumed. Any other
        // key returns false and is handled normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            bangActivity.otherInfoEt.requestFocus();
            return true;
        }
        return false;
    }
}
