/*
 * Single-method callback that receives a raw touch MotionEvent.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.view.MotionEvent;

public interface TouchEventListener {
    public void onTouch(MotionEvent event);
}
