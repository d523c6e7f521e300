/*
 * Raises the soft keyboard for the activity's nameEditText each time the watched view gains focus;
 * losing focus is ignored.
 */
package com.allebex.fgoods.ui.view;

import android.view.View;

class CPNameFocusListener implements View.OnFocusChangeListener {
    final AtyMyInfoDataChangeCPName activity;

    CPNameFocusListener(AtyMyInfoDataChangeCPName activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.showWindowSoftInput(this.activity.nameEditText);
        }
    }
}
