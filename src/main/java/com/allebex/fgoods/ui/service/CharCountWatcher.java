/*
 * Keeps the feedback input's remaining-character counter current and undoes typing past 100
 * characters. beforeTextChanged stores the text reference, onTextChanged shows 100 minus its
 * length, and afterTextChanged trims.
 */
package com.allebex.fgoods.ui.service;

import android.text.Editable;
import android.text.TextWatcher;

import com.allebex.fgoods.common.utils.ToastUtil;

/**
 * 监听用户输入的字符数。
 * 
 */
class CharCountWatcher implements TextWatcher {
	private CharSequence text;
	private int selectionStart;
	private int selectionEnd;

	 CharCountWatcher(YaoyiyaoService service2) {
		service=service2;
	}
	final YaoyiyaoService service;
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		text = s;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// With 37 characters the counter reads 63; at 101 it briefly reads -1 before
		// afterTextChanged trims.
		int num = 100 - text.length();
		service.countView.setText("" + num + "");
	}

	@Override
	public void afterTextChanged(Editable s) {
		selectionStart = service.inputEdit.getSelectionStart();
		selectionEnd = service.inputEdit.getSelectionEnd();
		// From 101 characters, the character before the cursor plus any selection is deleted, then
		// the text is set back and the cursor returns to its old start offset.
		if (text.length() >= 101) {
			ToastUtil.show(service.getApplicationContext(), "你输入的字数已经超过了限制！");
			s.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionStart;
			service.inputEdit.setText(s);
			service.inputEdit.setSelection(tempSelection);
		}

	}

}
