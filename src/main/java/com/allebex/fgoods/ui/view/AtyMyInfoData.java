/*
 * Shows the account's company name, contact, phone and certification state from a MapHolder passed
 * under EXTRA_BEAN_MAP, and lets the user change them. The fields certifyState, companyName and
 * contactName carry the current values between bindUserInfo, the click handlers and
 * onActivityResult. Changing the company name or starting certification is allowed only while the
 * state is neither Y nor C, while the contact name is always editable. Each editor is launched for
 * a result with request code 8, 9 or 14. onActivityResult writes the returned value back into both
 * the field and the view.
 */
package com.allebex.fgoods.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.model.MapHolder;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.display.DensityUtil;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

import java.util.Map;

/**
 * 我的资料
 */

public class AtyMyInfoData extends AtyBase implements AtyBase.Callback {
	
	private static final String TAG = "AtyMyInfoData";
	
	public static final String EXTRA_BEAN_MAP = "intent_arg_bean_map";
	
	private String certifyState;
	private String companyName;
	private String contactName;
	
	@ViewInject(R.id.aty_myinfodata_company_name)
	TextView companyNameText;//公司名称
	@ViewInject(R.id.aty_myinfodata_contact_man)
	private TextView contactManText;//联系人
	@ViewInject(R.id.aty_myinfodata_contact_phone)
	private TextView contactPhoneText;//联系电话
	@ViewInject(R.id.aty_myinfodata_certify_state)
	private TextView certifyStateText;//认证状态
	@ViewInject(R.id.aty_myinfodata_company_name_lly)
	private LinearLayout companyNameLayout;
	
	private MapHolder userInfoBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_my_info_data);
		// Views must be injected before bindUserInfo writes to them.
		ViewUtils.inject(this);
		initToolbar();
		bindUserInfo();
	}


	@Override
	protected void initToolbar() {
		super.initToolbar();
		setTitleText("账户资料");

		setLeftTextVisibility(View.GONE);
		setLeftImageVisibility(View.VISIBLE);
		setRightImageVisibility(View.INVISIBLE);
		setRightTextVisibility(View.GONE);
		
		setLeftImageResource(R.drawable.common_back_arrow_white);
		
		setCallback(this);
	}


	@Override
	public void onConfirm() {
		onBackPressed();
	}


	@Override
	public void onCancel() {
		
	}
	
	private void bindUserInfo(){
		userInfoBean = (MapHolder)
				getIntent()
				.getSerializableExtra(
						EXTRA_BEAN_MAP);
		// The map must hold user_info_certstate, since its value is dereferenced without a null
		// check below.
		Map<String, String> entries = userInfoBean.getEntries();
		
		companyName = entries.get("user_info_company");
		companyNameText.setText(entries.get("user_info_company"));
		companyNameText.getViewTreeObserver().addOnGlobalLayoutListener(new TextGravityLayoutListener(this));
		contactName = entries.get("user_info_contact");
		contactManText.setText(entries.get("user_info_contact"));
		contactPhoneText.setText(entries.get("user_info_mobile"));
		certifyState = entries.get("user_info_certstate");
		// State codes: X failed, Y certified, C in progress, N not certified. Any other code
		// leaves the label as the layout set it.
		if(certifyState.equals("X"))//失败
		{
			certifyStateText.setText("认证失败");
		}else if(certifyState.equals("Y")|
				certifyState.equals("C")){
			if(certifyState.equals("Y")){
				certifyStateText.setText("已认证");
			}else
				certifyStateText.setText("认证中");
			
			int btnHeight = DensityUtil.dpToPx(48);
			// For Y and C the certify label gets full width, wrap-content height and a 12dp right
			// margin, and both labels lose their compound drawables.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, DensityUtil.dpToPx(12), 0);
			companyNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			certifyStateText.setLayoutParams(params);
			certifyStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}else if(certifyState.equals("N")){//未认证
			certifyStateText.setText("未认证");
		}
	}

	@OnClick(R.id.aty_myinfodata_company_name_lly)
	public void callChangeCompanyName(View view){
		// Once the state is certified or in progress, taps on the company row do nothing.
		if(!(certifyState.equals("Y")|
				certifyState.equals("C"))){
			Bundle bundle = new Bundle();
			bundle.putString("intent_arg_company_name", companyName);
			// Request code 8 must match the case in onActivityResult that reads company_name.
			navigateForResult(AtyMyInfoDataChangeCPName.class, bundle, false, 8);
		}
	}
	
	@OnClick(R.id.aty_myinfodata_contact_man_layout)
	public void callChangeContactManName(View view){
		Bundle bundle = new Bundle();
		bundle.putString("intent_arg_contact_name",contactName);
		navigateForResult(AtyMyInfoDataChangeCCName.class, bundle, false, 9);
	}
	
	@OnClick(R.id.aty_myinfodata_certify)
	public void callCertify(View view){
		// The shared static source is set on every tap, even when the state blocks navigation.
		ClickSource.source = "我的资料";
		if(!(certifyState.equals("Y")|
				certifyState.equals("C"))){
			Bundle bundle = new Bundle();
			bundle.putString("intent_arg_company_name", companyName);
			navigateForResult(RegisterAuthenticationAty.class, bundle, false, 14);
			EventReporter.reportEvent(getApplicationContext(),"我的资料-去认证");
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 8://得到新公司名称
			if (RESULT_OK == resultCode){
				// Keeping companyName current means the next edit or certification launch passes
				// the new name.
				companyName = data.getExtras().getString("company_name");
				companyNameText.setText(companyName);
			}
			break;
		case 9:
			if (RESULT_OK == resultCode){
				// Request code 9 comes from the contact editor, which returns its value under
				// contact_name.
				contactName = data.getExtras().getString("contact_name");
				contactManText.setText(contactName);
			}
			break;
		case 14:
			if (RESULT_OK == resultCode){
				certifyStateText.setText("认证中");
				// Setting C locally blocks further company-name edits and certification taps
				// without reloading the data.
				certifyState = "C";
				int btnHeight = DensityUtil.dpToPx(48);
				// Unlike bindUserInfo, this uses a fixed 48dp height and applies the same params
				// to the company name label as well.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, btnHeight);
				params.setMargins(0, 0, DensityUtil.dpToPx(12), 0);
				companyNameText.setLayoutParams(params);
				companyNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				certifyStateText.setLayoutParams(params);
				certifyStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			break;

		default:
			break;
		}
	}

}
