/*
 * One-shot layout listener for AtySubscribeEdit: the isReady flag limits the surface grid height
 * adjustment to the first of the repeated layout passes.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewTreeObserver;

class SubscribeEditSecondLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtySubscribeEdit edit;

    SubscribeEditSecondLayoutListener(AtySubscribeEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onGlobalLayout() {
        if (!edit.isReady) {
            edit.isReady = true;
            edit.adjustGridHeight(edit.mGvSurface, 1, 1);
        }
    }
}
