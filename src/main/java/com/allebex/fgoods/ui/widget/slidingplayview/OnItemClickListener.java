/*
 * Receives the position of a tapped page in the sliding view.
 */
package com.allebex.fgoods.ui.widget.slidingplayview;

public interface OnItemClickListener {

	public void onClick(int position);

}
