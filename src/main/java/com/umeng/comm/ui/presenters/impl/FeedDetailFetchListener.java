/*
 * Applies the result of fetching a feed's details to FeedDetailPresenter's feed view.
 */
package com.umeng.comm.ui.presenters.impl;

import android.app.Activity;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedItemResponse;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.ToastMsg;

class FeedDetailFetchListener extends Listeners.SimpleFetchListener<FeedItemResponse> {
	final FeedDetailPresenter presenter;

	FeedDetailFetchListener(FeedDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onComplete(FeedItemResponse feedItemResponse) {
		handleFeedResponse(feedItemResponse);
	}

	public void handleFeedResponse(FeedItemResponse response) {
		// Comments are disabled before any branch, and none of the branches here turns them back
		// on.
		presenter.feedView.setCommentEnabled(false);
		// A response consumed by handleResponseAll leaves the view in its error state.
		if (NetworkUtils.handleResponseAll(response)) {
			presenter.feedView.showError();
		} else if (response.errCode == 20001) {
			ToastMsg.showShortMsgByResName("umeng_comm_feed_unavailable");
			((Activity) presenter.context).finish();
		} else {
			presenter.feedView.showFeed(response.result);
		}
	}
}
