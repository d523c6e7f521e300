/*
 * Handles a tap on one row's control in the expired list: each row gets its own instance holding
 * its position and the view that showDeleteDialog receives.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

class ExpiredItemMoreClickListener implements View.OnClickListener {
    final ExpiredItemAdapter adapter;
    final int position;
    final View view;

    ExpiredItemMoreClickListener(ExpiredItemAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Stored before the dialog opens, because ExpiredItemDeleteClickListener reads it on confirm.
        adapter.selectedPosition = position;
        adapter.showDeleteDialog(view);
    }
}
