/*
 * Full-screen guide with no title bar; BuyerSucClickListener reads and changes its views and tap
 * counter on each tap of the next button. onCreate must bind all four views before any tap,
 * because the listener uses them without checks. The Back key skips straight to the exit that the
 * second tap takes.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.MainActivity;

public class BuyerSucYinDaoAty extends Activity{
	/**
	 * Taps seen so far; it starts at 0 for each new instance and only BuyerSucClickListener
	 * changes it.
	 */
	int clickCount =0;
	ImageView guideStep2,  guideStep1, nextButton;
	RelativeLayout yindaoLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A translucent status bar lets the guide layout draw behind the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.buyer_suc_yin_dao);
		yindaoLayout = (RelativeLayout)findViewById(R.id.yindaoLayout);
		guideStep1 = (ImageView)findViewById(R.id.guide_confirm_step1);
		guideStep2 = (ImageView)findViewById(R.id.guide_confirm_step2);
		nextButton = (ImageView)findViewById(R.id.next_img);
		nextButton.setOnClickListener(new BuyerSucClickListener(this));
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent(BuyerSucYinDaoAty.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("intent_arg_bottom_tab_index", 1);
				bundle.putBoolean("intent_arg_isfrom_notification", false);
				bundle.putInt("intent_arg_go_bs_aty", 1);
				bundle.putInt("intent_arg_go_bs_tab_index", 1);
				intent.putExtras(bundle);
				// CLEAR_TOP closes any activities above an existing MainActivity in the task, so
				// MainActivity ends up on top with nothing over it.
				intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent);
				finish();
				SharedPrefsUtils.putBoolean(BuyerSucYinDaoAty.this, "BuyerSucYinDaoFlag", false);
		       }else {
                 return super.onKeyDown(keyCode, event);
		       }
	     // Only Back reaches this line, and by then the guide has already been finished.
	     return false;
	}
}
