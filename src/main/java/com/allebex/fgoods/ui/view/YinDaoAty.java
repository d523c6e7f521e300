/*
 * Full-screen guide image shown the first time the home screen opens; tapping it closes the screen
 * through GuideCloseClickListener, and Back closes it while setting
 * FragmentBrowse.isDefaultVisible to false.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.allebex.fgoods.R;
import com.allebex.fgoods.ui.view.fragment.FragmentBrowse;

/**
 * 首页第一次打开展示的新手图片，占满全屏
 */
public class YinDaoAty extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		setContentView(R.layout.yin_dao_layout);

		// 点击图片关闭
		RelativeLayout yindaoLayout = (RelativeLayout) findViewById(R.id.yindaoLayout);
		yindaoLayout.setOnClickListener(new GuideCloseClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			FragmentBrowse.isDefaultVisible = false;
			// Returning false skips the default Back handling, since finish has already been
			// called.
			return false;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
