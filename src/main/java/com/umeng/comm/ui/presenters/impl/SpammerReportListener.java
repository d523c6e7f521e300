/*
 * Turns the reply to a spam report into a toast, unless NetworkUtils.handleResponseComm consumes
 * the response first.
 */
package com.umeng.comm.ui.presenters.impl;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.SimpleResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class SpammerReportListener implements Listeners.FetchListener<SimpleResponse> {
	final SpammerCheckListener parent;

	SpammerReportListener(SpammerCheckListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SimpleResponse response) {
		handleSpammerResponse(response);
	}

	public void handleSpammerResponse(SimpleResponse response) {
		if (NetworkUtils.handleResponseComm(response)) {
			return;
		}
		// Code 0 shows the success text, 40002 shows its own separate text, and every other code
		// falls through to the failure text.
		if (response.errCode == 0) {
			ToastMsg.showShortMsgByResName("umeng_comm_text_spammer_success");
		} else if (response.errCode == 40002) {
			ToastMsg.showShortMsgByResName("umeng_comm_text_spammered");
		} else {
			ToastMsg.showShortMsgByResName("umeng_comm_text_spammer_failed");
		}

	}
}
