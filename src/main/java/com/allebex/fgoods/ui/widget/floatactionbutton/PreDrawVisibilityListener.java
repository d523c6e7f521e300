/*
 * One-shot pre-draw hook that applies a pending visibility change to a FloatingActionButton. On
 * the first pre-draw it unregisters itself while the observer is still alive. It then calls toggle
 * with the stored flags and returns true so the frame still draws.
 */
package com.allebex.fgoods.ui.widget.floatactionbutton;

import android.view.ViewTreeObserver;

class PreDrawVisibilityListener implements ViewTreeObserver.OnPreDrawListener {
    final FloatingActionButton fab;
    final boolean animate;
    final boolean visible;

    PreDrawVisibilityListener(FloatingActionButton floatingActionButton, boolean visible, boolean animate) {
        this.fab = floatingActionButton;
        this.visible = visible;
        this.animate = animate;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver fabObserver = this.fab.getViewTreeObserver();
        if (fabObserver.isAlive()) {
            fabObserver.removeOnPreDrawListener(this);
        }
        this.fab.toggle(this.visible, this.animate, true);
        return true;
    }
}
