/*
 * A Runnable that asks the activity's input method service to force the soft keyboard up for the
 * given view.
 */
package com.allebex.fgoods.common.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class AtyBaseShowKeyboardTask implements Runnable {
    final AtyBase activity;
    final View view;

    AtyBaseShowKeyboardTask(AtyBase activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        // toggleSoftInput flips the keyboard's current state, so its effect depends on whether the
        // showSoftInput call just before it already opened the keyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);

    }
}
