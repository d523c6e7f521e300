package com.allebex.fgoods.ui.widget.floatactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;

/**
 * Button that slides out below the screen edge while an attached list scrolls down and slides
 * back in when it scrolls up.
 */
public class FloatingActionButton extends ImageButton {

    private static final int TRANSLATE_DURATION_MILLIS = 200;

    private boolean visible = true;

    /**
     * Holds the button that scroll-driven show and hide calls go to.
     */
    static class VisibilityHolder {
        FloatingActionButton target;
    }

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the list's scroll listener with one that hides and shows this button.
     */
    public void attachToListView(AbsListView listView) {
        VisibilityHolder holder = new VisibilityHolder();
        holder.target = this;
        FabScrollListener scrollListener = new FabScrollListener() {
        };
        scrollListener.setListView(listView);
        scrollListener.setVisibilityListener(new VisibilityListenerAdapter(holder));
        listView.setOnScrollListener(scrollListener);
    }

    public void show() {
        toggle(true, true, false);
    }

    public void hide() {
        toggle(false, true, false);
    }

    /**
     * Moves the button in or out. Without force nothing happens when it is already in that state;
     * before the first layout the move waits for the next frame.
     */
    void toggle(boolean visible, boolean animate, boolean force) {
        if (this.visible != visible || force) {
            this.visible = visible;
            int height = getHeight();
            if (height == 0 && !force) {
                ViewTreeObserver observer = getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.addOnPreDrawListener(new PreDrawVisibilityListener(this, visible, animate));
                    return;
                }
            }
            int translationY = visible ? 0 : height + getMarginBottom();
            if (animate) {
                animate().setInterpolator(new AccelerateDecelerateInterpolator())
                        .setDuration(TRANSLATE_DURATION_MILLIS).translationY(translationY);
            } else {
                setTranslationY(translationY);
            }
        }
    }

    private int getMarginBottom() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
        }
        return 0;
    }
}
