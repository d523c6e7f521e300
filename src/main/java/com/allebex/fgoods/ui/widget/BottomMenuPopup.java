/*
 * Builds a vertical white menu in code, one centred text row per label with a 1px light grey rule
 * between rows, and reports the tapped row's tag to the listener. setAnchor reads where the anchor
 * sits in its window and places the popup from the window's bottom edge so that it ends at the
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

import com.allebex.fgoods.R;

/**
 * Publish menu shown just above the bottom tabs: plate, pipe and bar, reported to the listener as
 * positions 1, 2 and 3. A tap outside closes it.
 */
public class BottomMenuPopup extends PopupWindow implements View.OnClickListener {

    public interface MenuItemSelectListener {
        void onSelected(int position);
    }

    private MenuItemSelectListener listener;

    public BottomMenuPopup(Activity activity) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        int[] labels = {R.string.n_type_ban, R.string.n_type_guan, R.string.n_type_bang};
        // Converts 14dp to pixels; at density 2.0 each side gets 28px of padding.
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            // Rules go only between rows, so three labels give two rules.
            if (i > 0) {
                View line = new View(activity);
                line.setBackgroundColor(Color.LTGRAY);
                menu.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = new TextView(activity);
            item.setText(labels[i]);
            item.setTextSize(16);
            item.setTextColor(Color.DKGRAY);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            // Tags start at 1, so the first label reports 1; onClick casts this tag back to
            // Integer.
            item.setTag(i + 1);
            item.setOnClickListener(this);
            menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set, which PopupWindow needs on older Android versions for an
        // outside tap to close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Opens the menu with its bottom edge on the top of anchor.
     */
    public void setAnchor(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // With BOTTOM gravity the y offset is measured up from the window's bottom; a root view
        // 1920px high and an anchor top at 1770 give 150, so the menu ends at y=1770.
        showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                anchor.getRootView().getHeight() - location[1]);
    }

    public void setListener(MenuItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The popup is already closed when the listener runs.
        dismiss();
        if (listener != null) {
            listener.onSelected((Integer) v.getTag());
        }
    }
}
