/*
 * Flips ReadOnlyGridAdapter.expanded and redraws the grid, but only when the clicked cell's tag
 * text is last_ctl_item_tag; any other click does nothing.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

class ShowToggleClickListener implements View.OnClickListener {
    final ReadOnlyGridAdapter adapter;

    ShowToggleClickListener(ReadOnlyGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag().toString().equals("last_ctl_item_tag")) {
            this.adapter.expanded = !this.adapter.expanded;
            this.adapter.notifyDataSetChanged();
        }
    }
}
