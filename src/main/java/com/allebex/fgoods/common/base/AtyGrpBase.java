/*
 * A base for ActivityGroup screens that bundles helpers for starting activities, for one reusable
 * progress dialog and for alert dialogs. Every start helper funnels into one of two methods that
 * build an explicit Intent, attach an optional Bundle, start it and optionally finish this group.
 */
package com.allebex.fgoods.common.base;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.allebex.fgoods.common.utils.CommonUtils2;
import com.allebex.fgoods.ui.widget.dialog.AlertDialogUtil;
import com.allebex.fgoods.ui.widget.dialog.ProgressBarDialog;

public abstract class AtyGrpBase extends ActivityGroup {

	protected ProgressBarDialog loadingDialog;

	protected boolean startActivity2(Class<?> cl) {
		return startActivityWithBundle(cl, null, false);
	}

	protected boolean startActivityOptionalFinish(Class<?> cl, boolean finish) {
		return startActivityWithBundle(cl, null, finish);
	}

	/**
	 * Returns false instead of throwing when the start fails; the exception then also skips
	 * finish(), so the group stays open.
	 */
	protected boolean startActivityWithBundle(Class<?> cl, Bundle b,
			boolean finish) {
		boolean success = true;
		try {
			Intent intent = new Intent(this, cl);
			if (b != null) {
				intent.putExtras(b);
			}

			startActivity(intent);
			if (finish) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	/**
	 * Same as startActivityWithBundle, except the started activity's result comes back under
	 * requestCode.
	 */
	protected boolean startActivityWithBundleForResult(Class<?> cl, Bundle b,
			boolean finish, int requestCode) {
		boolean success = true;
		try {
			Intent intent = new Intent(this, cl);
			if (b != null) {
				intent.putExtras(b);
			}

			startActivityForResult(intent, requestCode);
			if (finish) {
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
		return success;
	}

	public void showLoading() {
		// The dialog is created lazily once and then reused, and a call while it is already
		// showing does nothing.
		if (loadingDialog == null) {
			loadingDialog = new ProgressBarDialog(AtyGrpBase.this);
		}

		if (loadingDialog.isShowing()) {
			return;
		} else {
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		// Creating the dialog here means calling hideLoading before any showLoading is harmless,
		// because the new dialog is not showing.
		if (loadingDialog == null) {
			loadingDialog = new ProgressBarDialog(AtyGrpBase.this);
		}
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected static boolean isNetworkAvailable(Context context) {
		return CommonUtils2.isNetworkAvailable(context);
	}

	protected void showDialog(CharSequence message,
			final DialogInterface.OnClickListener positiveListener) {
		// A single-button dialog with no title and default button texts; the final true is passed
		// to AlertDialogUtil as its action flag.
		showCustomDialog(null, message, positiveListener, null, null, null,true);
	}
	protected void showCustomDialog(CharSequence title, CharSequence message,
			final DialogInterface.OnClickListener positiveListener,
			final DialogInterface.OnClickListener negativeListener, CharSequence positiveMsg,
			CharSequence negativeMsg, boolean action) {
		AlertDialogUtil.show(this, title, message, positiveListener,negativeListener, positiveMsg, negativeMsg, action);
	}

}
