/*
 * Handles a group's more icon. It records the group index in the adapter's groupPosition, then
 * opens the finding popup anchored on the row view captured when the group was bound.
 */
package com.allebex.fgoods.ui.adapter;

import android.view.View;

import com.allebex.fgoods.third.logging.PrettyLogger;

class GroupMoreClickListener implements View.OnClickListener {
	final FindingExpandableAdapter owner;
	final int position;
	final View view;

	GroupMoreClickListener(FindingExpandableAdapter findingAdapter,
			int groupPosition, View convertView) {
		owner = findingAdapter;
		position = groupPosition;
		view = convertView;
	}

	@Override
	public void onClick(View v) {
		owner.groupPosition = position;
		PrettyLogger.tag(owner.tag).logNoThrowable(
				"fooo =========111111111111", new Object[0]);
		owner.showFindingDialog(view);
	}
}
