/*
 * One-page guide that is dismissed through its next button, with the tap handled by
 * FinddingGoodsYinDaoAty2ClickListener. That tap and the Back key both finish the activity and
 * store false under the BuyerTabFindding2 preference key. Other keys get the default Activity
 * handling.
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

public class FinddingGoodsYinDaoAty2 extends Activity{

	private ImageView nextButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.findding_goods_yin_dao2);
		nextButton=(ImageView)findViewById(R.id.next_img);
		nextButton.setOnClickListener(new FinddingGoodsYinDaoAty2ClickListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				SharedPrefsUtils.putBoolean(this, "BuyerTabFindding2", false);
		       }else {
                 return super.onKeyDown(keyCode, event);
		       }
	     // Only Back reaches this line, after finish has been called.
	     return false;
	}
}
