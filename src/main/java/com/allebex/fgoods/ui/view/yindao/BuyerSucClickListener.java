/*
 * Runs the two-tap guide in BuyerSucYinDaoAty by reading and changing that activity's tap counter
 * and views directly. The first tap swaps in the second guide image and restyles the button and
 * background. The second tap opens MainActivity with tab extras, closes the guide and stores false
 * under the BuyerSucYinDaoFlag preference key.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.MainActivity;

class BuyerSucClickListener implements View.OnClickListener {
	final BuyerSucYinDaoAty activity;

	BuyerSucClickListener(BuyerSucYinDaoAty activity) {
		this.activity =activity;
	}

	

	@Override
	public void onClick(View v) {
		// The counter goes up before the checks, so the first tap sees 1 and the second sees 2;
		// later taps match no branch and do nothing.
		activity.clickCount++;
		if (activity.clickCount ==1) {
			activity.guideStep1.setVisibility(View.GONE);
			activity.guideStep2.setVisibility(View.VISIBLE);
			activity.nextButton.setImageResource(R.drawable.guide_btn_determine);
			activity.yindaoLayout.setBackgroundResource(R.color.ban_tou_ming);
		}else if (activity.clickCount ==2) {
			Intent intent = new Intent(activity, MainActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("intent_arg_bottom_tab_index", 1);
			bundle.putBoolean("intent_arg_isfrom_notification", false);
			bundle.putInt("intent_arg_go_bs_aty", 1);
			bundle.putInt("intent_arg_go_bs_tab_index", 1);
			intent.putExtras(bundle);
			intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP); 
			activity.startActivity(intent);
			activity.finish();
			SharedPrefsUtils.putBoolean(activity, "BuyerSucYinDaoFlag", false);
		}
		
	}
}
