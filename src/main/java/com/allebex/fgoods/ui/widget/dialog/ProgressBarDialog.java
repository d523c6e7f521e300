/*
 * Non-cancelable progress dialog whose content is a layout resource: custom_progressbar by
 * default, or one passed in, under the CustomProgressDialog theme unless another is given.
 */
package com.allebex.fgoods.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.allebex.fgoods.R;

/**
 * 自定义progress bar dialog.
 *
 */
public class ProgressBarDialog extends Dialog {

    public ProgressBarDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public ProgressBarDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.custom_progressbar);
        // Back press cannot close it, so code must call dismiss().
        this.setCancelable(false);
    }

    public ProgressBarDialog(Context context, int theme, int contentView) {
        super(context, theme);
        setContentView(contentView);
        this.setCancelable(false);
    }

}
