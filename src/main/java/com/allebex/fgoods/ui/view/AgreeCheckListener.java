/*
 * Mirrors the agreement checkbox into the owner's agreed flag, so the flag always holds the box's
 * most recent checked state.
 */
package com.allebex.fgoods.ui.view;

import android.widget.CompoundButton;

class AgreeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterInputCodeAty owner;

    AgreeCheckListener(RegisterInputCodeAty registerInputCodeAty) {
        owner = registerInputCodeAty;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        owner.agreed = b;
    }
}
