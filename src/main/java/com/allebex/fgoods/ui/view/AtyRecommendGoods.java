/*
 * Shows recommended goods for one requirement. initViews reads options from the intent extras,
 * builds a ListView with an inflated header and footer, picks which header blocks show from
 * classType, and requests the list with the REQUIREID body field through
 * HttpRequester.getRecommendGoods. onDataLoaded takes the response map and copies its DATAS list
 * into goodsList. It then switches between the list and an empty state drawn with the activity's
 * own views. Item clicks, the footer store link and the page's store link each go to a separate
 * listener object.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AtyRecommendGoods extends AtyBase implements AtyBase.Callback,
		ResultCodes {
	Context context;
	private String requireId;
	private Bundle extras;
	private RelativeLayout successLayout;
	private RelativeLayout productLayout;
	private RelativeLayout recommendLayout;
	/**
	 * Read with Bundle.getInt, so a missing extra gives 0 and takes the 0 branch in both initViews
	 * and showEmptyState.
	 */
	private int classType;
	private Boolean fromNotification;
	private RelativeLayout storeLayout;
	private TextView emptyHintText;
	private String placeholder = "foooooo";
	private TextView integralText;
	/**
	 * Points text from the SCORE extra; it is only set when classType is 0, which is also the only
	 * branch that displays it.
	 */
	private String integralScore;

	private ListView listView;
	List<Map<String, String>> goodsList;
	private GoodsListAdapter goodsAdapter;
	private ViewGroup headerView;
	/**
	 * The header and the activity layout use the same ids (add_integral_text, commint_suc_layout),
	 * as do the footer and the activity for toStoreText. The header and footer set is used while
	 * the list shows, and the activity set in the empty state.
	 */
	private TextView headerIntegralText;
	private TextView footerStoreText;
	private RelativeLayout headerSuccessLayout;
	private TextView placeholderText;
	private TextView storeText;
	private int bottomTabIndex;
	private int goBsTabIndex;
	private int goBsAty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_goods_layout);
		context = this;
		initToolbar();
		initViews();
	}

	private void initViews() {
		Intent intent = getIntent();
		if (intent != null) {
			extras = intent.getExtras();
			if (extras != null) {
				classType = extras.getInt("classType");
				fromNotification = extras
						.getBoolean("intent_arg_isfrom_notification");
				bottomTabIndex = extras.getInt("intent_arg_bottom_tab_index");
				goBsAty = extras.getInt("intent_arg_go_bs_aty");
				goBsTabIndex = extras.getInt("intent_arg_go_bs_tab_index");
				requireId = extras.getString("REQUIREID");
			}
		}

		storeLayout = (RelativeLayout) findViewById(R.id.toStoreLayout);
		integralText = (TextView) findViewById(R.id.add_integral_text);
		successLayout = (RelativeLayout) findViewById(R.id.commint_suc_layout);
		listView = (ListView) findViewById(R.id.recommend_listview);

		headerView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.recommend_goods_headview_layout, null);
		ViewGroup footerView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.commend_list_footview, null);
		emptyHintText = (TextView) headerView.findViewById(R.id.textView9);
		productLayout = (RelativeLayout) headerView
				.findViewById(R.id.xianhuo_layout);
		storeText = (TextView) findViewById(R.id.toStoreText);
		headerSuccessLayout = (RelativeLayout) headerView
				.findViewById(R.id.commint_suc_layout);
		recommendLayout = (RelativeLayout) headerView
				.findViewById(R.id.tuiJianLyout);
		headerIntegralText = (TextView) headerView
				.findViewById(R.id.add_integral_text);
		footerStoreText = (TextView) footerView.findViewById(R.id.toStoreText);
		
		// Header and footer are added here, before onDataLoaded sets the adapter, an order that
		// older ListView versions require.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		// For classType 0 the header shows the success block with the points line (SCORE "10"
		// gives "+10积分") and the tuiJianLyout block. Any other value shows only the xianhuo_layout
		// block.
		if (classType == 0) {
			integralScore = extras.getString("SCORE");
			headerIntegralText.setText("+" + integralScore + "积分");
			recommendLayout.setVisibility(View.VISIBLE);
			productLayout.setVisibility(View.GONE);
			headerSuccessLayout.setVisibility(View.VISIBLE);
		} else {
			recommendLayout.setVisibility(View.GONE);
			productLayout.setVisibility(View.VISIBLE);
			headerSuccessLayout.setVisibility(View.GONE);
		}
		loadRecommendGoods(requireId);

		listView.setOnItemClickListener(new RecommendGoodsItemClickListener(
				this));
		footerStoreText.setOnClickListener(new GoToMainTabClickListener(this));
		storeText.setOnClickListener(new OpenMainTabClickListener(this));
	}

	/**
	 * Without a network the list is never requested, so onDataLoaded does not run and neither the
	 * list nor the empty state is chosen.
	 */
	private void loadRecommendGoods(String requireId) {
		if (isNetworkAvailable(this)) {
			showProgressDialog();
			HttpRequester requester = HttpRequester.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
			params.addBodyParameter("REQUIREID", requireId);
			requester.getRecommendGoods(params,
					new RecommendGoodsLoadCallback(this));
		} else {
			showToast(R.string.network_except);
		}
		;
	}

	/**
	 * goodsList is cleared and refilled in place rather than replaced, because the adapter built
	 * on the first call keeps that same list instance; the adapter is still set again on every
	 * call. A DATAS list with zero entries takes the empty state.
	 */
	void onDataLoaded(Map<String, Object> result) {
		List<Map<String, String>> list = (List<Map<String, String>>) result
				.get("DATAS");
		if (goodsList == null) {
			goodsList = new ArrayList<Map<String, String>>();
		}
		goodsList.clear();
		goodsList.addAll(list);
		if (goodsList.size() <= 0) {
			showEmptyState();
		} else {
			showGoodsList();
		}
		if (goodsAdapter == null) {
			goodsAdapter = new GoodsListAdapter(context, goodsList);
		}
		listView.setAdapter(goodsAdapter);
	}

	/**
	 * Hides the list and shows the store layout. With classType 0 it also shows the activity's own
	 * success block and points text, repeating what the now hidden header carried.
	 */
	private void showEmptyState() {
		if (classType == 0) {
			storeText.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			storeLayout.setVisibility(View.VISIBLE);
			integralText.setText("+" + integralScore + "积分");
			successLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.GONE);
			storeLayout.setVisibility(View.VISIBLE);
			successLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Hides the activity's store layout and store text, so only the list remains, with its footer
	 * link to the store.
	 */
	private void showGoodsList() {
		storeLayout.setVisibility(View.GONE);
		emptyHintText
				.setText(getResources()
						.getString(
								R.string.there_may_be_goods_in_mall));
		storeText.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConfirm() {
		finish();
	}

	@Override
	public void onCancel() {
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("货源推荐");
		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setRightImageVisibility(View.INVISIBLE);
		setRightTextVisibility(View.GONE);
		setLeftImageResource(R.drawable.common_back_arrow_white);
		setCallback(this);
	}

}
