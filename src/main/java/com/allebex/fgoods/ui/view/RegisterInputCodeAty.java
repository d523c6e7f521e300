/*
 * Second registration step: it shows the phone number from the intent, requests an SMS validation
 * code and runs a 30-second resend countdown on a worker thread. It submits the code, password and
 * phone only when the code has 4 characters, the password at least 6 and the terms box is checked.
 * Countdown state is split between instance fields and two static fields, so a page reopened soon
 * after being destroyed resumes the remaining wait instead of sending a new code. clickCount
 * counts resend taps and is reported as an event when the confirm button is pressed.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.analytics.source.ClickSource;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.text.StringUtils;
import com.allebex.fgoods.common.utils.time.TimeUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.impl.CommunityFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterInputCodeAty extends AtyBase implements View.OnClickListener {
	Context context;
	// 是否同意服务协议按钮
	Boolean agreed;
	// 点倒计时按钮的次数
	private int clickCount = 0;
	private ImageView backImg;
	private Button confirmBt;

	Button getCodeAgainBt;

	/**
	 * Resend wait in seconds; the initial button text in onCreate hardcodes the same 30.
	 */
	private final int COUNTDOWN_SECONDS = 30;
	// 是否处于倒计时状态
	boolean countingDown = true;
	private CheckBox showPasswordCb;
	private EditText validateCodeEt;
	private EditText passwordEt;
	// 页面中显示的手机号码
	private TextView phoneNumTv;
	/**
	 * Static, so it keeps the last number across instances; each onCreate overwrites it from the
	 * phoneNum extra.
	 */
	public static String phoneNumber;
	// 是否同意协议的复选框
	private CheckBox agreeCb;
	// 服务协议
	private TextView serviceContractTv;
	private Thread countdownThread;
	int elapsedSeconds;
	// 上次离开本页面的时间，第一次为0
	static long lastSendTimeMillis = 0;
	// 最后一次倒计时进行时处于第几秒
	static int lastElapsedSeconds = 0;
	private static final int REQUEST_CODE = 11111;

	final Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_register_step_2);
		context = this;
		ClickSource.source="设置密码页";
		phoneNumber = getIntent().getStringExtra("phoneNum");
		getCodeAgainBt = (Button) findViewById(R.id.register_step_2_get_validate_code_again_bt);
		backImg = (ImageView) findViewById(R.id.register_step_2_back_img);
		confirmBt = (Button) findViewById(R.id.register_step_2_confirm_bt);
		showPasswordCb = (CheckBox) findViewById(R.id.register_step_2_eye_bt);
		validateCodeEt = (EditText) findViewById(R.id.register_step_2_validate_code_tv);
		passwordEt = (EditText) findViewById(R.id.register_step_2_passwd_et);
		phoneNumTv = (TextView) findViewById(R.id.register_step_2_phone_num_tv);
		agreeCb = (CheckBox) findViewById(R.id.chkBoxAgree);
		serviceContractTv = (TextView) findViewById(R.id.servicecontract_tv);
		serviceContractTv.setOnClickListener(this);
		getCodeAgainBt.setEnabled(false);
		getCodeAgainBt.setOnClickListener(this);
		showPasswordCb.setOnClickListener(this);
		confirmBt.setOnClickListener(this);
		backImg.setOnClickListener(this);
		agreed = agreeCb.isChecked();
		agreeCb.setOnCheckedChangeListener(new AgreeCheckListener(this));
		// 显示手机号
		phoneNumTv.setText(phoneNumber);
		validateCodeEt.setOnFocusChangeListener(new CodeFocusListener(this));
		validateCodeEt.setFocusable(true);
		validateCodeEt.requestFocus();
		// 倒计时默认是开始运行的
		countingDown = true;
		// 倒计时开始时经过的秒数
		elapsedSeconds = (int) ((TimeUtil.now() - lastSendTimeMillis) / 1000);
		// 剩余秒数
		int remainSeconds = COUNTDOWN_SECONDS - elapsedSeconds - lastElapsedSeconds;
		// Example: a page left 10 s ago with lastElapsedSeconds 5 gives 30 - 10 - 5 = 15, so the
		// button shows 15 and no code is sent. On first open lastSendTimeMillis is 0, so the
		// elapsed value is all of TimeUtil.now() / 1000. Unless that is under 30, the remainder is
		// non-positive and a code is requested at once.
		if (remainSeconds <= 0) {
			// 获取验证码
			requestValidateCode();
			getCodeAgainBt.setText("30秒后重新获取");
			startCountdown();
		} else {
			getCodeAgainBt.setText(remainSeconds + "秒后重新获取");
			getCodeAgainBt.setEnabled(false);
			startCountdown();
		}

	}

	/**
	 * Checks the network, then a code of exactly 4 characters after trimming, then the password
	 * length, then the agreement flag; the first failed check shows its toast and stops there.
	 */
	public void submitRegister() {
		// 隐藏键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if (!isNetworkAvailable(RegisterInputCodeAty.this)) {
			showToast(R.string.network_except);
		} else {
			hideKeyboard();
			String validateCode = validateCodeEt.getText().toString().trim();
			String password = passwordEt.getText().toString().trim();
			if (StringUtils.isBlank(validateCode) || validateCode.length() != 4) {

				showToast("验证码错误！");

			} else if (StringUtils.isBlank(validateCode) || password.length() < 6) {

				showToast("请输入不少于6位密码！");
			} else if (agreed) {
				showProgressDialog();
				confirmBt.setEnabled(false);
				HttpRequester httpRequester = HttpRequester.getInstance();
				RequestParams params = new RequestParams();
				params.addBodyParameter("PASSWD", password);
				params.addBodyParameter("SERNO", validateCode);
				params.addBodyParameter("MOBILE", phoneNumber);
				httpRequester.sendRequest06(params, new RegisterSuccessCallback(this));
				confirmBt.setEnabled(true);
			} else {
				showToast("请阅读并同意《优品通服务条款》");
			}
		}

	}

	/**
	 * Disables the resend button and asks the server to send a code to phoneNumber; with no
	 * network or an empty number only a toast is shown.
	 */
	private void requestValidateCode() {
		// 校验网络状态
		if (!isNetworkAvailable(context)) {
			showToast(R.string.network_except);
		}else if (!TextUtils.isEmpty(phoneNumber)) {
			showProgressDialog();
			getCodeAgainBt.setEnabled(false);
			HttpRequester httpRequester = HttpRequester.getInstance();
			// 注册流程01（校验手机号，下发验证码）
			RequestParams params = new RequestParams();
			params.addBodyParameter("OPCODE", "A");
			params.addBodyParameter("MOBILE", phoneNumber);
			httpRequester.sendRequest05(params, new RegisterCodeCallback(this));
		} else {
			showToast("请输入正确电话号码！");
		}
	}

	/**
	 * Starts a new countdown thread on each call; both onCreate and the resend button call it.
	 */
	private void startCountdown() {
		countdownThread = new Thread(new ResendCountdownRunnable(this));
		countdownThread.start();
	}

	/**
	 * Logs the app's current community user into the Umeng server with the application base
	 * context.
	 */
	public void loginToUmeng() {
		CommunitySDK commSdk = CommunityFactory.getCommSDK(FGoodsApp.getInstance().getBaseContext());
		CommUser umengUser = FGoodsApp.getInstance().getCommUser();
		commSdk.loginToUmengServer(FGoodsApp.getInstance().getBaseContext(), umengUser, new EmptyLoginListener(this));
	}

	@Override
	public void onDestroy() {
		// Drops all pending handler messages so none reach the destroyed page.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
		countingDown = false;
		// Stores the leave time, which the next onCreate subtracts to find how much of the wait
		// has passed.
		lastSendTimeMillis = TimeUtil.now();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.servicecontract_tv:
			Intent  intent=new Intent();
			intent.setClass(context, AtyServiceContract.class);
			startActivity(intent);
			break;
		case R.id.register_step_2_get_validate_code_again_bt:
			// The count feeds the event reported on confirm; the button is disabled right after
			// the new request and countdown start.
			clickCount++;
			requestValidateCode();
			startCountdown();
			view.setEnabled(false);
			break;
		case R.id.register_step_2_eye_bt:
			if (showPasswordCb.isChecked()) {
				// 设置编辑框内容可见
				passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				// 设置光标默认在最后
				passwordEt.setSelection(passwordEt.getText().toString().length());
			} else {
				// 设置编辑框内容为密文显示
				passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				// 设置光标默认在最后
				passwordEt.setSelection(passwordEt.getText().toString().length());
			}
			break;
		case R.id.register_step_2_confirm_bt:
			// Reports the resend tap count before validation, so the event is sent even when
			// submitRegister rejects the input.
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("获取验证码", "是：点击" + clickCount + "次");
				EventReporter.reportEvent(getApplicationContext(), "注册_设置密码", jsonObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			submitRegister();
			break;
		case R.id.register_step_2_back_img:
			finish();
			break;
		default:
			break;
		}
	}

}
