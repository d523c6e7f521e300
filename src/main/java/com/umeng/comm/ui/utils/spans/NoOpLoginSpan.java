/*
 * Login span variant whose action after login is empty.
 */
package com.umeng.comm.ui.utils.spans;

import android.view.View;

public class NoOpLoginSpan extends LoginRequiredSpan {
	@Override
	protected void doAfterLogin(View widget) {
		// do nothing here
	}
}
