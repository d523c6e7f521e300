/*
 * Builds a white row of two text buttons of equal width and reports the tapped button's tag, 0 or
 * 1, to the listener. show places the popup from the window's bottom edge so that it ends on the
 * anchor's top. Each click closes the popup before the listener is told.
 */
package com.allebex.fgoods.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Role chooser shown just above the bottom tabs: button 0 is the buyer side, 1 the saler side.
 * A tap outside closes it.
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {

    public interface FilterPopupListener {
        void onButtonClick(int buttonid);
    }

    private FilterPopupListener listener;

    public FilterPopup(Activity activity) {
        super(activity);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setBackgroundColor(Color.WHITE);
        String[] labels = {"我要找货", "我要报价"};
        // Converts 14dp to pixels; at density 3.0 each side gets 42px of padding.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView button = new TextView(activity);
            button.setText(labels[i]);
            button.setTextSize(16);
            button.setTextColor(Color.DKGRAY);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            // Tags start at 0, so the first label reports 0.
            button.setTag(i);
            button.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly between the buttons.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(buttons);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Opens the popup with its bottom edge on the top of anchor.
     */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // The offset is the window's height minus the anchor's top; a 1280px root view and an
        // anchor top at 1180 give 100.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                anchor.getRootView().getHeight() - location[1]);
    }

    public void setListener(FilterPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup is already closed when the listener runs.
        dismiss();
        if (listener != null) {
            listener.onButtonClick((Integer) v.getTag());
        }
    }
}
