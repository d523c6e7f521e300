package com.allebex.fgoods.ui.widget.slidingplayview;

import android.os.Handler;
import android.os.Message;

class AutoPlayHandler extends Handler {

    final AbSlidingPlayView view;

    AutoPlayHandler(AbSlidingPlayView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // index defaults to 0, so any branch that leaves it unset sends the pager back to the
        // first page.
        int index = 0;
        if (msg.what == 0) {
            int size = view.pageViews.size();
            int currentItem = view.viewPager.getCurrentItem();
            // playDirection 0 means forward. With 3 pages: 0, 1, 2, then back to 0 with direction
            // -1, then the direction resets and play moves to 1.
            if (view.playDirection == 0) {
                if (size - 1 == currentItem) {
                    // reached the last page: turn around and go back to the first
                    view.playDirection = -1;
                    if (view.playType == 1)
                        index = currentItem - 1;
                } else {
                    index = currentItem + 1;
                }
            } else if (currentItem == 0) {
                view.playDirection = 0;
                index = currentItem + 1;
            } else if (view.playType == 1) {
                // play type 1 steps back one page at a time instead of jumping to the first
                index = currentItem - 1;
            }
            view.viewPager.setCurrentItem(index, true);
            // clearing isPlaying stops rescheduling for this player after the current move.
            if (view.isPlaying)
                view.handler.postDelayed(view.playRunnable, view.sleepTime);
        }
    }
}
