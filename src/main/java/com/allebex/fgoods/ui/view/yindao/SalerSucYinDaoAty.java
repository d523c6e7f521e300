/*
 * Guide screen whose whole root layout is tappable, with the tap handed to SalerSucClickListener.
 * The Back key takes the same exit inline: it opens MainActivity with the same four extras and
 * CLEAR_TOP, finishes the guide and stores false under SalerSucYinDaoFlag. Both paths therefore
 * leave the app in the same state, and other keys get the default handling.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.MainActivity;

public class SalerSucYinDaoAty extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.saler_suc_yin_dao);
		RelativeLayout yindaoLayout = (RelativeLayout)findViewById(R.id.yindaoLayout);
		yindaoLayout.setOnClickListener(new SalerSucClickListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				// These extras must match SalerSucClickListener so both exits land on the same
				// tab: the saler page (2), its third sub-tab.
				Intent intent = new Intent(SalerSucYinDaoAty.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("intent_arg_bottom_tab_index", 1);
				bundle.putBoolean("intent_arg_isfrom_notification", false);
				bundle.putInt("intent_arg_go_bs_aty", 2);
				bundle.putInt("intent_arg_go_bs_tab_index", 2);
				intent.putExtras(bundle);
				// CLEAR_TOP closes any activities stacked above an existing MainActivity in the
				// task, so MainActivity ends up on top with nothing over it.
				intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent);
				finish();
				SharedPrefsUtils.putBoolean(SalerSucYinDaoAty.this, "SalerSucYinDaoFlag", false);
	       }else {
               return super.onKeyDown(keyCode, event);
	       }
     return false;
	}
}
