/*
 * Caps an EditText at maxLength characters by truncating inside onTextChanged, keeping the cursor
 * within the shortened text and showing a toast; the other two callbacks do nothing.
 */
package com.allebex.fgoods.ui.service;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 意见反馈输入提示和限定输入内容。
 * 
 * 
 */
public class MaxLengthWatcher implements TextWatcher {
	private int maxLength = 0;

	private EditText editText = null;
	Context context;



	public MaxLengthWatcher(int maxLength, EditText editText, Context context) {
		this.context=context;
		this.editText = editText;
		this.maxLength = maxLength;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Editable editable = editText.getText();
		int len = editable.length();
		// For maxLength 200 and a paste reaching 210 characters with the cursor at 210, the text
		// becomes the first 200 characters and the cursor moves to 200. setText fires this
		// callback again, but the length then equals maxLength, so it stops.
		if (len > maxLength) {
			int selEndIndex = Selection.getSelectionEnd(editable);
			String str = editable.toString();
			// 截取新字符串
			String newStr = str.substring(0, maxLength);
			editText.setText(newStr);
			editable = editText.getText();
			// 新字符串的长度
			int newLen = editable.length();
			// 旧光标位置超过字符串长度
			if (selEndIndex > newLen) {
				selEndIndex = editable.length();
			}
			// 设置新光标所在的位置
			Selection.setSelection(editable, selEndIndex);
			Toast.makeText(context, "你输入的字符已经超出范围", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
