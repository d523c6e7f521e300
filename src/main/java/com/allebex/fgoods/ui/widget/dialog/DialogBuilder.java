/*
 * Holds the title, message, button labels, listeners and optional content view that the Common,
 * Custom and Tran dialog builders read when they build. Each setter stores one value and returns
 * the builder for chaining, and calling a setter again overwrites the earlier value. Subclasses
 * turn the stored values into a dialog in create().
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

public abstract class DialogBuilder {
    protected Context context;
    protected String title;
    protected String message;
    protected String positiveText;
    protected String negativeText;
    protected OnClickListener positiveListener;
    protected OnClickListener negativeListener;
    /**
     * The builders use this only when message is null; a message takes precedence over it.
     */
    protected View contentView;

    public abstract Dialog create();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setMessage(int message) {
        // The resource text must be a plain String; styled text is not a String and fails this
        // cast.
        this.message = (String) context.getText(message);
        return this;
    }

    public DialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setContentView(View v) {
        this.contentView = v;
        return this;
    }

    /**
     * A null listener keeps the label; the button then just dismisses the dialog.
     */
    public DialogBuilder setPositiveButton(int text, OnClickListener listener) {
        this.positiveText = (String) context.getText(text);
        this.positiveListener = listener;
        return this;
    }

    /**
     * A null text hides the button in the builders, whatever listener is passed.
     */
    public DialogBuilder setPositiveButton(String text, OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int text, OnClickListener listener) {
        this.negativeText = (String) context.getText(text);
        this.negativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(String text, OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }
}
