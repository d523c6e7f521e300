/*
 * Callbacks for the start, end and stop of sliding and each page change.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

public interface SlidingPlayCallback {
	public void onSlidingStart();

	public void onPageChanged(int i);

	public void onSlidingEnd();

	public void onSlidingStop();

}
