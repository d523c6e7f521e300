/*
 * Forwards a click on the sliding player to its optional item-click callback, passing the player's
 * currentPosition rather than anything from the clicked view.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.view.View;

class SlidingClickListener implements View.OnClickListener {

    final AbSlidingPlayView view;

    SlidingClickListener(AbSlidingPlayView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.onItemClickListener != null)
            view.onItemClickListener.onClick(view.currentPosition);
    }
}
