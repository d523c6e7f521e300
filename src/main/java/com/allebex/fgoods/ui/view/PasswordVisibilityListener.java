/*
 * Toggles whether the AtyBangdPhoneNext password field shows its text, based on the eye checkbox
 * state at click time.
 */
package com.allebex.fgoods.ui.view;

import android.text.InputType;
import android.view.View;

class PasswordVisibilityListener implements View.OnClickListener {
    final AtyBangdPhoneNext activity;

    PasswordVisibilityListener(AtyBangdPhoneNext next) {
        activity = next;
    }

    @Override
    public void onClick(View v) {
        if (activity.eyeCheck.isChecked()) {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // In both branches, the cursor is placed after the last character once the input type
            // changes.
            activity.passwordInput.setSelection(activity.passwordInput.getText()
                    .toString().length());
        } else {
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordInput.setSelection(activity.passwordInput.getText()
                    .toString().length());
        }
    }
}
