/*
 * Makes a left-image tap call the fragment's current ToolbarListener.onLeftClick, and does nothing
 * while no listener is set.
 */
package com.allebex.fgoods.ui.base;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener {
    final BaseFragmentWithToolbar toolbar;

    ToolbarBackClickListener(BaseFragmentWithToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.listener != null) {
            toolbar.listener.onLeftClick();
        }
    }
}
