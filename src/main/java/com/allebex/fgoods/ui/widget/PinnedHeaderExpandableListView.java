/*
 * The header view is never added as a child: onMeasure sizes it, onLayout and refreshHeader place
 * it, and dispatchDraw draws it after the rows so it covers them. The list is its own scroll
 * listener, forwards every event to the caller's listener, and refreshes the header on scrolls
 * while it has items. dispatchTouchEvent takes a gesture that starts on the header away from the
 * rows beneath, and a release over the header toggles the group at the top.
 */
package com.allebex.fgoods.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that keeps a header for the group at the top pinned above the rows. The
 * header comes from the OnHeaderUpdateListener, which also fills it for the group shown; the
 * next group's row pushes it up. Tapping the header expands or collapses that group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        /** Returns the header view, created once per listener. */
        View getPinnedHeader();

        /** Fills the header for the group at groupPosition. */
        void configureGroupView(View headerView, int groupPosition);
    }

    private View headerView;
    private int headerWidth;
    private int headerHeight;
    private OnHeaderUpdateListener headerUpdateListener;
    private OnScrollListener scrollListener;
    private boolean headerTouched;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        // Registered on the superclass because the override below only stores the caller's
        // listener.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * The listener gets every scroll event; the list keeps listening itself to move the header.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        headerUpdateListener = listener;
        // With no listener the header is dropped, so measure, layout, draw and touch handling all
        // skip it.
        if (listener == null) {
            headerView = null;
            headerWidth = headerHeight = 0;
            return;
        }
        headerView = listener.getPinnedHeader();
        // A new header must be measured and laid out before dispatchDraw can draw it.
        requestLayout();
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView == null) {
            return;
        }
        // The header is measured against the list's own specs, so it can be as wide as the list.
        measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        headerWidth = headerView.getMeasuredWidth();
        headerHeight = headerView.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView == null) {
            return;
        }
        // Keeps the top last set by refreshHeader, so a relayout does not snap a pushed-up header
        // back to 0.
        int top = headerView.getTop();
        headerView.layout(0, top, headerWidth, top + headerHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && headerView.getVisibility() == VISIBLE) {
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (headerView != null && headerView.getVisibility() == VISIBLE) {
            // Only y is tested, since the header spans the list's width.
            boolean onHeader = ev.getY() >= headerView.getTop() && ev.getY() <= headerView.getBottom();
            if (ev.getAction() == MotionEvent.ACTION_DOWN && onHeader) {
                headerTouched = true;
                // Taking the down event keeps the rows beneath from starting a press or scroll of
                // their own.
                return true;
            }
            // Every later event of the gesture is taken too; a release away from the header ends
            // it without a toggle.
            if (headerTouched) {
                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    headerTouched = false;
                    if (onHeader) {
                        toggleHeaderGroup();
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    headerTouched = false;
                }
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void toggleHeaderGroup() {
        // Maps the first visible flat row to its group; -1 means that row belongs to no group.
        int groupPosition = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (groupPosition == -1) {
            return;
        }
        if (isGroupExpanded(groupPosition)) {
            collapseGroup(groupPosition);
        } else {
            expandGroup(groupPosition);
        }
        // Scrolls the group's row to the top so the header and the list agree after a collapse.
        setSelectedGroup(groupPosition);
        refreshHeader();
    }

    /**
     * Fills the header for the first visible group and moves it up while the next group's row
     * comes under it. Hidden while no group is visible.
     */
    protected void refreshHeader() {
        if (headerView == null) {
            return;
        }
        int firstVisiblePos = getFirstVisiblePosition();
        int groupPos = getPackedPositionGroup(getExpandableListPosition(firstVisiblePos));
        if (groupPos == -1) {
            headerView.setVisibility(GONE);
            return;
        }
        headerView.setVisibility(VISIBLE);
        if (headerUpdateListener != null) {
            headerUpdateListener.configureGroupView(headerView, groupPos);
        }
        // Flat position of the row of the group after the one shown, used to push the header up.
        int nextGroupFlat = getFlatListPosition(getPackedPositionForGroup(groupPos + 1));
        int top = 0;
        View nextGroupView = getChildAt(nextGroupFlat - firstVisiblePos);
        // The header moves only while that row is on screen and its top is above the header's
        // bottom; with a 60px header and the row's top at 40, top becomes -20 and the header's
        // bottom meets the row.
        if (nextGroupFlat - firstVisiblePos >= 0 && nextGroupView != null
                && nextGroupView.getTop() < headerHeight) {
            top = nextGroupView.getTop() - headerHeight;
        }
        headerView.layout(0, top, headerWidth, top + headerHeight);
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list has no group to show, so the header is left as it is.
        if (totalItemCount > 0) {
            refreshHeader();
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
