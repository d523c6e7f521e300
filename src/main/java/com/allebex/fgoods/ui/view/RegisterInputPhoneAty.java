/*
 * First step of registration: it collects a phone number, checks the network and the number's
 * format, and posts a verification-code request whose reply goes to VerifyCodeCallback. The focus,
 * next and already-registered listeners each receive this activity, and submitPhoneNumber is the
 * method that sends the request. goBack, read from the launching intent, decides whether Back
 * simply closes the screen or returns to MainActivity.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.PhoneUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.http.RequestParams;

/**
 * 注册向导第一步  输入注册时的手机号码
 */
public class RegisterInputPhoneAty extends AtyBase {
	/**
	 * Defaults to true; WhatsnewActivity.openRegister passes false, so Back from here lands on
	 * MainActivity rather than on the guide screen it already finished.
	 */
	boolean goBack = true;
	EditText phoneInput;
	private Button nextButton;
	TextView alreadyRegisteredText;

	private Context context;
	/**
	 * Points at the most recently created screen so other classes can reach it; onDestroy clears
	 * it.
	 */
	public static RegisterInputPhoneAty activeInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_register_step_1);
		context = this;
		activeInstance = this;

		phoneInput = (EditText) this
				.findViewById(R.id.register_input_phone_num_et);
		nextButton = (Button) this.findViewById(R.id.register_input_next_bt);
		alreadyRegisteredText = (TextView) findViewById(R.id.register_input_phone_num_already_reguser_tv);

		goBack = this.getIntent().getBooleanExtra("intent_arg_is_goback", true);

		// 电话获取到焦点执行操作
		phoneInput.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));

		phoneInput.setFocusable(true);
		phoneInput.requestFocus();

		// 下一步监听
		nextButton.setOnClickListener(new PhoneNextClickListener(this));

		// 已注册监听
		alreadyRegisteredText.setOnClickListener(new PhoneLoginClickListener(
				this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a held Back key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (goBack) {
				this.finish();
			} else {
				// CLEAR_TOP reuses a MainActivity already in the task and removes the screens
				// above it.
				Intent intent = new Intent();
				intent.setClass(this, MainActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				this.startActivity(intent);
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cleared only while it still refers to this screen, so a newer instance created before
		// this one is destroyed keeps its reference.
		if (activeInstance == this) {
			activeInstance = null;
		}
		super.onDestroy();
	}

	/**
	 * 提交
	 */
	public void submitPhoneNumber() {
		// Hides the keyboard before any toast or progress dialog appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		if (!this.isNetworkAvailable(context)) {
			showToast(R.string.network_except);
			return;
		}
		String phoneNumber = phoneInput.getText().toString().trim();
		LogUtils.info("e===>", "===>" + "onClickRegister");

		// The trimmed input is validated first; a bad format only shows a toast and sends nothing.
		if (PhoneUtils.isMobileNumber(phoneNumber)) {
			showProgressDialog();
			HttpRequester requester = HttpRequester.getInstance();
			RequestParams httpRequestParams = new RequestParams();
			httpRequestParams.addBodyParameter("TYPE", "A");
			httpRequestParams.addBodyParameter("MOBILE", phoneNumber);
			httpRequestParams.addBodyParameter("OPCODE", "A");
			requester.sendRequest05(httpRequestParams,
					new VerifyCodeCallback(this));
		} else {
			showToast("电话号码格式不正确！");
		}
	}

}
