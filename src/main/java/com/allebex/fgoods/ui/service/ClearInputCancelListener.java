/*
 * Empties the feedback input when the send dialog is cancelled, for example by the back key, so a
 * reopened dialog starts blank.
 */
package com.allebex.fgoods.ui.service;

import android.content.DialogInterface;

/**
 * 取消dialog的时候，清空用户输入的数据。
 * 
 * 
 */
class ClearInputCancelListener implements DialogInterface.OnCancelListener {

	final YaoyiyaoService service;
	ClearInputCancelListener(YaoyiyaoService service2) {
		this.service=service2;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		service.inputEdit.getText().clear();
	}

}
