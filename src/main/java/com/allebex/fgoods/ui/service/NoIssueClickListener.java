/*
 * Handles the dialog's no-problem option: resets the shake counter, closes the shake dialog and
 * reports an analytics event, opening no feedback screen.
 */
package com.allebex.fgoods.ui.service;

import android.view.View;

import com.allebex.fgoods.common.utils.EventReporter;

/**
 * 点击no issue的监听事件。
 * 
 */

class NoIssueClickListener implements View.OnClickListener {

	final YaoyiyaoService service;
	
	 NoIssueClickListener(YaoyiyaoService service2) {
		service=service2;
	}
	
	@Override
	public void onClick(View v) {
		service.shakeCount = 0;
		service.fankuiDialog.dismiss();
		EventReporter.reportEvent(service.context, "摇一摇反馈-没啥事");
	}
}
