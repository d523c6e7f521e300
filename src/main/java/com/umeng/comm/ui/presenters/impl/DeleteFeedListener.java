/*
 * Handles the server reply to a feed deletion for FeedDetailPresenter. If
 * NetworkUtils.handleResponseComm does not consume the response and the error code is 0, it
 * restores the feed view's content, removes the feed and notifies the presenter. A toast then
 * reports success or failure.
 */
package com.umeng.comm.ui.presenters.impl;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class DeleteFeedListener implements Listeners.CommListener<Response> {
	final FeedDetailPresenter presenter;

	DeleteFeedListener(FeedDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(Response response) {
		handleDeleteResponse(response);
	}

	public void handleDeleteResponse(Response response) {
		if (NetworkUtils.handleResponseComm(response)) {
			return;
		}
		if (response.errCode == 0) {
			if (presenter.feedView != null) {
				presenter.feedView.showContent();
			}
			presenter.removeDeletedFeed();
			presenter.onFeedDeleted();
		}
		ToastMsg.showShortMsgByResName(response.errCode == 0 ? "umeng_comm_delete_success"
				: "umeng_comm_delete_failed");
	}
}
