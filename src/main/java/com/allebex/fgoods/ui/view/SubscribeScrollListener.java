/*
 * Fades the left and right edge images of AtySubscribe's horizontal RecyclerView during scrolling,
 * using the distance to each end as an alpha between 0 and 255.
 */
package com.allebex.fgoods.ui.view;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SubscribeScrollListener extends RecyclerView.OnScrollListener {
    final AtySubscribe subscribe;

    SubscribeScrollListener(AtySubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The total distance the content can move: a range of 1000 with an extent of 400 gives
        // 600.
        int scrollRange = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        int scrollOffset = recyclerView.computeHorizontalScrollOffset();

        // The pixels still hidden on the right: 600 minus an offset of 500 gives 100, so the right
        // image gets alpha 100 and fades to 0 at the end.
        int rightSpace = scrollRange - scrollOffset;

        if (rightSpace <= 255) {
            if (Build.VERSION.SDK_INT >= 16) {
                subscribe.rightImg.setImageAlpha(rightSpace);
            } else if (Build.VERSION.SDK_INT >= 11) {
                subscribe.rightImg.setAlpha(rightSpace);
            } else {
                subscribe.rightImg.setVisibility(View.INVISIBLE);
            }
        }

        // The left fade uses the offset itself: offset 100 gives alpha 100, and at offset 0 the
        // left image is fully transparent. An offset of 255 or more leaves the alpha as last set.
        if (scrollOffset < 255) {
            if (Build.VERSION.SDK_INT >= 16) {
                subscribe.leftImg.setImageAlpha(scrollOffset);
            } else if (Build.VERSION.SDK_INT >= 11) {
                subscribe.leftImg.setAlpha(scrollOffset);
            } else {
                subscribe.leftImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
