/*
 * Single-method callback that receives an int page position.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

public interface OnPageTapListener {

	public void onPageTap(int position);

}
