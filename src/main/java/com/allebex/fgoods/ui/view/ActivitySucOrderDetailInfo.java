/*
 * Shows one confirmed order record, looked up by the crtId passed in the launching intent, from
 * the side that deals with the seller. onCreate injects the views and reads crtId, and each
 * onResume posts it to HttpRequester.fetchDetail with a SucOrderDetailCallback built around this
 * activity. bindDetail fills the seller and order views from the returned map and stores the
 * seller phone and record id as tags. The rating button and the contact row read those tags. The
 * toolbar confirm and the first back press set RESULT_OK for the calling screen.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.parsing.NumberUtils;
import com.allebex.fgoods.common.utils.text.StringUtils;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;
import com.allebex.fgoods.ui.widget.CustomRatingBar;
import com.allebex.fgoods.ui.widget.RatingBarHelper;

import java.util.Map;

public class ActivitySucOrderDetailInfo extends AtyBase implements
OnClickListener, AtyBase.Callback {

	/**
	 * Serves as the key for the intent extra and also as the request body parameter name.
	 */
	public static final String EXTRA_CRTID = "CRTID";
	
	@ViewInject(R.id.sod_saler_company_name_tv)
	private TextView salerCompanyName;
	@ViewInject(R.id.sod_saler_contact_tv)
	private TextView salerContact;
	@ViewInject(R.id.sod_saler_phone_tv)
	private TextView salerPhone;
	@ViewInject(R.id.sod_saler_quoted_info_tv)
	private TextView salerQuotedInfo;
	@ViewInject(R.id.sod_saler_rating_rt)
	private CustomRatingBar salerRatingBar;
	@ViewInject(R.id.sod_deal_price_tv)
	private TextView dealPrice;
	@ViewInject(R.id.sod_saler_remark_tv)
	private TextView salerRemark;
	@ViewInject(R.id.sod_saler_rating_tv)
	private TextView ratingScore;
	@ViewInject(R.id.sod_issue_order_time_tv)
	private TextView issueOrderTime;
	@ViewInject(R.id.sod_tip_type_tv)
	private TextView typeTip;
	@ViewInject(R.id.sod_tip_material_tv)
	private TextView materialTip ;
	@ViewInject(R.id.sod_tip_surface_tv)
	private TextView surfaceTip ;
	@ViewInject(R.id.sod_type_tv)
	private TextView typeText;
	@ViewInject(R.id.sod_matreial_info_tv)
	private TextView materialInfo;
	@ViewInject(R.id.sod_surface_info_tv)
	private TextView surfaceInfo;
	@ViewInject(R.id.sod_buyer_order_detail_tv)
	private TextView buyerOrderDetail;
	@ViewInject(R.id.address_text)
	private TextView address ; 
	@ViewInject(R.id.buyer_suc_order_connect_saler_clicked_ly)
	private LinearLayout connectSalerLayout ;
	@ViewInject(R.id.sod_rating_bt)
	private Button ratingButton;

	/**
	 * Set once in onCreate and used both for each request and as the rating fallback before any
	 * detail is bound.
	 */
	private String crtId ; 
	Context  context ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ViewUtils.inject, because the annotated ids are looked
		// up in this layout.
		setContentView(R.layout.activity_suc_order_detail);
		context = ActivitySucOrderDetailInfo.this ;
		ViewUtils.inject(this);
		initToolbar();
		loadCrtIdFromIntent();
	} 

	@Override
	protected void onResume()
	{
		super.onResume();
		// The detail is requested again on every resume, including the return from the rating
		// screen.
		loadDetail();
	}
	
	/**
	 * 从intent中读取crtId
	 */
	private void loadCrtIdFromIntent()
	{
		this.crtId = this.getIntent().getExtras().getString(EXTRA_CRTID);
	}
	
	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("查看详情");
		setLeftTextVisibility(View.GONE);
		setRightImageVisibility(View.INVISIBLE);
		setRightTextVisibility(View.GONE);
		setLeftImageResource(R.drawable.common_back_arrow_white);
		// Routes the base toolbar's confirm and cancel actions to the methods below.
		setCallback(this);
	}

	@Override
	public void onConfirm() { 
		// Gives the caller the same RESULT_OK that the back key sets before this screen closes.
		setResult(Activity.RESULT_OK) ; 
		onBackPressed() ;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
	
	private void loadDetail()
	{
		// With an empty id, a toast is shown and no request is sent.
		if(StringUtils.isEmpty(crtId)) {
			showToast("没有检测到相关信息！") ;
			return ;
		} else {
			// When offline, a toast is the only effect; the progress dialog is shown only when a
			// request is really sent.
			if (isNetworkAvailable(this)) {
				showProgressDialog() ;
				HttpRequester requester = HttpRequester.getInstance();
				com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
				params.addBodyParameter(EXTRA_CRTID, crtId);
				// Uses the same fetchDetail call as the buyer-side screen, with a callback that is
				// given this activity instead.
				requester.fetchDetail(params, new SucOrderDetailCallback(this));
			} else {
				ToastUtil.show(this, R.string.network_except);
			}
		}
	}
	
	/**
	 * Every key read here must be present with a non-null value, since toString is called on each
	 * one. A missing key throws NullPointerException after the earlier views have been filled.
	 * Seller fields use S-prefixed keys such as SCOMPANY and STEL.
	 */
	public void bindDetail(Map<String, Object> data) {
		dealPrice.setText(data.get("DEALPRICE").toString() + " 元/吨");
		salerRemark.setText(data.get("PRICEDESC").toString());
		salerCompanyName.setText(data.get("SCOMPANY").toString());
		salerContact.setText(data.get("SCONTACT").toString());
		salerPhone.setText(data.get("STEL").toString());
		// For example, SOFFERCOUNT 3 shows as "报价3次".
		salerQuotedInfo.setText("报价"+data.get("SOFFERCOUNT").toString()+"次");
		RatingBarHelper.setRating(this, salerRatingBar, NumberUtils.parseInteger(data.get("SCREDIT").toString()), 2) ;
		ratingScore.setText(data.get("SCREDIT").toString());
		issueOrderTime.setText(data.get("REQDATE").toString());
		String seriesId = data.get("SERIESID").toString() ;
		Resources resources = getResources();
		ConstantSerialsBean bean = ConstantSerialsBean.getInstance() ;
		// The first matching check wins. The first branch changes only the type text, and an id
		// that matches none of the three keeps the layout's defaults.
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
		materialInfo.setText(data.get("MATERIAL").toString());
		surfaceInfo.setText(data.get("SURFACE").toString());
		buyerOrderDetail.setText(data.get("DETAIL").toString());
		address.setText(data.get("DELIVERY").toString());
		// callSaler dials the number stored in this tag.
		connectSalerLayout.setTag(data.get("STEL").toString());
		// goActivityRate reads the record id from this tag, and falls back to crtId before a
		// detail has been bound.
		ratingButton.setTag(data.get("CRTID").toString());
		// Only the exact value "Y" hides the button, and no later bind shows it again.
		if(data.get("BCOMMENTED").toString().equals("Y")) {
			ratingButton.setEnabled(false);
			ratingButton.setText(getResources().getString(R.string.n_alreay_rated));
			ratingButton.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.sod_rating_bt) 
	public void goActivityRate(View view) {
		Bundle args = new Bundle() ;
		// After a bind this uses the CRTID from the server; before one it uses the id from the
		// intent.
		args.putString(EXTRA_CRTID, view.getTag() != null ? view.getTag().toString() : crtId);
		navigateTo(ActivityRatingSaler.class, args, false);
		// A static field, so this source value outlives this screen.
		ClickSource.ratingSource = "已确认详情-提交评价";//记录点击提交评价来源
		EventReporter.reportEvent(context, "已确认详情-点击评价") ;
	}
	
	@OnClick(R.id.buyer_suc_order_connect_saler_clicked_ly) 
	public void callSaler(View view) {
		// Returns until bindDetail has set the phone tag.
		if (view.getTag() == null) {
			return ;
		}
		String phone = view.getTag().toString() ;
		// ACTION_DIAL opens the dialer with the number filled in and does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phone);
		intent.setData(data);
		startActivity(intent);
		EventReporter.reportEvent(context, "已确认详情-联系卖家") ;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event sets the result, not repeats from a held key; super.onKeyDown
		// still handles the key.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			setResult(Activity.RESULT_OK) ;
    	}
		return super.onKeyDown(keyCode, event);
	}
}
