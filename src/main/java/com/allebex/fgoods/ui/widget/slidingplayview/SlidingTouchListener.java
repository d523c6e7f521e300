/*
 * Forwards each touch to the player's optional touchListener, as the forwarder does, but first
 * writes a debug line under the player's TAG.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.view.MotionEvent;
import android.view.View;

import com.allebex.fgoods.third.logging.PrettyLogger;

class SlidingTouchListener implements View.OnTouchListener {

    final AbSlidingPlayView view;

    SlidingTouchListener(AbSlidingPlayView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PrettyLogger.tag(AbSlidingPlayView.TAG).debug("fooo ========点击22222222222");
        if (view.touchListener != null)
            view.touchListener.onTouch(event);
        // Returning false leaves the event unconsumed, so normal view handling still runs.
        return false;
    }
}
