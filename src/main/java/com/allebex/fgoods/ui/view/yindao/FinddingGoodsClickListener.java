/*
 * Closes FinddingGoodsYinDaoAty on any tap of its layout and stores false under the finddingFlag
 * preference key.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.view.View;

import com.allebex.fgoods.common.utils.SharedPrefsUtils;

class FinddingGoodsClickListener implements View.OnClickListener {
	final FinddingGoodsYinDaoAty activity;

	FinddingGoodsClickListener(FinddingGoodsYinDaoAty activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		SharedPrefsUtils.putBoolean(activity, "finddingFlag", false);
	}
}
