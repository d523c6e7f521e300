/*
 * Three-step guide screen whose two guide images, next button and tap counter are read and changed
 * by WoLaiQiangClickListener on each tap. onCreate must bind the views before the listener runs.
 * Back skips the remaining steps, finishing at once and storing false under
 * SalerTabBiddingYinDaoFlag.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;

public class WoLaiQiangYinDaoAty extends Activity{
	/**
	 * Starts at 0 for each new instance, and only the listener changes it.
	 */
	int clickCount = 0;
	ImageView guideStep2,guideStep1, nextButton;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.wo_lai_qiang_yin_dao);
		guideStep1 = (ImageView)findViewById(R.id.guide_rob_step1);
		guideStep2 = (ImageView)findViewById(R.id.guide_rob_step2);
		nextButton = (ImageView)findViewById(R.id.next_img);
		nextButton.setOnClickListener(new WoLaiQiangClickListener(this));
	}
	/**
	 * Tag the listener passes to PrettyLogger for its log line after each tap.
	 */
	String logTag = "FOOO";
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				SharedPrefsUtils.putBoolean(WoLaiQiangYinDaoAty.this, "SalerTabBiddingYinDaoFlag", false);
		       }else {
                 return super.onKeyDown(keyCode, event);
		       }
	     return false;
	}
}
