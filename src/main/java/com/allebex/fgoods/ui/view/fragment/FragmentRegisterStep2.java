/*
 * Handles the second registration step: the user enters the validation code sent to
 * ActivityRegister.phoneNumber, sets a password and agrees to the service terms, and then the
 * account is created. A background thread counts down from 60, once per second, and posts each
 * value through a Handler to the UI thread. That keeps the resend button disabled until the count
 * reaches 0, and a successful resend starts the countdown again. The typed code is checked locally
 * against ActivityRegister.validateCode before the register call. On success, the returned id and
 * token go into the shared community user and preferences, the app logs into the Umeng community,
 * and open activities are finished.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.Constants;
import com.allebex.fgoods.common.JSONConstants;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.json.IResult;
import com.allebex.fgoods.common.json.JsonParser;
import com.allebex.fgoods.ui.view.ActivityProfile;
import com.allebex.fgoods.ui.view.ActivityRegister;
import com.allebex.fgoods.ui.view.AtyServiceContract;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.constants.ErrorCode;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.login.LoginListener;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 验证码，密码输入界面 
 */
public class FragmentRegisterStep2 extends FragmentBase implements View.OnClickListener {
	private Button confirmBtn;
	private Button getCodeAgainBtn;
	private TextView phoneNumTv;
	private CheckBox passwordEyeBtn;
	private EditText passwordEt;
	private EditText validateCodeEt;
	private TextView serviceContractTv;
	private CheckBox agreeCheckBox;
	/**
	 * Mirrors the agree checkbox: it takes the box's initial state in onCreateView and follows its
	 * change listener. onConfirmClick unboxes it, so onCreateView must have run first.
	 */
	Boolean agreed;
	/**
	 * Created in onCreateView without a Looper argument, so it delivers on the thread that built
	 * the view, the UI thread; the countdown thread uses it to reach the views.
	 */
	Handler handler;
	volatile  Boolean ready = true;
	/**
	 * Static, so every instance shares it. It is set true when a countdown thread starts and false
	 * when the count reaches 0; an interrupted countdown leaves it true.
	 */
	static volatile boolean isCountingDown = false;
	/**
	 * Holds the current countdown thread; startCountdown interrupts the previous one and
	 * onDestroyView stops it.
	 */
	private Thread countdownThread;

