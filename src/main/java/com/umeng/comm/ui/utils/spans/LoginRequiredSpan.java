/*
 * Base for login listener spans that draw their text in the wrapper text color without an
 * underline; subclasses define doAfterLogin.
 */
package com.umeng.comm.ui.utils.spans;

import android.text.TextPaint;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.utils.ResFinder;

public abstract class LoginRequiredSpan extends Listeners.LoginOnSpanClickListener{
	
	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(ResFinder.getColor("umeng_comm_wrapper_text_color"));
		ds.setUnderlineText(false);
	}
}
