/*
 * Makes a right-image tap call onRightClick on the fragment's current ToolbarListener, and does
 * nothing while the listener is null.
 */
package com.allebex.fgoods.ui.base;

import android.view.View;

class ToolbarRightImageClickListener implements View.OnClickListener {
    final BaseFragmentWithToolbar toolbar;

    ToolbarRightImageClickListener(BaseFragmentWithToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.listener != null) {
            toolbar.listener.onRightClick();
        }
    }
}
