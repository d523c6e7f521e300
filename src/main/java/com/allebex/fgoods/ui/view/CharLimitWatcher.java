/*
 * Watches the feedback input of AtyFanKuiYouJiang, updates the activity's textNum counter on each
 * change and trims the text once it is too long.
 */
package com.allebex.fgoods.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

// Shows the character count of the feedback text and cuts input beyond 300 characters.
class CharLimitWatcher implements TextWatcher {
    final AtyFanKuiYouJiang activity;
    private CharSequence textBeforeChange;
    private int selectionStart;
    private int selectionEnd;

    CharLimitWatcher(AtyFanKuiYouJiang activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Keeps the sequence seen before the edit; both later callbacks read its length rather
        // than their own arguments.
        this.textBeforeChange = charSequence;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The counter reads as count/300, for example 120/300.
        this.activity.textNum.setText(this.textBeforeChange.length() + "/" + 300);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        this.selectionStart = this.activity.editFeedback.getSelectionStart();
        this.selectionEnd = this.activity.editFeedback.getSelectionEnd();
        // The cut triggers at 301 characters or more, so exactly 300 is accepted. After the
        // warning toast, the character before the cursor plus any selected range is deleted, and
        // the cursor is put back at the saved start.
        if (this.textBeforeChange.length() >= 301) {
            Toast.makeText(this.activity.context, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT).show();
            editable.delete(this.selectionStart - 1, this.selectionEnd);
            int cursor = this.selectionStart;
            this.activity.editFeedback.setText(editable);
            this.activity.editFeedback.setSelection(cursor);
        }
    }
}
