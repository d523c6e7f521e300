/*
 * Seller dashboard that shows bid counts and sends taps to the matching seller order views. Each
 * onStart requests stats through ApiClient, and showBidCounts writes the bidded, won and lost
 * counts from the returned map. The bidded and won rows close this screen and restart MainActivity
 * with extras that select seller screen 2 and tab 1 or 2. The lost row opens AtySalerFailed on top
 * without closing this screen.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * 我是卖家
 */
public class AtyImSaler extends AtyBase implements AtyBase.ActionBarListener {

	@ViewInject(R.id.aty_imsaler_getting_content_tv)
	private TextView biddedContentTv;
	
	@ViewInject(R.id.aty_imsaler_suc_content_tv)
	private TextView victoryContentTv;
	
	@ViewInject(R.id.aty_imsaler_failed_content_tv)
	private TextView loseContentTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_im_saler);
		ViewUtils.inject(this);
		initToolbar();
	}
	
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("我是卖家");
		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setRightImageVisibility(View.INVISIBLE);
		setRightTextVisibility(View.GONE);
		setLeftImageResource(R.drawable.common_back_arrow_white);
		setActionBarListener((ActionBarListener) this);
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onRightClick() {
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Refreshes whenever the screen becomes visible, so the counts reflect changes made in
		// screens opened from here.
		loadBidCounts();
	}
	
	private void loadBidCounts() {
		if (!isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.network_except);
			return;
		}
		showProgressDialog();
		RequestParams params = new RequestParams();
		ApiClient.getInstance().requestStats(params, new ImSalerStatsCallback(this));
	}
	
	void showBidCounts(Map<String, Object> statsDatas) {
		// Each value is shown as its toString text, with no number parsing.
		biddedContentTv.setText(statsDatas.get("BIDDED").toString());
		victoryContentTv.setText(statsDatas.get("VICTORY").toString());
		loseContentTv.setText(statsDatas.get("LOSE").toString());
	}
	
	@OnClick(R.id.aty_imsaler_getting_rl)
	public void callBuyerGetted(View v) {
		// finish only marks this activity to close once the handler returns, so the intent below
		// is still started from it.
		finish();
		Bundle b=new Bundle();
		
		Intent homeIntent=new Intent(this,MainActivity.class);
		b.putBoolean("intent_arg_isfrom_notification", true);
		b.putInt("intent_arg_bottom_tab_index", 1);
		// Selects seller screen 2 on tab 1; callSalerGetSuc differs only in using tab 2.
		b.putInt("intent_arg_go_bs_aty", 2);
		b.putInt("intent_arg_go_bs_tab_index", 1);
		homeIntent.putExtras(b);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		startActivity(homeIntent);
	}
	
	@OnClick(R.id.aty_imsaler_suc_rl)
	public void callSalerGetSuc(View v) {
		finish();
		Bundle b=new Bundle();
		
		Intent homeIntent=new Intent(this,MainActivity.class);
		b.putBoolean("intent_arg_isfrom_notification", true);
		b.putInt("intent_arg_bottom_tab_index", 1);
		b.putInt("intent_arg_go_bs_aty", 2);
		b.putInt("intent_arg_go_bs_tab_index", 2);
		homeIntent.putExtras(b);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		startActivity(homeIntent);
	}
	
	@OnClick(R.id.aty_imsaler_failed_rl)
	public void callSalerFailed(View v) {
		// Unlike the other two rows, this one leaves the dashboard on the back stack.
		navigateTo(AtySalerFailed.class);
	}
}
