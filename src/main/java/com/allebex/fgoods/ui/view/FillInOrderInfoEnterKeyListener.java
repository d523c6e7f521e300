/*
 * Moves focus from the current field to otherInfoEt when Enter is pressed, consuming the key so no
 * other handler sees it.
 */
package com.allebex.fgoods.ui.view;

import android.view.KeyEvent;
import android.view.View;

// 回车时把焦点移到下一个输入框
class FillInOrderInfoEnterKeyListener implements View.OnKeyListener {
	final ActivityFillInOrderInfo activity;

	FillInOrderInfoEnterKeyListener(ActivityFillInOrderInfo activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// The key action isn't checked, so both the press and the release of Enter are consumed
		// here.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			activity.otherInfoEt.requestFocus();
			return true;
		}
		return false;
	}
}
