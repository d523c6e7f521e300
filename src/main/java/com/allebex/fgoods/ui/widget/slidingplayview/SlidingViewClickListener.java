/*
 * Click handler for the sliding view that writes a debug log line tagged with
 * AbSlidingPlayView.TAG each time it is clicked.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.view.View;

import com.allebex.fgoods.third.logging.PrettyLogger;

class SlidingViewClickListener implements View.OnClickListener {
    final AbSlidingPlayView slidingPlayView;

    SlidingViewClickListener(AbSlidingPlayView abSlidingPlayView) {
        this.slidingPlayView = abSlidingPlayView;
    }

    @Override
    public void onClick(View v) {
        PrettyLogger.tag(AbSlidingPlayView.TAG).debug("fooo ========点击111111");
        if (this.slidingPlayView.itemClickListener != null) {
        }
    }
}
