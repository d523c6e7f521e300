/*
 * Resets the service's shake counter to 0 when the shake dialog is cancelled without choosing any
 * option.
 */
package com.allebex.fgoods.ui.service;

import android.content.DialogInterface;

/**
 * 取消弹窗的事件。
 * 
 */
 class DialogCancelListener implements DialogInterface.OnCancelListener {

	final YaoyiyaoService service;
	 DialogCancelListener(YaoyiyaoService service2) {
		service=service2;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		service.shakeCount = 0;
	}

}
