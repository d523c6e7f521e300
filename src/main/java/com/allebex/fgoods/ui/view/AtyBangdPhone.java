/*
 * Second-to-last step of phone binding: the activity collects a mobile number and asks the server
 * to send it a verification code. Firm credentials arrive as intent extras and are kept in fields.
 * submitPhone hides the keyboard, checks the network, validates the trimmed number with
 * PhoneUtils.isMobileNumber, then posts MOBILE and OPCODE "B" through HttpRequester.sendRequest05.
 * PhoneCodeCallback receives the number and handles the reply.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.base.log.LogUtils;
import com.allebex.fgoods.common.utils.PhoneUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.http.RequestParams;

/**
 * 绑定手机号
 */
public class AtyBangdPhone extends AtyBase implements AtyBase.Callback {
    Context context;
    EditText phoneInput;
    private Button nextButton;
    String firmId;
    String firmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangd_phone_layout);
        context = this;
        // Extras "FIRMID" and "FIRMPASSWORD" are read once at creation; either is null if the
        // launching intent did not set it.
        firmId = getIntent().getStringExtra("FIRMID");
        firmPassword = getIntent().getStringExtra("FIRMPASSWORD");
        initViews();
        initToolbar();
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.register_input_phone_num_et);
        nextButton = (Button) findViewById(R.id.register_input_next_bt);
        // Both listeners get this activity, so they can reach its fields and public methods.
        phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this));
        phoneInput.setFocusable(true);
        // Requesting focus here puts the cursor in the number field as soon as the screen opens.
        phoneInput.requestFocus();
        nextButton.setOnClickListener(new PhoneVerifyClickListener(this));
    }

    public void submitPhone() {
        // The keyboard is hidden before any early return, so it disappears even when the network
        // check fails.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (!isNetworkAvailable(context)) {
            showToast(R.string.network_except);
            return;
        }

        // Trimming stops leading or trailing spaces from failing the mobile-number check.
        final String num = phoneInput.getText().toString().trim();
        LogUtils.info("e===>", "===>onClickRegister");

        if (PhoneUtils.isMobileNumber(num)) {
            showProgressDialog();
            HttpRequester requester = HttpRequester.getInstance();
            RequestParams params = new RequestParams();
            params.addBodyParameter("MOBILE", num);
            params.addBodyParameter("OPCODE", "B");
            // The number goes into a static field of RegisterInputCodeAty before the request is
            // sent, so it is already set when the reply arrives.
            RegisterInputCodeAty.phoneNumber = num;
            // The reply goes to PhoneCodeCallback, which is given the same trimmed number that was
            // sent.
            requester.sendRequest05(params, new PhoneCodeCallback(this, num));
        } else {
            // An invalid number only shows a toast; no dialog is shown and no request is sent.
            showToast("电话号码格式不正确！");
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("绑定手机号");
        setLeftTextVisibility(View.GONE);
        setRightImageVisibility(View.INVISIBLE);
        setLeftImageResource(R.drawable.common_back_arrow_white);
        setCallback(this);
        setRightTextVisibility(View.GONE);
    }

    @Override
    public void onConfirm() {
       // The toolbar callback's confirm closes this screen without any further request.
       this.finish();
    }

    @Override
    public void onCancel() {

    }


}
