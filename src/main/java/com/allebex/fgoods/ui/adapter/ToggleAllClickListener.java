/*
 * On every cell click, first calls the selection listener's onAllClicked if one is set. Then, only
 * for a cell tagged last_ctl_item_tag, it flips expanded and redraws the grid.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

class ToggleAllClickListener implements View.OnClickListener {
    final CheckableGridAdapter adapter;

    ToggleAllClickListener(CheckableGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        if (adapter.selectionListener != null) {
            adapter.selectionListener.onAllClicked();
        }

        if (v.getTag().toString().equals("last_ctl_item_tag")) {
            adapter.expanded = !adapter.expanded;
            adapter.notifyDataSetChanged();
        }
    }
}
