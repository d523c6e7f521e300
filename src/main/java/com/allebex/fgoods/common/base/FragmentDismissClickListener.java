/*
 * The confirm-button listener for FragmentBase.showAlertMessage; it closes the dialog and nothing
 * more.
 */
package com.allebex.fgoods.common.base;

import android.content.DialogInterface;

class FragmentDismissClickListener implements DialogInterface.OnClickListener {
	final FragmentBase fragment;
	FragmentDismissClickListener(FragmentBase fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
