/*
 * One-shot layout listener for AtySubscribe: surfacesLoaded is set on the first layout pass, so
 * the surface grid height is adjusted once rather than on every pass.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewTreeObserver;

class SubscribeSecondLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtySubscribe subscribe;

    SubscribeSecondLayoutListener(AtySubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onGlobalLayout() {
        if (!subscribe.surfacesLoaded) {
            subscribe.surfacesLoaded = true;
            subscribe.adjustGridHeight(subscribe.surfaceGrid, 1, 1);
        }
    }
}
