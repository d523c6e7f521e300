/*
 * Dialog click handler that calls the feed detail presenter's retry, whichever button was pressed.
 */
package com.umeng.comm.ui.presenters.impl;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final FeedDetailPresenter presenter;

	RetryClickListener(FeedDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		presenter.retry();
	}
}
