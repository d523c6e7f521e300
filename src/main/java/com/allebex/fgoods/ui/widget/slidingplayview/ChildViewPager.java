/*
 * ViewPager that takes every touch from its pages and keeps its parent from intercepting on down
 * and move, so swipes stay with it. An up event at exactly the down coordinates counts as a tap
 * and goes to the OnChildTapListener without a page index.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();
	OnChildTapListener singleTouchListener;

	public ChildViewPager(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public ChildViewPager(Context context) {
		super(context);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		currentPoint.x = event.getX();
		currentPoint.y = event.getY();

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();

			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {

			// Exact float equality: any movement, even a fraction of a pixel, means no tap.
			if (((downPoint.x == currentPoint.x) && (downPoint.y == currentPoint.y))) {

				notifySingleTap();
				// Returning early skips super.onTouchEvent, so the pager does not process this up
				// event.
				return true;

			}
		}
		return super.onTouchEvent(event);
	}

	public void notifySingleTap() {
		if (singleTouchListener != null) {
			singleTouchListener.onTap();
		}
	}

	public void setOnSingleTouchListener(OnChildTapListener listener) {
		this.singleTouchListener = listener;
	}

	public interface OnChildTapListener {
		public void onTap();
	}

}
