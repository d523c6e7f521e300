/*
 * Passes a tap position from AbInnerViewPager to the sliding view's itemClickListener. The
 * listener is read at tap time and called without a null check.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

class ItemTapForwarder implements AbInnerViewPager.OnInnerTapListener {
    final AbSlidingPlayView slidingPlayView;

    ItemTapForwarder(AbSlidingPlayView abSlidingPlayView) {
        this.slidingPlayView = abSlidingPlayView;
    }

    @Override
    public void onTap(int position) {
        this.slidingPlayView.itemClickListener.onClick(position);
    }
}
