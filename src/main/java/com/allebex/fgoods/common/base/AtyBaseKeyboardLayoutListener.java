/*
 * On every global layout pass, measures how much of the root view lies below the visible window
 * frame, usually the soft keyboard. It then gives the scroll view that much bottom margin so its
 * content stays reachable.
 */
package com.allebex.fgoods.common.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

class AtyBaseKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtyBase activity;
    final View view;
    final ScrollView scrollView;

    AtyBaseKeyboardLayoutListener(AtyBase activity, View view,
            ScrollView scrollView) {
        this.activity = activity;
        this.view = view;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        // The covered strip is the root height minus the visible bottom: a root of 1920 with a
        // visible bottom of 1200 gives a 720 px margin, and 0 once nothing covers it.
        int heightDiff = view.getRootView().getHeight() - (r.bottom);
        // This cast requires the scroll view to sit in a LinearLayout.
        LinearLayout.LayoutParams scrollViewParams = (LinearLayout.LayoutParams) scrollView
                .getLayoutParams();
        scrollViewParams.setMargins(0, 0, 0, heightDiff);
        scrollView.requestLayout();
    }
}