	/**
	 * Tags countdown ticks; arg1 carries the seconds left.
	 */
	private static final int MSG_COUNTDOWN = 11111;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_register_step_2, container,false);
		getCodeAgainBtn = (Button) view.findViewById(R.id.register_step_2_get_validate_code_again_bt);
		confirmBtn = (Button) view.findViewById(R.id.register_step_2_confirm_bt);
		passwordEyeBtn = (CheckBox) view.findViewById(R.id.register_step_2_eye_bt);

		validateCodeEt = (EditText) view.findViewById(R.id.register_step_2_validate_code_tv);
		passwordEt = (EditText) view.findViewById(R.id.register_step_2_passwd_et);
		phoneNumTv = (TextView) view.findViewById(R.id.register_step_2_phone_num_tv);
		agreeCheckBox = (CheckBox) view.findViewById(R.id.chkBoxAgree);
		serviceContractTv = (TextView) view.findViewById(R.id.servicecontract_tv);
		serviceContractTv.setOnClickListener(this);
		// Stays disabled until a countdown reaches 0 and re-enables it.
		getCodeAgainBtn.setEnabled(false);

		getCodeAgainBtn.setOnClickListener(this);
		passwordEyeBtn.setOnClickListener(this);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Delegates every message to the private handleMessage below.
				FragmentRegisterStep2.this.handleMessage(msg);
			}
		};
		agreed = agreeCheckBox.isChecked();
		agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				agreed = isChecked;
			}
		});

		// Shows the number stored by the first step; it is read only once, when the view is
		// created.
		phoneNumTv.setText(ActivityRegister.phoneNumber);

		validateCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//Activity.setContentview高度适应windows获取resize的界面高度。
			}
		});

		validateCodeEt.setFocusable(true);
		validateCodeEt.requestFocus();

		// Starting here keeps the resend button disabled for the first 60 seconds the page exists.
		startCountdown();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// second step of the registration
		ActivityRegister.currentStep = 1;
		LogUtils.debug("FragmentRegisterStep2", "1/mPhoneNumber====>"+ActivityRegister.phoneNumber);

	}

	@Override
	public void onDestroyView() {
		// Interrupting makes the thread's sleep throw, and its run loop returns. Removing queued
		// ticks afterwards stops any message already posted from touching destroyed views.
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread = null;
		}
		handler.removeMessages(MSG_COUNTDOWN);
		super.onDestroyView();
	}

	/**
	 * Asks the server to send another code to the stored number. The resend button stays disabled
	 * during the request. Every non-success path re-enables it, while success starts a fresh
	 * countdown that keeps it disabled for 60 more seconds.
	 */
	private void requestValidateCode() {
		if(!isNetworkAvailable(getActivity())){
			showToastResId(R.string.network_except);
			return;
		}
		// An empty stored number gets a toast instead of a request.
		if(!TextUtils.isEmpty(ActivityRegister.phoneNumber)){
			showLoading();
			getCodeAgainBtn.setEnabled(false);
			ApiClient apiClient = ApiClient.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
			params.addBodyParameter("OPCODE", "A");
			params.addBodyParameter("MOBILE", ActivityRegister.phoneNumber);
			apiClient.sendValidateCode(params,new AjaxCallBack<String>() {

				public void onSuccess(String result) {
					hideLoading();
					LogUtils.debug(Constants.LOG_TAG, "===>response success");
					IResult iResult = JsonParser.parse(result, JSONConstants.TYPE_REGISTER);
					switch(iResult.getCode()){
					case Constants.SUCCESS:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.SUCCESS");
						// The new code replaces the earlier one, so only the latest code passes
						// the local check in onConfirmClick.
						ActivityRegister.validateCode = iResult.getData();
						showToast("验证码已经发往" + ActivityRegister.phoneNumber);
						startCountdown();
						break;
					case Constants.SERVER_INTERNAL_ERROR:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.SERVER_INTERNAL_ERROR");
						showToast(iResult.getMessage());
						getCodeAgainBtn.setEnabled(true);
						break;
					case Constants.SERVER_ACCEPT_ERROR:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.SERVER_ACCEPT_ERROR");
						showToast(iResult.getMessage());
						getCodeAgainBtn.setEnabled(true);
						break;
					case Constants.REQUEST_INVALID:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.REQUEST_INVALID");
						showToastResId(R.string.request_invalid);
						getCodeAgainBtn.setEnabled(true);
						break;
					case Constants.LOGIN_ERROR:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.LOGIN_ERROR");
						showToast(iResult.getMessage());
						getCodeAgainBtn.setEnabled(true);
						break;
					case Constants.PARAM_MISSING:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.PARAM_MISSING");
						showToastResId(R.string.param_missing);
						getCodeAgainBtn.setEnabled(true);
						break;
					default:
						getCodeAgainBtn.setEnabled(true);
						break;
					}
				}

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					showToastResId(R.string.request_failure);
					hideLoading();
					getCodeAgainBtn.setEnabled(true);
				}
			});
		}else {
			showToast("请输入正确电话号码！");
		}
	}

	/**
	 * Validates in order (network, code, password length, agreement) and returns at the first
	 * failure with a toast. Only after all checks pass does it post PASSWD, SERNO and MOBILE to
	 * the register endpoint.
	 */
	public void onConfirmClick() {

		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    	if(!isNetworkAvailable(getActivity())){
    		showToastResId(R.string.network_except);
    		return;
    	}

		// Clears any loading indicator still showing before validation starts.
		hideLoading();

		String validateCode = validateCodeEt.getText().toString().trim();
		String password = passwordEt.getText().toString().trim();

		// The code must be exactly 4 characters and equal the last code the server returned; for
		// example, "123" fails on length before the comparison.
		if(com.allebex.fgoods.common.utils.text.StringUtils.isEmpty(validateCode) || validateCode.length() !=4 || !validateCode.equals(ActivityRegister.validateCode)){
			showToast("验证码错误！");
			return;
		}
		// A password shorter than 6 characters after trimming is refused; "abc12 " trims to 5
		// characters and fails.
		if(com.allebex.fgoods.common.utils.text.StringUtils.isEmpty(validateCode) || password.length() < 6){
			showToast("密码不能少于6位！");
			return;
		}
		if(agreed){
			showLoading();
			// Confirm is disabled while the request is in flight, and both callbacks enable it
			// again.
			confirmBtn.setEnabled(false);
			ApiClient apiClient = ApiClient.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
			params.addBodyParameter("PASSWD", password);
			params.addBodyParameter("SERNO", validateCode);
			params.addBodyParameter("MOBILE", ActivityRegister.phoneNumber);
			apiClient.register(params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String json) {
					hideLoading();
					confirmBtn.setEnabled(true);
					LogUtils.debug(Constants.LOG_TAG, "===>response success");
					IResult iResult = JsonParser.parse(json, JSONConstants.TYPE_CUENTA);
					switch (iResult.getCode()) {
						case Constants.SUCCESS:
							LogUtils.debug(Constants.LOG_TAG, "===>Constants.SUCCESS");

							// Success data is a comma-separated pair, id then token; "42,t0k"
							// gives id "42" and token "t0k".
							String[] cuentaInfo = iResult.getData().split(",");
							FGoodsApp.getInstance().getCommUser().id = cuentaInfo[0];
							FGoodsApp.getInstance().getCommUser().token = cuentaInfo[1];
							// Login flag, token, id and mobile go into shared preferences so the
							// session persists across app restarts.
							SharedPrefsUtils.putBoolean(FGoodsApp.getInstance(), Constants.SP_IS_LOGIN_KEY,true);
							SharedPrefsUtils.putString(FGoodsApp.getInstance(), Constants.SP_TOKEN_KEY, cuentaInfo[1]);
							SharedPrefsUtils.putString(FGoodsApp.getInstance(), Constants.SP_DDCUENTA_ID_KEY, cuentaInfo[0]);
							SharedPrefsUtils.putString(FGoodsApp.getInstance(), Constants.SP_MOBILE_KEY, ActivityRegister.phoneNumber);
							// The community login is asynchronous; finishActivities runs right
							// after it starts, without waiting for its result.
							loginToCommunity();
							FGoodsApp.getInstance().finishActivities();

							break;
						case Constants.SERVER_INTERNAL_ERROR:
							LogUtils.debug(Constants.LOG_TAG, "===>Constants.SERVER_INTERNAL_ERROR");
							showToast(iResult.getMessage());
							break;
						case Constants.SERVER_ACCEPT_ERROR:
							LogUtils.debug(Constants.LOG_TAG, "===>Constants.SERVER_ACCEPT_ERROR");
							showToast(iResult.getMessage());
							break;
						case Constants.REQUEST_INVALID:
							LogUtils.debug(Constants.LOG_TAG, "===>Constants.REQUEST_INVALID");
							showToastResId(R.string.request_invalid);
							break;
						case Constants.LOGIN_ERROR:
							LogUtils.debug(Constants.LOG_TAG, "===>Constants.LOGIN_ERROR");
							showToast(iResult.getMessage());
							break;
						case Constants.PARAM_MISSING:
							LogUtils.debug(Constants.LOG_TAG, "===>Constants.PARAM_MISSING");
							showToastResId(R.string.param_missing);
							break;
						default:
							break;
					}
				}

				public void onFailure(Throwable t, int errorNo, String strMsg) {
					showToastResId(R.string.request_failure);
					hideLoading();
					confirmBtn.setEnabled(true);
				}
			});

		}else{
			showToast("请阅读并同意《DD找货服务条款》");
		}
	}

	/**
	 * Replaces any running countdown with a new thread that posts 61 ticks, from 60 down to 0, one
	 * second apart. An interrupt during a sleep ends the thread early without posting 0, so the
	 * button keeps the state of the last tick.
	 */
	final void startCountdown() {
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		countdownThread = new Thread(new Runnable() {
			@Override
			public void run() {
				isCountingDown = true;
				int COUNTDOWN_MAX = 60;

				// Tick 60 is posted at once, and each later value follows a 1000 ms sleep, so 0
				// arrives about 60 seconds after the start.
				for (int i = COUNTDOWN_MAX; i >= 0; i--) {
					Message msg = Message.obtain();
					msg.what = MSG_COUNTDOWN;
					msg.arg1 = i;
					handler.sendMessage(msg);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		countdownThread.start();
	}

	/**
	 * Runs on the UI thread through the handler, so it can change the button directly.
	 */
	private void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_COUNTDOWN:
				if (msg.arg1 >= 0){
					String countdownTimes = String.valueOf(msg.arg1);
					// Any value above 0 shows the seconds left and keeps the button disabled; 0
					// restores the label, enables the button and clears isCountingDown.
					if(!"0".equals(countdownTimes)){
						getCodeAgainBtn.setText(countdownTimes +"秒后重新获取");
						getCodeAgainBtn.setEnabled(false);
					}else{
						getCodeAgainBtn.setText("获取验证码");
						getCodeAgainBtn.setEnabled(true);
						isCountingDown = false;
					}
				}
				break;
			default:
				break;
		}
	}
	/**
	 * No work is done when the base class reports the session ready.
	 */
	@Override
	protected void onSessionReady() {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.register_step_2_get_validate_code_again_bt:
				requestValidateCode();
				break;
			case R.id.register_step_2_eye_bt:
				// Checked shows the password as plain text; unchecked switches the field back to
				// masked input.
				if(passwordEyeBtn.isChecked())
				{
					passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					// Places the cursor at the end of the text after the input type changes.
					passwordEt.setSelection(passwordEt.getText().toString().length());
				}
				else
				{
					passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					passwordEt.setSelection(passwordEt.getText().toString().length());
				}
				break;
			case R.id.servicecontract_tv:
				Intent intent=new Intent();
				intent.setClass(getActivity(), AtyServiceContract.class);
				getActivity().startActivity(intent);
				break;
			default:
				break;
		}
	}

	/**
	 * Logs the shared community user, which now holds the new id and token, into the Umeng server.
	 * On NO_ERROR it starts ActivityProfile from the application context, which is not an activity
	 * and so needs FLAG_ACTIVITY_NEW_TASK. Other status codes do nothing.
	 */
	public void loginToCommunity(){
		final CommunitySDK sdk = CommunityFactory.getCommSDK(FGoodsApp.getInstance().getBaseContext());
		CommUser user = FGoodsApp.getInstance().getCommUser();
		sdk.loginToUmengServer(FGoodsApp.getInstance().getBaseContext(), user, new LoginListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(int stCode, CommUser commUser) {
				if (stCode == ErrorCode.NO_ERROR) {
					Intent intent = new Intent(FGoodsApp.getInstance(),ActivityProfile.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					FGoodsApp.getInstance().startActivity(intent);
				}
			}
		});
	}
}
