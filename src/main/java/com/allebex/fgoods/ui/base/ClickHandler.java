/*
 * A single-method interface for handling a click on a given View.
 */
package com.allebex.fgoods.ui.base;

import android.view.View;

public interface ClickHandler {
    void handleClick(View v);
}
