/*
 * Buyer dashboard that shows order counts per stage and routes taps to the matching order screens.
 * Each onStart requests stats through ApiClient, and showOrderCounts fills the three counters from
 * the returned map. The ordering and confirmed rows restart MainActivity with extras that select
 * the buyer order screen and its tab. The expired row opens AtyBuyerExpired for a result; when
 * that screen reports RESULT_OK, this activity closes and jumps to the ordering tab.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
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
 * 我是买家
 */
public class AtyImBuyer extends AtyBase implements AtyBase.ActionBarListener {

	@ViewInject(R.id.aty_imbuyer_ordering_content_tv)
	private TextView orderingContentTv;
	
	@ViewInject(R.id.aty_imbuyer_confirmed_content_tv)
	private TextView confirmedContentTv;
	
	@ViewInject(R.id.aty_imbuyer_expired_content_tv)
	private TextView expiredContentTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_im_buyer);
		ViewUtils.inject(this);
		initToolbar();
	}
	
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("我是买家");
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
		// Loading in onStart refreshes the counts whenever the screen becomes visible again,
		// including after returning from AtyBuyerExpired.
		loadOrderCounts();
	}

	private void loadOrderCounts() {
		// Without a network only a toast is shown, so the counters keep whatever text they had.
		if (!isNetworkAvailable(this)) {
			ToastUtil.show(this, R.string.network_except);
			return;
		}
		showProgressDialog();
		RequestParams params = new RequestParams();
		ApiClient.getInstance().requestStats(params, new ImBuyerStatsCallback(this));
	}
	
	void showOrderCounts(Map<String, Object> statsDatas) {
		orderingContentTv.setText(	statsDatas.get("OFFERING").toString());
		confirmedContentTv.setText(statsDatas.get("CONFIRMED").toString());
		
		// The expired counter is the sum of canceled and expired orders, e.g. CANCELED "2" and
		// EXPIRED "3" give "5". If either value is missing or not a number, the exception is
		// swallowed and the counter keeps its previous text.
		try {
			int canceledCount = Integer.valueOf(statsDatas.get("CANCELED").toString());
			int expiredCount = Integer.valueOf(statsDatas.get("EXPIRED").toString());
			expiredContentTv.setText("" + (canceledCount + expiredCount));
		} catch (Exception e) {
		}
	}

	@OnClick(R.id.aty_imbuyer_ordering_rl)
	public void callBuyerOrdering(View v) {
		
		Bundle b=new Bundle();
		
		Intent homeIntent=new Intent(this,MainActivity.class);
		b.putBoolean("intent_arg_isfrom_notification", true);
		// The extras pick bottom tab 1, buyer order screen 1 and its tab 0; callBuyerConfirmed
		// differs only in using tab 1.
		b.putInt("intent_arg_bottom_tab_index", 1);
		b.putInt("intent_arg_go_bs_aty", 1);
		b.putInt("intent_arg_go_bs_tab_index", 0);
		homeIntent.putExtras(b);
		// CLEAR_TOP together with NEW_TASK brings MainActivity forward and removes the activities
		// stacked above it.
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		startActivity(homeIntent);
	}
	
	@OnClick(R.id.aty_imbuyer_confirmed_rl)
	public void callBuyerConfirmed(View v) {
		
		Intent homeIntent=new Intent(this,MainActivity.class);
		Bundle b=new Bundle();
		b.putBoolean("intent_arg_isfrom_notification", true);
		b.putInt("intent_arg_bottom_tab_index", 1);
		b.putInt("intent_arg_go_bs_aty", 1);
		b.putInt("intent_arg_go_bs_tab_index", 1);
		homeIntent.putExtras(b);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		startActivity(homeIntent);
	}
	
	@OnClick(R.id.aty_imbuyer_expired_rl)
	public void callBuyerExpired(View v) {
		// Request code 11 is matched in onActivityResult below.
		navigateForResult(AtyBuyerExpired.class, null, false, 11);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		dismissProgressDialog();
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 已失效
		case 11:
			if (Activity.RESULT_OK == resultCode) {
				// Finishing first keeps this dashboard off the back stack once the ordering tab
				// opens. The view argument is unused, so passing null is accepted.
				finish();
				callBuyerOrdering(null);
			}
			break;
		default:
			break;
		}
	}
}
