/*
 * One-shot layout listener for AtySubRegister: the hasLoaded flag limits setGridHeight on the
 * surface grid to the first of the repeated layout passes.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewTreeObserver;

class SurfaceGridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtySubRegister register;

    SurfaceGridLayoutListener(AtySubRegister register) {
        this.register = register;
    }

    @Override
    public void onGlobalLayout() {
        if (!register.hasLoaded) {
            register.hasLoaded = true;
            register.setGridHeight(register.surfaceGrid, 1, 1);
        }
    }
}
