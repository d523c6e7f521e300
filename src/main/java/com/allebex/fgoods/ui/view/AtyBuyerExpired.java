/*
 * Shows the buyer's expired orders, those in states B and D, as a list with an empty-state tip and
 * a count in the title. onCreate binds the views, prepares the one shared order list and attaches
 * the adapter. onResume then requests the orders each time the screen comes back to the front, and
 * showOrders refills the list from the response map. Results from screens started here are passed
 * on: on RESULT_OK this activity sets RESULT_OK and closes, which AtyImBuyer turns into a jump to
 * its ordering tab.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ActivityConstants;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.ui.adapter.ExpiredItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已失效订单(B、D态)
 * 
 */
public class AtyBuyerExpired extends AtyBase implements AtyBase.ActionBarListener, ActivityConstants {

	@ViewInject(R.id.aty_buyer_expired_listview)
	private ListView orderListView;
	@ViewInject(R.id.tip_a)
	private LinearLayout emptyTipView;

	// data
	private ExpiredItemAdapter orderAdapter;
	/**
	 * Created once and then cleared in place, so the object given to the adapter in setupAdapter
	 * is the same one that showOrders refills.
	 */
	private ArrayList<Map<String, String>> orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_buyer_expired);
		ViewUtils.inject(this);
		initToolbar();
		resetOrderList();
		setupAdapter();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate reloads the list each time the user returns from a
		// screen opened here.
		loadExpiredOrders();
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("已失效");
		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setRightImageVisibility(View.INVISIBLE);
		setRightTextVisibility(View.GONE);
		setLeftImageResource(R.drawable.common_back_arrow_white);
		setActionBarListener((ActionBarListener) this);
	}

	private void resetOrderList() {
		if (orderList == null) {
			orderList = new ArrayList<Map<String, String>>();
		}
		// Clearing instead of allocating a new list keeps the list object the adapter was built
		// with.
		orderList.clear();
	}

	private void setupAdapter() {
		if (orderAdapter == null) {
			orderAdapter = new ExpiredItemAdapter(this, orderList, this, null);
		}
		orderListView.setAdapter(orderAdapter);
	}

	@Override
	public void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onRightClick() {
	}

	private void loadExpiredOrders() {
		if (!isNetworkAvailable(this)) {
			showToast(R.string.network_except);
			return;
		}
		showProgressDialog();
		ApiClient apiClient = ApiClient.getInstance();
		RequestParams params = new RequestParams();
		// Only page 1 with a size of 200 is requested, so at most 200 expired orders are asked for
		// and no further pages are fetched.
		params.addBodyParameter("STATE", "B,D");
		params.addBodyParameter("PINDEX", "1");
		params.addBodyParameter("PSIZE", Integer.toString(200));
		params.addBodyParameter("GLANCE", "B");
		apiClient.requestOrders(params, new BuyerExpiredCallback(this));
	}

	@SuppressWarnings("unchecked")
	void showOrders(Map<String, Object> datas) {
		// Reads the order rows from the DATAS entry; each row is a map of string fields.
		List<Map<String, String>> tempList = (List<Map<String, String>>) datas
				.get("DATAS");
		resetOrderList();
		orderList.addAll(tempList);
		// For example, three rows show the list view with the title "已失效(3)", while no rows show
		// the tip view with "已失效(0)".
		if (orderList.size() <= 0) {
			showEmptyView();
			setTitleText("已失效(0)");
		} else {
			showOrderList();
			setTitleText("已失效(" + orderList.size() + ")");
		}
		// Setting the same adapter again makes the list view rebind to the refilled list.
		setupAdapter();
	}

	final void showEmptyView() {
		emptyTipView.setVisibility(View.VISIBLE);
		orderListView.setVisibility(View.GONE);
	}

	private void showOrderList() {
		emptyTipView.setVisibility(View.GONE);
		orderListView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		dismissProgressDialog();
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 2 comes from startFillInOrderAty. For codes 2, 18, 19 and 12, only RESULT_OK passes
		// RESULT_OK up and closes this screen; any other result leaves it open.
		case 2:
		case 18:
		case 19:
			if (Activity.RESULT_OK == resultCode) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
			break;
		case 12:
			if (Activity.RESULT_OK == resultCode) {
				setResult(RESULT_OK, new Intent());
				finish();
			}
			break;
		default:
			break;
		}
	}
	
	// ========== 事件处理 ==========
	@OnClick(R.id.aty_buyer_order_fill_in_order_iv)
	public void startFillInOrderAty(View v) {
		navigateForResult(ActivityFillInOrderInfo.class, null, false, 2);
	}
}
