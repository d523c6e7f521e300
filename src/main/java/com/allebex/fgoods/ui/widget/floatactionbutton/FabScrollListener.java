/*
 * Turns list scrolling into hide and show calls on a FabVisibilityListener. onScroll estimates a
 * pixel offset from the list given to setListView, then acts only when the first visible row
 * matches the one from the previous callback and the offset has moved more than minScrollDistance
 * since the last accepted move. A growing offset hides the button and a shrinking one shows it.
 * The checks are chained with &&, so later checks, and the state they update, run only when the
 * earlier ones pass.
 */
package com.allebex.fgoods.ui.widget.floatactionbutton;

import android.view.View;
import android.widget.AbsListView;

import com.allebex.fgoods.R;

/**
 * Helps show/hide FloatingActionButton according to the scrolling state
 * <p/>
 * Requires a {@link com.allebex.fgoods.ui.widget.floatactionbutton.FabVisibilityListener} to listen to scrolling changes and hide/show
 * the fab.
 *
 */
public abstract class FabScrollListener implements AbsListView.OnScrollListener {

    /**
     * Offset at the last significant move; isSignificantScroll measures distance from here, not
     * from the previous callback.
     */
    public int lastScrollOffset;
    private AbsListView listView;
    private FabVisibilityListener visibilityListener;
    private int minScrollDistance;
    private int previousFirstItem;
    private int previousOffset;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stays 0 until the first scroll-state change, so before then any nonzero move counts as
        // significant.
        minScrollDistance = view.getContext().getResources().getDimensionPixelOffset(R.dimen
                .fab_min_significant_scroll);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int currentScrollOffset = computeScrollOffset();
        if (null != visibilityListener && isSameFirstItem(firstVisibleItem)
                && isSignificantScroll(currentScrollOffset)) {
            if (isScrollingDown(currentScrollOffset)) {
                visibilityListener.hide();
            } else {
                visibilityListener.show();
            }
        }
    }

    public FabVisibilityListener getVisibilityListener() {
        return visibilityListener;
    }

    public void setVisibilityListener(FabVisibilityListener listener) {
        this.visibilityListener = listener;
    }

    private boolean isScrollingDown(int currentScrollOffset) {
        boolean isScrollingDown;
        // previousOffset changes only after a significant move, so the direction is judged between
        // accepted offsets.
        isScrollingDown = currentScrollOffset > previousOffset;
        previousOffset = currentScrollOffset;
        return isScrollingDown;
    }

    private boolean isSignificantScroll(int currentScrollOffset) {
        boolean isSignificantScroll = Math.abs(lastScrollOffset
                - currentScrollOffset) > minScrollDistance;
        if (isSignificantScroll) {
            lastScrollOffset = currentScrollOffset;
        }
        return isSignificantScroll;
    }

    private boolean isSameFirstItem(int firstVisibleItem) {
        boolean isSameFirstItem = firstVisibleItem == previousFirstItem;
        previousFirstItem = firstVisibleItem;
        return isSameFirstItem;
    }

    private int computeScrollOffset() {
        if (this.listView == null || this.listView.getChildAt(0) == null) {
            return 0;
        }

        View firstChild = this.listView.getChildAt(0);
        int firstViewTop = firstChild.getTop();
        int firstItemPosition = listView.getFirstVisiblePosition();
        int itemHeight = firstChild.getHeight();

        // Treats every row as tall as the first visible child: position 3, height 100 and top -40
        // give 3*100 + 40 = 340.
        return (firstItemPosition * itemHeight) - firstViewTop;
    }

    public void setListView(AbsListView listView) {
        this.listView = listView;
    }


}
