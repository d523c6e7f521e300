/*
 * Dialog click handler that calls the feed detail presenter's performAction, whichever button was
 * pressed.
 */
package com.umeng.comm.ui.presenters.impl;

import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener {
	final FeedDetailPresenter presenter;

	ActionClickListener(FeedDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		presenter.performAction();
	}
}
