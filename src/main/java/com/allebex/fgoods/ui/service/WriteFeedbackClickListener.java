package com.allebex.fgoods.ui.service;

import android.content.Intent;
import android.view.View;

import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.ui.view.AtyFanKuiYiJian;

/**
 * 点击写两句文件的监听事件。
 * 
 */

class WriteFeedbackClickListener implements View.OnClickListener {
	final YaoyiyaoService service;
	
	 WriteFeedbackClickListener(YaoyiyaoService service2) {
		service=service2;
	}

	@Override
	public void onClick(View v) {
		// Opens AtyFanKuiYiJian in a new task, since the service context has no activity stack.
		// ClickSource.feedbackSource is set right after startActivity, which returns before the new screen
		// is created.
		service.shakeCount = 0;
		service.fankuiDialog.dismiss();

		Intent intent = new Intent(service.getBaseContext(), AtyFanKuiYiJian.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		service.getApplication().startActivity(intent);
		ClickSource.feedbackSource = "摇一摇-提交意见反馈";
		EventReporter.reportEvent(service.context, "摇一摇反馈-随便说两句");
	}
}
