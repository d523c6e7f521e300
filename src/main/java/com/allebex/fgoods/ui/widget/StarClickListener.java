package com.allebex.fgoods.ui.widget;

import android.view.View;

/**
 * Sets the rating to the clicked star's position (1 for the first) when the bar is clickable,
 * and reports the new count.
 */
class StarClickListener implements View.OnClickListener {
    final CustomRatingBar bar;

    StarClickListener(CustomRatingBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.clickable) {
            int count = bar.indexOfChild(v) + 1;
            bar.setStar(count);
            if (bar.ratingChangeListener != null) {
                bar.ratingChangeListener.onRatingChanged(count);
            }
        }
    }
}
