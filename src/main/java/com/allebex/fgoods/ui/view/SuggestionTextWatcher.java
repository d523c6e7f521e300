/*
 * Shows a character count out of 300 for the AtyFanKuiYiJian feedback field and cuts input past
 * that limit. lastText is set in beforeTextChanged and read by the later callbacks, which rely on
 * that call order.
 */
package com.allebex.fgoods.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class SuggestionTextWatcher implements TextWatcher {
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final AtyFanKuiYiJian activity;

    SuggestionTextWatcher(AtyFanKuiYiJian jian) {
        activity = jian;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows lastText's length out of 300.
        activity.textNum.setText(lastText.length() + "/300");
    }

    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = activity.editFeedback.getSelectionStart();
        selectionEnd = activity.editFeedback.getSelectionEnd();

        // At 301 characters or more, the range from one before the cursor to the selection end is
        // deleted, then the text and cursor are reset. A cursor at 301, for example, removes the
        // character at index 300.
        if (lastText.length() >= 301) {
            Toast.makeText(activity.context, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            activity.editFeedback.setText(s);
            activity.editFeedback.setSelection(tempSelection);
        }
    }
}
