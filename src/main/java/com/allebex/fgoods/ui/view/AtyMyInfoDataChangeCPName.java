package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司名称修改
 */
public class AtyMyInfoDataChangeCPName extends AtyBase implements AtyBase.Callback {
	@ViewInject(R.id.aty_ccn_et)
	EditText nameEditText;
	private String originalName = "";

	public static final String CONTACT_NAME_KEY = "intent_arg_company_name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_change_company_name);
		ViewUtils.inject(this);
		initTitleBar();
		initNameInput();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		setTitleBarText("公司名称");
		setTitleLeftTextVisibility(View.GONE);
		setTitleLeftIconVisibility(View.VISIBLE);
		setTitleRightIconVisibility(View.GONE);
		setTitleRightTextVisibility(View.VISIBLE);
		setTitleRightText("确定");
		setTitleLeftIcon(R.drawable.common_back_arrow_white);
		setTitleBarCallback(this);
	}

	private void initNameInput() {
		Bundle b = getIntent().getExtras();
		originalName = b.getString(CONTACT_NAME_KEY);
		nameEditText.setOnFocusChangeListener(new CPNameFocusListener(this));
		nameEditText.setFocusable(true);
		nameEditText.requestFocus();
		nameEditText.setText(originalName);
		nameEditText.setSelection(originalName.length());
	}

	@Override
	public void onConfirm() {
		hideSoftInput();
		onBackPressed();
	}

	@Override
	public void onCancel() {
		if (TextUtils.isEmpty(nameEditText.getText().toString().trim())) {
			showToast("请输入公司名称");
		} else {
			JSONObject http = new JSONObject();
			try {
				http.put("原公司名称", originalName);
				http.put("新公司名称", nameEditText.getText().toString().trim());
				EventReporter.reportEvent(getApplicationContext(), "我的资料-修改公司",
						http);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			hideSoftInput();
			submitChange();
		}
	}

	private void submitChange() {
		if (isNetworkAvailable(this)) {
			showLoadingDialog();
			HttpRequester requester = HttpRequester.getInstance();
			com.allebex.fgoods.third.xutils.d.e params = new com.allebex.fgoods.third.xutils.d.e();
			params.d("COMPANY", nameEditText.getText().toString());
			requester.updateCompanyName(params, new CPNameChangeCallback(this));
		} else {
			ToastUtil.show(this, R.string.network_except);
		}
	}

	private void returnResult(Map<String, Object> result) {
		hideSoftInput();
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("company_name", nameEditText.getText().toString().trim());
		intent.putExtras(b);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
