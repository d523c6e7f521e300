/*
 * Listens to horizontal scrolling in AtySubRegister and maps the pixel distance from each end
 * straight to the alpha of rightImg and leftImg.
 */
package com.allebex.fgoods.ui.view;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// Fades the edge arrows out as the list approaches either end.
class SubRegisterScrollListener extends RecyclerView.OnScrollListener {
    final AtySubRegister activity;

    SubRegisterScrollListener(AtySubRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // scrollRange is the largest possible offset, so remaining is the distance left to the
        // right end; for example, range 1000 and offset 900 give alpha 100.
        int scrollRange = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        int scrollOffset = recyclerView.computeHorizontalScrollOffset();
        int remaining = scrollRange - scrollOffset;
        if (remaining <= 255) {
            // API 16 and later use setImageAlpha, API 11 to 15 use setAlpha, and older versions
            // hide the arrow instead.
            if (Build.VERSION.SDK_INT >= 16) {
                this.activity.rightImg.setImageAlpha(remaining);
            } else if (Build.VERSION.SDK_INT >= 11) {
                this.activity.rightImg.setAlpha(remaining);
            } else {
                this.activity.rightImg.setVisibility(View.INVISIBLE);
            }
        }

        // The left check uses a strict bound, so an offset of exactly 255 is skipped. Offsets
        // outside either band leave the last alpha unchanged.
        if (scrollOffset < 255) {
            if (Build.VERSION.SDK_INT >= 16) {
                this.activity.leftImg.setImageAlpha(scrollOffset);
            } else if (Build.VERSION.SDK_INT >= 11) {
                this.activity.leftImg.setAlpha(scrollOffset);
            } else {
                this.activity.leftImg.setVisibility(View.INVISIBLE);
            }
        }

    }
}
