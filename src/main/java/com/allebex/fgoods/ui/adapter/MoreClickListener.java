/*
 * Handles an expired row's more icon. It stores the row index in selectedPosition, which the
 * delete action later reads, then shows the delete popup anchored on that row's view.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

class MoreClickListener implements View.OnClickListener {
	final ExpiredOrderAdapter owner;
	final int position;
	final View view;

	MoreClickListener(ExpiredOrderAdapter expiredOrderAdapter, int position,
			View convertView) {
		owner = expiredOrderAdapter;
		this.position = position;
		view = convertView;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = position;
		owner.showDeleteDialog(view);
	}
}
