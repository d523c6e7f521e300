/*
 * Submits the send dialog's text: blank or whitespace-only input only shows a toast, otherwise the
 * untrimmed text goes to sendFeedback and the field is cleared.
 */
package com.allebex.fgoods.ui.service;

import android.view.View;

import com.allebex.fgoods.common.utils.ToastUtil;

/**
 * 提交反馈意见
 * 
 */
class SubmitFeedbackClickListener implements View.OnClickListener {
	final YaoyiyaoService service;
	
	 SubmitFeedbackClickListener(YaoyiyaoService service2) {
		service=service2;
	}
	
	@Override
	public void onClick(View v) {
		if (!service.inputEdit.getText().toString().trim().equals("")) {
			service.sendFeedback(service.inputEdit.getText().toString());
			service.inputEdit.getText().clear();
		} else {
			ToastUtil.show(service.getApplicationContext(), "亲！写点内容吧");
		}

	}

}
