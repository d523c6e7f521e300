/*
 * Keeps a character counter for the AtyFanKui feedback field and cuts input that goes past 300
 * characters. lastText is set in beforeTextChanged and read by the two later callbacks, so they
 * rely on that call coming first.
 */
package com.allebex.fgoods.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class FeedbackTextWatcher implements TextWatcher {
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final AtyFanKui activity;

    FeedbackTextWatcher(AtyFanKui kui) {
        activity = kui;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int temp = 100 - lastText.length();
        // The counter shows lastText's length out of 300.
        activity.wordCountTv.setText(lastText.length() + "/300");

    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.yijianEdit.getSelectionStart();
        selectionEnd = activity.yijianEdit.getSelectionEnd();

        // At 301 characters or more, the range from one before the cursor to the selection end is
        // deleted, then the text and cursor are set again. With the cursor at 301, for example,
        // the character at index 300 is removed.
        if (lastText.length() >= 301) {
            Toast.makeText(activity.context, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.yijianEdit.setText(s);
            activity.yijianEdit.setSelection(tempSelection);
        }
    }
}
