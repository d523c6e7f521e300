/*
 * Handles taps on the next button of FinddingGoodsYinDaoAty2: it finishes that activity and stores
 * false under BuyerTabFindding2, the same as that screen's Back key.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.view.View;

import com.allebex.fgoods.common.utils.SharedPrefsUtils;

class FinddingGoodsYinDaoAty2ClickListener implements View.OnClickListener {
	final FinddingGoodsYinDaoAty2 activity;

	FinddingGoodsYinDaoAty2ClickListener(FinddingGoodsYinDaoAty2 activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		SharedPrefsUtils.putBoolean(activity, "BuyerTabFindding2", false);
	}
}
