/*
 * Shows one completed deal record, looked up by the crtId passed in the launching intent, from the
 * side that deals with the buyer. onCreate injects the views, sets up the toolbar and reads crtId.
 * On every onResume, loadDetail posts crtId to HttpRequester.fetchDetail with a
 * SalerSucDetailCallback that is given this activity. bindDetail copies the returned map into the
 * views and stores the buyer phone and record id as view tags for the click handlers. The toolbar
 * confirm and the back key both start WhatsnewActivity when MainActivity is not in the task.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.app.AppStateUtils;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.common.utils.text.StringUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

import java.util.Map;

public class ActivitySalerSucDetail extends AtyBase implements
		AtyBase.Callback, ResultCodes {

	/**
	 * Serves as the key for the intent extra and also as the body parameter name sent to the
	 * server.
	 */
	public static final String EXTRA_CRTID = "CRTID";
	
	/**
	 * Each view field stays null until ViewUtils.inject in onCreate fills it from these layout
	 * ids, so no view may be touched before that call.
	 */
	@ViewInject(R.id.sod_deal_price_tv)
	private TextView dealPrice;
	@ViewInject(R.id.ssd_saler_remark_tv)
	private TextView salerRemark;
	@ViewInject(R.id.sod_buyer_company_name_tv)
	private TextView buyerCompanyName;
	@ViewInject(R.id.ssd_buyer_contact_tv)
	private TextView buyerContact;
	@ViewInject(R.id.ssd_buyer_phone_tv)
	private TextView buyerPhone;
	@ViewInject(R.id.ssd_buyer_quoted_info_tv)
	private TextView buyerQuotedInfo;
	@ViewInject(R.id.ssd_rating_rb)
	private CustomRatingBar ratingBar;
	@ViewInject(R.id.ssd_rating_score_tv)
	private TextView ratingScore;
	@ViewInject(R.id.ssd_issue_order_time_tv)
	private TextView issueOrderTime;
	@ViewInject(R.id.ssd_type_tv)
	private TextView typeText;
	@ViewInject(R.id.ssd_material_tip_tv)
	private TextView materialTip;
	@ViewInject(R.id.ssd_surface_tip_tv)
	private TextView surfaceTip;
	@ViewInject(R.id.ssd_matreial_info_tv)
	private TextView materialInfo;
	@ViewInject(R.id.ssd_surface_info_tv)
	private TextView surfaceInfo;
	@ViewInject(R.id.ssd_buyer_remark_tv)
	private TextView buyerRemark;
	@ViewInject(R.id.ssd_already_bid_count_tv)
	private TextView alreadyBidCount;
	@ViewInject(R.id.ssd_max_price)
	private TextView maxPrice;
	@ViewInject(R.id.ssd_min_price)
	private TextView minPrice;
	@ViewInject(R.id.ssd_rating_bt)
	private TextView ratingButton;
	@ViewInject(R.id.address_text)
	private TextView address;
	/**
	 * Its tag holds the buyer phone that bindDetail sets; callSaler dials that number.
	 */
	@ViewInject(R.id.ssd_connect_buyer_clicked_ly)
	private LinearLayout connectBuyerLayout ;

	/**
	 * Read from the launching intent in onCreate and replaced in onNewIntent; when empty,
	 * loadDetail shows a toast and sends no request.
	 */
	private String crtId;
	Context  context ;
	Map<String, Object> dataMap ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before injection, because injection looks the annotated ids up in
		// this content view.
		setContentView(R.layout.activity_saler_suc_detail);
		context = ActivitySalerSucDetail.this ;
		ViewUtils.inject(this);
		initToolbar();
		// crtId is read here; the first request waits for onResume, which Android always runs
		// after onCreate.
		loadCrtIdFromIntent();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try
		{
			// A reused instance takes the new record id and reloads at once; Android then calls
			// onResume, which requests the detail again.
			crtId = intent.getExtras().getString(ActivitySalerSucDetail.EXTRA_CRTID);
			loadDetail(); 
		}
		catch (Exception e) 
		{
			// On any failure, such as an intent without extras, the stack trace is printed and
			// crtId keeps its previous value.
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// The request runs on each resume, so the detail is fetched again after returning from the
		// rating screen or the dialer.
		loadDetail();
	}

	@Override
	protected void initToolbar() {
		super.initToolbar();
		setLeftTextVisibility(View.GONE);
		setRightTextVisibility(View.GONE);
		setRightImageVisibility(View.INVISIBLE);
		setLeftImageResource(R.drawable.common_back_arrow_white);
		setTitleText("查看详情");
		// Registers this activity's onConfirm and onCancel with the base toolbar.
		setCallback(this);
	}

	@OnClick(R.id.ssd_rating_bt)
	public void ratingActivity(View view) {
		Bundle args = new Bundle() ;
		// Sends the crtId from the intent, not the CRTID tag that bindDetail puts on this button.
		args.putString(EXTRA_CRTID, this.crtId);
		navigateTo(ActivityRatingBuyer.class, args, false);
	} 
	
	@OnClick(R.id.ssd_connect_buyer_clicked_ly)
	public void callSaler(View view)
	{
		// The tag stays null until bindDetail has run, so a tap before the detail arrives does
		// nothing.
		if (view.getTag() == null) {
			return ;
		}
		String phone = view.getTag().toString() ;
		// ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
		// the call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
		EventReporter.reportEvent(context, "抢单成功详情-联系买家") ;
	}

	private void loadCrtIdFromIntent()
	{
		this.crtId = getIntent().getExtras().getString(EXTRA_CRTID) ;
	}
	
	private void loadDetail()
	{
		// Shows a toast for an empty id and returns without contacting the server.
		if(StringUtils.isEmpty(crtId)) {
			showToast("没有检测到相关信息！") ;
			return ;
		} else {
			// When offline, only a network-error toast is shown and no progress dialog appears.
			if (isNetworkAvailable(this)) {
				// Nothing in this class closes the progress dialog; it stays up while fetchDetail
				// works.
				showProgressDialog() ;
				HttpRequester requester = HttpRequester.getInstance();
				com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
				params.addBodyParameter(EXTRA_CRTID, crtId);
				requester.fetchDetail(params, new SalerSucDetailCallback(this));
			} else {
				ToastUtil.show(this, R.string.network_except);
			}
		}
	}
	
	@Override
	public void onConfirm() {
		if (!AppStateUtils
				.isForeground(ActivitySalerSucDetail.this)) {
		}
		// When MainActivity is not in this task, WhatsnewActivity is started before onBackPressed
		// leaves this screen.
		boolean isTop = AppStateUtils.isActivityInTask(ActivitySalerSucDetail.this, MainActivity.class);
		if (!isTop) {
			navigateTo(WhatsnewActivity.class);
		}
        onBackPressed() ;
	}

	@Override
	public void onCancel() {
		
	}
	
	/**
	 * Each key read here must be present with a non-null value, because toString is called on
	 * every value. A missing key throws NullPointerException partway through, leaving the earlier
	 * views filled. For example, DEALPRICE 5200 shows as "5200 元/吨".
	 */
	public void bindDetail(Map<String, Object> dataMap) {
		dealPrice.setText(dataMap.get("DEALPRICE").toString() + " 元/吨");
		salerRemark.setText(dataMap.get("PRICEDESC").toString());
		buyerCompanyName.setText(dataMap.get("BCOMPANY").toString());
		buyerContact.setText(dataMap.get("BCONTACT").toString());
		buyerPhone.setText(dataMap.get("BTEL").toString());
		buyerQuotedInfo.setText("采购" + dataMap.get("BREQCOUNT").toString() + "次") ;
		// BCREDIT is parsed to an int for the rating bar, while the line below shows the same
		// value unparsed.
		RatingBarHelper.setRating(this, ratingBar, NumberUtils.parseInteger(dataMap.get("BCREDIT").toString()), 1) ;
		ratingScore.setText(dataMap.get("BCREDIT").toString());
		issueOrderTime.setText(dataMap.get("REQDATE").toString());
		materialInfo.setText(dataMap.get("MATERIAL").toString());
		surfaceInfo.setText(dataMap.get("SURFACE").toString());
		buyerRemark.setText(dataMap.get("DETAIL").toString());
		alreadyBidCount.setText(dataMap.get("OFFERS").toString()+"家");
		maxPrice.setText(dataMap.get("MAXPRICE").toString() + " 元/吨");
		minPrice.setText(dataMap.get("MINPRICE").toString()+ " 元/吨");
		address.setText(dataMap.get("DELIVERY").toString());
		ratingButton.setTag(dataMap.get("CRTID").toString());
		// callSaler reads this phone tag.
		connectBuyerLayout.setTag(dataMap.get("BTEL").toString()) ;
		// 已评价时隐藏评价按钮
		if(dataMap.get("SCOMMENTED").toString().equals("Y")){
			// Only the exact string "Y" hides the button. Nothing shows it again, so once hidden
			// it stays hidden across later reloads.
			ratingButton.setEnabled(false);
			ratingButton.setText(getResources().getString(R.string.n_alreay_rated));
			ratingButton.setVisibility(View.GONE);
		}
		String seriesId = dataMap.get("SERIESID").toString() ;
		final Resources resources = getResources();
		final ConstantSerialsBean bean = ConstantSerialsBean.getInstance() ;
		// The first check that matches wins. The first branch sets only the type text and keeps
		// the layout's tip labels. An id that matches none of the three leaves all three texts
		// unchanged.
		if(bean.hasActiveSerialId(seriesId)) {
			typeText.setText(resources.getString(R.string.n_type_ban));
		} else if(bean.isPipeSerialId(seriesId)){
			typeText.setText(resources.getString(R.string.n_type_guan));
			materialTip.setText(resources.getString(R.string.n_material_pinzhong));
			surfaceTip.setText(resources.getString(R.string.n_surface_caizhi));
		} else if(bean.isBarSerialId(seriesId)) {
			typeText.setText(resources.getString(R.string.n_type_bang));
			materialTip.setText(resources.getString(R.string.n_material_pinzhong));
			surfaceTip.setText(resources.getString(R.string.n_surface_caizhi));
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event of the back key is handled here; super.onKeyDown still handles
		// every key.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			if (!AppStateUtils
					.isForeground(ActivitySalerSucDetail.this)) {
			}
			boolean isTop = AppStateUtils.isActivityInTask(ActivitySalerSucDetail.this, MainActivity.class);
			if (!isTop) {
				navigateTo(WhatsnewActivity.class);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
		
}
