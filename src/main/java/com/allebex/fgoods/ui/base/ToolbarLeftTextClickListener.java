/*
 * Makes a left-text tap call onLeftClick on the fragment's current ToolbarListener, matching the
 * left image, and does nothing while the listener is null.
 */
package com.allebex.fgoods.ui.base;

import android.view.View;

class ToolbarLeftTextClickListener implements View.OnClickListener {
    final BaseFragmentWithToolbar toolbar;

    ToolbarLeftTextClickListener(BaseFragmentWithToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.listener != null) {
            toolbar.listener.onLeftClick();
        }
    }
}
