/*
 * Forwards show and hide to the holder's target, which is read on every call, so it follows
 * whatever the holder points to at that moment.
 */
package com.allebex.fgoods.ui.widget.floatactionbutton;

class VisibilityListenerAdapter implements FabVisibilityListener {
    final FloatingActionButton.VisibilityHolder owner;

    VisibilityListenerAdapter(FloatingActionButton.VisibilityHolder visibilityHolder) {
        this.owner = visibilityHolder;
    }

    @Override
    public void show() {
        this.owner.target.show();
    }

    @Override
    public void hide() {
        this.owner.target.hide();
    }
}
