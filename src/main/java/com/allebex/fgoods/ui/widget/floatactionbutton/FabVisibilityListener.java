/*
 * Pair of callbacks that hide or show a floating button.
 */
package com.allebex.fgoods.ui.widget.floatactionbutton;

public interface FabVisibilityListener {
    void hide();

    void show();
}
