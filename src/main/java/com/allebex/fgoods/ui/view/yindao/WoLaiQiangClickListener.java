/*
 * Steps WoLaiQiangYinDaoAty through a three-tap guide using the activity's shared clickCount and
 * views, and logs the count after every tap.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.third.logging.PrettyLogger;

class WoLaiQiangClickListener implements View.OnClickListener {
	final WoLaiQiangYinDaoAty activity;
	WoLaiQiangClickListener(WoLaiQiangYinDaoAty activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		// The count goes up first, so tap 1 shows the second guide image. Tap 2 swaps that image
		// for the third step and turns the button into a confirm image. Tap 3 finishes the screen
		// and stores false under SalerTabBiddingYinDaoFlag, and later taps only log.
		activity.clickCount++;
		if (activity.clickCount==0) {
			activity.guideStep1.setVisibility(View.VISIBLE);
			activity.guideStep2.setVisibility(View.GONE);
		} else if (activity.clickCount==1) {
			activity.guideStep1.setVisibility(View.GONE);
			activity.guideStep2.setVisibility(View.VISIBLE);
		}else if (activity.clickCount==2) {
			activity.guideStep1.setVisibility(View.GONE);
			activity.guideStep2.setVisibility(View.VISIBLE);
			activity.guideStep2.setImageResource(R.drawable.guide_rob_step3);
			activity.nextButton.setImageResource(R.drawable.guide_btn_determine);
		}else if (activity.clickCount==3) {
			activity.finish();
			SharedPrefsUtils.putBoolean(activity, "SalerTabBiddingYinDaoFlag", false);
		}
		PrettyLogger.tag(activity.logTag).logNoThrowable("fooo i============="+activity.clickCount);
	}
}
