/*
 * ViewPager meant to sit inside a vertically scrolling parent. It takes every touch from its
 * pages, keeps the parent from intercepting on down and move, and hands the gesture back when a
 * drag turns mostly vertical. A GestureDetector fed from onTouchEvent makes that decision through
 * ScrollDirectionDetector and setParentScrollAble, which also reaches an optional ScrollView or
 * ListView set by the caller. On release, a press that moved less than 3 pixels on each axis is
 * reported to the OnInnerTapListener with the current page index.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class AbInnerViewPager extends ViewPager {



	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();

	private ScrollView parentScrollView;
	private ListView parentListView;
	private OnInnerTapListener singleTouchListener;

	private GestureDetector gestureDetector = new GestureDetector(new ScrollDirectionDetector());

	public AbInnerViewPager(Context context) {
		super(context);
		this.setFadingEdgeLength(0);
	}

	public AbInnerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Always true, so page views get no touch events and every event goes to onTouchEvent
		// below.
		return true;
	}

	class ScrollDirectionDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Ties go to horizontal, so equal distances keep the pager in control.
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {

				return true;
			}
			setParentScrollAble(true);
			return false;

		}

	}

	private void setParentScrollAble(boolean flag) {
		// Passing true releases the parents: requestDisallowInterceptTouchEvent(false) lets them
		// intercept the rest of the gesture.
		getParent().requestDisallowInterceptTouchEvent(!flag);
		if (parentScrollView != null) {
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
		}
		if (parentListView != null) {
			parentListView.requestDisallowInterceptTouchEvent(!flag);
		}

	}

	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	public void setParentListView(ListView parentListView) {
		this.parentListView = parentListView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		currentPoint.x = event.getX();
		currentPoint.y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();

			// Repeated on down and on every move, so the parent cannot take over a drag in
			// progress unless the drag turns mostly vertical.
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);

		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			int index = getCurrentItem();
			// Bounds are strict. Down at (100,50) and up at (102,49) give -2 and 1, which is a
			// tap; up at (104,50) gives -4, which is not.
			if (((-3 < downPoint.x - currentPoint.x) && (downPoint.x - currentPoint.x < 3)
					&& ((-3 < downPoint.y - currentPoint.y) && (downPoint.y - currentPoint.y < 3)))) {
				if (singleTouchListener != null) {
					singleTouchListener.onTap(index);
				}
			}
		}
		// Runs after the move handling above, so a release decided by the detector overrides the
		// disallow set for this same event.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}

	public void setOnSingleTouchListener(OnInnerTapListener listener) {
		this.singleTouchListener = listener;
	}

	public interface OnInnerTapListener {
		public void onTap(int index);
	}

}
