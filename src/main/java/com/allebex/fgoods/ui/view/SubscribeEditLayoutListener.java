/*
 * One-shot layout listener for AtySubscribeEdit. onGlobalLayout fires on every layout pass, so the
 * activity's isDirty flag limits the material grid height adjustment to the first pass.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewTreeObserver;

class SubscribeEditLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtySubscribeEdit edit;

    SubscribeEditLayoutListener(AtySubscribeEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onGlobalLayout() {
        if (!edit.isDirty) {
            edit.isDirty = true;
            edit.adjustGridHeight(edit.mGvMaterial, 1, 1);
        }
    }
}
