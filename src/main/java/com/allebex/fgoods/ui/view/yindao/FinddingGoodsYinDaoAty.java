/*
 * Single-page guide whose whole root layout is tappable; a tap goes to FinddingGoodsClickListener,
 * which closes the screen and stores false under finddingFlag. The Back key does the same here
 * directly, so both ways out leave that preference false.
 */
package com.allebex.fgoods.ui.view.yindao;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;

public class FinddingGoodsYinDaoAty extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.yin_dao_layout);
		RelativeLayout yindaoLayout = (RelativeLayout)findViewById(R.id.yindaoLayout);
		// The listener is on the layout rather than on a button, so a tap anywhere on it dismisses
		// the guide.
		yindaoLayout.setOnClickListener(new FinddingGoodsClickListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				SharedPrefsUtils.putBoolean(this, "finddingFlag", false);
		       }else {
                 return super.onKeyDown(keyCode, event);
		       }
	     return false;
	}
}
