/*
 * Makes a right-text tap call onRightClick on the fragment's current ToolbarListener, matching the
 * right image, and does nothing while the listener is null.
 */
package com.allebex.fgoods.ui.base;

import android.view.View;

class ToolbarRightTextClickListener implements View.OnClickListener {
    final BaseFragmentWithToolbar toolbar;

    ToolbarRightTextClickListener(BaseFragmentWithToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        if (toolbar.listener != null) {
            toolbar.listener.onRightClick();
        }
    }
}
