/*
 * Closes the send dialog from its cancel button, dismissing first and then clearing the shared
 * inputEdit so typed text is discarded.
 */
package com.allebex.fgoods.ui.service;

import android.view.View;

/**
 * 关闭随便说两句dialog，并清除输入数据。
 * 
 */
class ClearInputClickListener implements View.OnClickListener {

	final YaoyiyaoService service;
	ClearInputClickListener(YaoyiyaoService service2) {
		service=service2;
	}

	@Override
	public void onClick(View v) {
		service.sendDialog.dismiss();
		service.inputEdit.getText().clear();
	}

}
