package com.allebex.fgoods.ui.adapter;

import android.view.View;

class MoreClickListener2 implements View.OnClickListener {
    final ExpiredItemAdapter adapter;
    final int position;
    final View view;

    MoreClickListener2(ExpiredItemAdapter adapte, int position, View view) {
        this.adapter = adapte;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Stored before the dialog opens, because DeleteClickListener2 reads it on confirm.
        adapter.selectedPosition = position;
        adapter.showDeleteDialog(view);
    }
}
