/*
 * Lazily created singleton that builds custom toasts: each show method inflates a layout into the
 * given parent, sets the icon (and, for tips, the title and text), then shows a new long,
 * vertically centred Toast. The toast field holds whichever toast was shown last and is replaced
 * on each call.
 */
package com.allebex.fgoods.common.utils.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allebex.fgoods.R;

public class ToastHelper {

    private static ToastHelper instance;
    /**
     * Last toast shown; each show method overwrites it with a new Toast.
     */
    private Toast toast;

    private ToastHelper() {

    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }

        return instance;
    }

    /**
     * 提示信息
     */
    public void showTipToast(Context context, ViewGroup parent, String title, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null parent, inflate attaches the layout to it and returns parent itself, so
        // the lookups below and the toast view use parent; with null it returns the layout's own
        // root view.
        View layout = inflater.inflate(R.layout.toast_layout, parent);
        TextView tipTitle = (TextView) layout.findViewById(R.id.textView6);
        TextView tipText = (TextView) layout.findViewById(R.id.textView8);
        ImageView tipImage = (ImageView) layout.findViewById(R.id.imageView3);
        tipImage.setBackgroundResource(R.drawable.icon_pull_integration);
        tipTitle.setText(title);
        tipText.setText(text);
        // A new Toast is made per call and the earlier one is left as it is.
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * 更新提示
     */
    public void showUpgradeToast(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_upgrade, parent);
        ImageView tipImage = (ImageView) layout.findViewById(R.id.imageView4);
        tipImage.setBackgroundResource(R.drawable.icon_pull_success);

        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
}
