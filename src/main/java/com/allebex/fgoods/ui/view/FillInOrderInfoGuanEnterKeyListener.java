/*
 * Sends focus to addressInfoEd on Enter and logs the jump under the activity's SEPARATOR tag; any
 * other key returns false so the view handles it as usual.
 */
package com.allebex.fgoods.ui.view;

import android.view.KeyEvent;
import android.view.View;

import com.allebex.fgoods.third.logging.PrettyLogger;

// 回车时把焦点移到地址栏
class FillInOrderInfoGuanEnterKeyListener implements View.OnKeyListener {
	final ActivityFillInOrderInfoGuan guanActivity;

	FillInOrderInfoGuanEnterKeyListener(ActivityFillInOrderInfoGuan guanActivity) {
		this.guanActivity = guanActivity;
	}

	@Override
	public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
		// The key action isn't checked, so the down and up events of Enter both request focus and
		// return true.
		if(keyCode == KeyEvent.KEYCODE_ENTER) {
			PrettyLogger.tag(guanActivity.SEPARATOR).debug("fooo =========跳到地址栏", new Object[0]);
			guanActivity.addressInfoEd.requestFocus();
			return true;
		}
		return false;
	}
}
