/*
 * On each global layout of AtySubRegister, sizes materialGrid through setGridHeight with arguments
 * 1 and 1, but only the first time. hasPendingChanges flips to true and blocks later passes.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewTreeObserver;

class MaterialGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtySubRegister activity;

    MaterialGridLayoutListener(AtySubRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (!this.activity.hasPendingChanges) {
            this.activity.hasPendingChanges = true;
            this.activity.setGridHeight(this.activity.materialGrid, 1, 1);
        }

    }
}
