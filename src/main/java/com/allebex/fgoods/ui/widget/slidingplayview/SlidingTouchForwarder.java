/*
 * Passes every touch on the player to its optional touchListener and always returns false, so the
 * touched view still handles the event itself.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.view.MotionEvent;
import android.view.View;

class SlidingTouchForwarder implements View.OnTouchListener {

    final AbSlidingPlayView view;

    SlidingTouchForwarder(AbSlidingPlayView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view.touchListener != null)
            view.touchListener.onTouch(event);
        return false;
    }
}
