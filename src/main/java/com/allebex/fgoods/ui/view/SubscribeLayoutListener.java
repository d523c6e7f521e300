/*
 * One-shot layout listener for AtySubscribe: materialsLoaded is set on the first layout pass, so
 * the material grid height is adjusted once rather than on every pass.
 */
package com.allebex.fgoods.ui.view;

import android.view.ViewTreeObserver;

class SubscribeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtySubscribe subscribe;

    SubscribeLayoutListener(AtySubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onGlobalLayout() {
        if (!subscribe.materialsLoaded) {
            subscribe.materialsLoaded = true;
            subscribe.adjustGridHeight(subscribe.materialGrid, 1, 1);
        }
    }
}
