/*
 * Collects the mobile number for the first registration step, checks its format, and asks the
 * server to send a validation code to it. A successful reply stores the number and the returned
 * data in the static fields phoneNumber and validateCode of ActivityRegister. It then starts
 * ActivityRegister with that data as the KEY_SERNO extra, and the next step reads both static
 * fields. Server error codes and transport failures only show a toast and leave the user on this
 * screen. ActivityRegister.currentStep is reset to 0 when this fragment resumes and when it is
 * hidden.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.allebex.fgoods.R;
import com.allebex.fgoods.api.ApiClient;
import com.allebex.fgoods.common.Constants;
import com.allebex.fgoods.common.JSONConstants;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.json.IResult;
import com.allebex.fgoods.common.json.JsonParser;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.ui.view.ActivityRegister;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * 输入手机号界面
 */
public class FragmentRegisterInputPhoneNum extends FragmentBase{

	@ViewInject(R.id.register_input_next_bt)
	private Button nextBtn;
	private EditText phoneNumEt;
	private boolean firstLoad = true;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with attachToRoot false because the fragment framework adds the returned view
		// to the container itself.
		View replyView = inflater.inflate(R.layout.fragment_register_step_1,
				container, false);


		phoneNumEt = ((EditText) replyView.findViewById(R.id.register_input_phone_num_et));

		// Every focus change, gained or lost, switches the window to resize mode so the soft
		// keyboard shrinks the layout instead of covering the field.
		phoneNumEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			}
		});
		phoneNumEt.setFocusable(true);
		// Focus goes to the number field as soon as the view is built.
		phoneNumEt.requestFocus();

		return replyView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// first step of the registration
		ActivityRegister.currentStep = 0;
		LogUtils.debug("FragmentRegisterStep2", "1/mPhoneNumber====>"+ActivityRegister.phoneNumber);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Also resets the shared step to 0 when the fragment is reported as not visible to the
		// user.
		if(isVisibleToUser == false){
			ActivityRegister.currentStep = 0;
		}
	}

	/**
	 * Sends the code request for the typed number. No listener in this class calls it, so a caller
	 * must. The order is: hide the keyboard, check the network, trim and validate the number, show
	 * loading, then post the request.
	 */
	public void onRegisterClick() {
		// The keyboard is hidden first so it does not cover the toast or the loading view.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    	// Without a network the request is never sent and no shared state changes.
    	if(!isNetworkAvailable(getActivity())){
    		showToastResId(R.string.network_except);
    		return;
    	}

		String phoneNum = phoneNumEt.getText().toString().trim();
		LogUtils.debug("e===>", "===>onClickRegister");
		// Only numbers accepted by PhoneUtils.isMobileNumber reach the server; any other input
		// gets the format toast in the else branch.
		if(com.allebex.fgoods.common.utils.PhoneUtils.isMobileNumber(phoneNum)){
			showLoading();
			ApiClient apiClient = ApiClient.getInstance();
			com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
			// TYPE and OPCODE are sent as fixed "A" values with the number; the resend in the next
			// step sends only OPCODE and MOBILE.
			params.addBodyParameter("TYPE", "A");
			params.addBodyParameter("MOBILE", phoneNum);
			params.addBodyParameter("OPCODE", "A");
			// The number is stored before the reply arrives, so it stays set even if the request
			// fails; the next step displays it and sends it again.
			ActivityRegister.phoneNumber = phoneNum;
			apiClient.sendValidateCode(params,new AjaxCallBack<String>() {
				public void onSuccess(String result) {
					// Loading is hidden first on every reply, whichever branch the switch then
					// takes.
					hideLoading();
					LogUtils.debug("e===>", "===>response success");
					IResult iResult = JsonParser.parse(result, JSONConstants.TYPE_REGISTER);
					switch (iResult.getCode()) {
					case Constants.SUCCESS:
						LogUtils.debug("e===>", "===>Constants.SUCCESS");
						// The returned data becomes the expected code; the next step compares the
						// typed code against it before registering.
						ActivityRegister.validateCode = iResult.getData();
						Intent intent = new Intent(getActivity(),ActivityRegister.class);
						intent.putExtra(Constants.KEY_SERNO, iResult.getData());//保存验证码
						getActivity().startActivity(intent);
						break;
					case Constants.SERVER_INTERNAL_ERROR:
						LogUtils.debug("e===>", "===>Constants.SERVER_INTERNAL_ERROR");
						showToast(iResult.getMessage());
						break;
					case Constants.SERVER_ACCEPT_ERROR:
						LogUtils.debug("e===>", "===>Constants.SERVER_ACCEPT_ERROR");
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
					case Constants.PAID:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.PAID");
						showToast(iResult.getMessage());
						break;
					case Constants.DUPLICATE_DATA:
						LogUtils.debug(Constants.LOG_TAG, "===>Constants.DUPLICATE_DATA");
						showToast(iResult.getMessage());
						break;
					// Unknown codes show no message and leave the user on this screen.
					default:
						break;
					}
				}

				// Transport errors show a generic failure toast; the phoneNumber already stored is
				// kept.
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					showToastResId(R.string.request_failure);
					hideLoading();
				}
			});
		}else{
			showToast("电话号码格式不正确！");
		}
	}

	/**
	 * No work is done when the base class reports the session ready.
	 */
	@Override
	protected void onSessionReady() {
		
	}
}
