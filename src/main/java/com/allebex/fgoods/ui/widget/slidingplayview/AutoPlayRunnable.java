package com.allebex.fgoods.ui.widget.slidingplayview;

class AutoPlayRunnable implements Runnable {

    final AbSlidingPlayView view;

    AutoPlayRunnable(AbSlidingPlayView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // No message is sent while viewPager is null, which also stops the sleepTime rescheduling
        // chain.
        if (view.viewPager != null)
            view.handler.sendEmptyMessage(0);
    }
}
