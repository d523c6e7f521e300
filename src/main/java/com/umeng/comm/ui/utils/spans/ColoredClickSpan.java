/*
 * Clickable text span drawn in the black color resource without an underline; a click does
 * nothing.
 */
package com.umeng.comm.ui.utils.spans;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.comm.core.utils.ResFinder;

public class ColoredClickSpan extends ClickableSpan {
	
	Context mContext;
	String mText;
	
	public ColoredClickSpan (Context context, String text) {
		this.mContext = context;
		this.mText = text;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The base call applies the default link styling first, and the next lines override it.
		super.updateDrawState(ds);
		ds.setColor(ResFinder.getColor("umeng_comm_black_color"));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View v) {

	}
}
