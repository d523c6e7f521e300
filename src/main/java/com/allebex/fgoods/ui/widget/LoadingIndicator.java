package com.allebex.fgoods.ui.widget;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays a frame animation and calls onAnimationFinished once a full pass of its frames has run.
 * With repeat set the frames keep looping after that call.
 */
public class LoadingIndicator {

    private final AnimationDrawable animation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean repeat;

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            onAnimationFinished();
        }
    };

    public LoadingIndicator(AnimationDrawable animation) {
        this.animation = animation;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /**
     * Restarts the animation from its first frame; a finish call still pending is replaced.
     */
    public void start() {
        handler.removeCallbacks(finishRunnable);
        animation.setOneShot(!repeat);
        animation.stop();
        animation.start();
        int duration = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            duration += animation.getDuration(i);
        }
        handler.postDelayed(finishRunnable, duration);
    }

    public void stop() {
        handler.removeCallbacks(finishRunnable);
        animation.stop();
    }

    /**
     * Called on the main thread after one pass of the frames.
     */
    public void onAnimationFinished() {
    }
}
