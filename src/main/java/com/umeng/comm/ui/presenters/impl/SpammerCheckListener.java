/*
 * Receives the login result that comes before a spam report. Only when the error code is 0 does it
 * ask the SDK to report the presenter's current feed, with SpammerReportListener handling the
 * reply.
 */
package com.umeng.comm.ui.presenters.impl;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.LoginResponse;

class SpammerCheckListener extends Listeners.SimpleFetchListener<LoginResponse> {
	final FeedDetailPresenter presenter;

	SpammerCheckListener(FeedDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(LoginResponse response) {
		handleLoginResponse(response);
	}

	public void handleLoginResponse(LoginResponse response) {
		if (response.errCode == 0) {
			presenter.sdk.spammerFeed(presenter.feedItem.id,
					new SpammerReportListener(this));
		}
	}
}
