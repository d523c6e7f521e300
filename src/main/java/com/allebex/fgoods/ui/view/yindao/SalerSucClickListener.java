/*
 * Single-tap exit for SalerSucYinDaoAty. It builds a MainActivity intent whose extras differ from
 * the buyer guide's only in the two intent_arg_go_bs values, which are 2 here instead of 1. It
 * then closes the guide and stores false under SalerSucYinDaoFlag.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.MainActivity;

class SalerSucClickListener implements View.OnClickListener {
	final SalerSucYinDaoAty activity;
	SalerSucClickListener(SalerSucYinDaoAty activity) {
		this.activity =activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("intent_arg_bottom_tab_index", 1);
		bundle.putBoolean("intent_arg_isfrom_notification", false);
		bundle.putInt("intent_arg_go_bs_aty", 2);
		bundle.putInt("intent_arg_go_bs_tab_index", 2);
		intent.putExtras(bundle);
		intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP); 
		activity.startActivity(intent);
		activity.finish();
		SharedPrefsUtils.putBoolean(activity, "SalerSucYinDaoFlag", false);
	}
}
