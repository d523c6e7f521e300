/*
 * Sets a new login password using an SMS code sent to the user's mobile. The number comes from the
 * intent when FROM_FORGET_PWD_KEY is true, and otherwise from the app's stored user mobile. A
 * 30-second resend cooldown carries across screen instances in static fields: onDestroy stamps
 * lastExitTime, and onCreate subtracts the seconds since then and countdownBase to resume or skip
 * the countdown. A worker thread drives handleCountdownMessage through countdownHandler.
 * submitReset checks the code and password and posts them, and onResetSuccess updates the saved
 * auto-login password before closing with RESULT_OK.
 */
package com.allebex.fgoods.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.EventReporter;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.common.utils.text.StringUtils;
import com.allebex.fgoods.common.utils.time.TimeUtil;
import com.allebex.fgoods.common.utils.ToastUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.ViewUtils;
import com.allebex.fgoods.third.xutils.view.annotation.ViewInject;
import com.allebex.fgoods.third.xutils.view.annotation.event.OnClick;

import java.util.Map;

public class AtyResetPwd extends AtyBase implements AtyBase.Callback {

    private static final String TAG = "AtyResetPwd";

    public static final String PHONE_NUM_KEY = "intent_arg_phone_num";

    @ViewInject(R.id.resetp_pwd_get_validate_code_again_bt)
    private Button getCodeButton;

    @ViewInject(R.id.resetp_pwd_validate_code_tv)
    private EditText validateCodeEdit;

    @ViewInject(R.id.resetp_pwd_passwd_et)
    private EditText passwordEdit;

    @ViewInject(R.id.resetp_pwd_confirm_bt)
    private Button confirmButton;

    @ViewInject(R.id.resetp_pwd_phone_num_tv)
    private TextView phoneNumText;

    @ViewInject(R.id.resetp_pwd_eye_bt)
    private CheckBox showPwdCheckBox;

    private String phoneNum;
    /**
     * 表示用户从忘记密码进来
     */
    public static final String FROM_FORGET_PWD_KEY = "intent_arg_from_forget_pwd";

    private boolean fromForgetPwd = false;

    private Thread countdownThread;
    /**
     * 短信验证码倒计时秒数
     */
    private final int COUNTDOWN_SECONDS = 30;
    static volatile Boolean canCountDown = true;
    /**
     * 正在倒计时的 计数据减掉的基数
     */
    static int countdownBase = 0;
    /**
     * 界面退出的时间
     */
    static long lastExitTime = 0;
    /**
     * The message what value that handleCountdownMessage reacts to; arg1 carries the seconds to
     * show.
     */
    private static final int MSG_COUNTDOWN = 11111;

    int elapsedSeconds;

    /**
     * 倒计时
     */
    Handler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_reset_pwd);
        ViewUtils.inject(this);
        showWindowSoftInput(validateCodeEdit);

        countdownHandler = new ResetPwdHandler(this);

        Bundle b = getIntent().getExtras();
        if (b != null && b.getBoolean(FROM_FORGET_PWD_KEY)) {
            fromForgetPwd = true;
            phoneNum = b.getString(PHONE_NUM_KEY);
            phoneNumText.setText(phoneNum);

            // Worked case: leaving 12 seconds ago with countdownBase 5 gives 30 - 12 - 5 = 13, so
            // the button shows 13 seconds and stays disabled. On first open lastExitTime is 0, so
            // the elapsed time is large and the result is negative.
            elapsedSeconds = (int) ((TimeUtil.now() - lastExitTime) / 1000);
            int second = (int) (COUNTDOWN_SECONDS - elapsedSeconds
                    - countdownBase);
            // In the forget-password flow, an expired cooldown sends a fresh code at once and
            // restarts the full 30-second countdown. The user-center branch below only re-enables
            // the button and waits for a tap.
            if (second <= 0) {

                // send getcode message
                callGetNetVerify(getCodeButton);

                getCodeButton.setText(COUNTDOWN_SECONDS + "秒后重新获取");
                startCountdown();
            } else {
                getCodeButton.setText(second + "秒后重新获取");
                getCodeButton.setEnabled(false);
                startCountdown();
            }
        } else {
            com.allebex.fgoods.third.logging.PrettyLogger.tag(TAG).debug("onCreate : form usercenter", new Object[0]);
            phoneNumText.setText(FGoodsApp.getInstance().appMode.getUserMobile());

            phoneNum = FGoodsApp.getInstance().appMode.getUserMobile();

            elapsedSeconds = (int) ((TimeUtil.now() - lastExitTime) / 1000);
            int second = (int) (COUNTDOWN_SECONDS - elapsedSeconds
                    - countdownBase);
            if (second <= 0) {
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
            } else {
                getCodeButton.setText(second + "秒后重新获取");
                getCodeButton.setEnabled(false);
                startCountdown();
            }

        }

        initToolbar();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitleText("设置登录密码");
        setLeftTextVisibility(View.GONE);
        setLeftImageVisibility(View.VISIBLE);
        setRightImageVisibility(View.INVISIBLE);
        setRightTextVisibility(View.GONE);

        if (fromForgetPwd) {
            setTitleColor(0xff1f1f1f);
            setToolbarBackground(R.color.trans_parent);
            setLeftImageResource(R.drawable.common__back_arrow);
        } else {
            setLeftImageResource(R.drawable.common_back_arrow_white);
        }
        setCallback(this);
    }

    @Override
    public void onConfirm() {
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onCancel() {
    }

    @OnClick(value = {R.id.resetp_pwd_confirm_bt})
    public void callSetting(View view) {
        submitReset();
        EventReporter.reportEvent(getApplicationContext(), "确认修改密码");
    }

    @OnClick(value = {R.id.resetp_pwd_eye_bt})
    public void resetPewShowType(View view) {
        // Both branches move the caret to the end of the text after switching between visible and
        // masked input.
        if (showPwdCheckBox.isChecked()) {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordEdit.setSelection(passwordEdit.getText().toString()
                    .length());
        } else {
            passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordEdit.setSelection(passwordEdit.getText().toString()
                    .length());
        }
    }

    /**
     * Disables the button before sending so it cannot be tapped again during the countdown;
     * handleCountdownMessage re-enables it when the count reaches 0.
     */
    @OnClick(value = {R.id.resetp_pwd_get_validate_code_again_bt})
    public void identifyBtClick(View view) {
        view.setEnabled(false);
        sendVerifyRequest();
        startCountdown();

    }

    /**
     * Sends a code without starting a countdown; onCreate starts the countdown itself right after
     * this call.
     */
    public void callGetNetVerify(View view) {

        view.setEnabled(false);
        sendVerifyRequest();
    }

    /**
     * OPCODE "Z" is sent as given, together with the mobile number. An empty phoneNum shows a
     * toast, and no request is made.
     */
    private void sendVerifyRequest() {

        if (isNetworkAvailable(this)) {

            if (!TextUtils.isEmpty(phoneNum)) {

                showProgressDialog();
                HttpRequester requester = HttpRequester.getInstance();
                com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
                params.addBodyParameter("OPCODE", "Z");
                params.addBodyParameter("MOBILE", phoneNum);
                requester.requestVerifyCode(params,
                        new SmsCodeCallback(this));
            } else {
                showToast("请输入正确电话号码！");
            }
        } else {

            showToast(R.string.network_except);
        }
    }

    /**
     * Rules: the trimmed code must be exactly 4 characters and the trimmed password at least 6, so
     * "12345" is rejected. The first rule that fails shows its toast, and nothing is sent.
     */
    public void submitReset() {
        hideKeyboard();
        String code = validateCodeEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        if (StringUtils.isEmpty(code) || code.length() != 4) {
            showToast("验证码错误！");
            return;
        } else if (StringUtils.isEmpty(code)) {
            showToast("验证码错误！");
            return;
        } else if (password.length() < 6) {
            showToast("密码不能少于6位！");
            return;
        } else {
            if (isNetworkAvailable(this)) {
                showProgressDialog();
                HttpRequester requester = HttpRequester.getInstance();
                com.allebex.fgoods.third.xutils.http.RequestParams params = new com.allebex.fgoods.third.xutils.http.RequestParams();
                params.addBodyParameter("PASSWD", password);
                params.addBodyParameter("SERNO", code);
                params.addBodyParameter("MOBILE", phoneNum);
                requester.resetPassword(params,
                        new ResetPasswordCallback(this));
            } else {
                ToastUtil.show(this, R.string.network_except);
            }
        }
    }

    /**
     * The result map is not read. When the AutoLogin preference is true, the DesCipher hex
     * encryption of the new password replaces the value under UserPswd. An exception from that
     * step is printed, and the screen still closes with RESULT_OK.
     */
    void onResetSuccess(Map<String, Object> result) {
        if (SharedPrefsUtils.getBoolean(this, "AutoLogin", false)) {
            try {
                String pwd = new DesCipher().encryptToHex(passwordEdit.getText()
                        .toString().trim());
                SharedPrefsUtils.putString(this, "UserPswd", pwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    ResponseHandler.Callback smsCallback = new ResultCloseListener(this);

    /**
     * Each call creates and starts a fresh thread running ResetPwdCountdownRunnable and stores it
     * in countdownThread.
     */
    private void startCountdown() {
        countdownThread = new Thread(new ResetPwdCountdownRunnable(this));
        countdownThread.start();
    }

    /**
     * Cleared in onDestroy; this class only writes it.
     */
    boolean isAlive = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAlive = false;
        // Static, so the next instance's onCreate can work out how much of the cooldown has
        // already passed.
        lastExitTime = TimeUtil.now();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Only MSG_COUNTDOWN is handled. Negative counts are ignored, and 0 restores the get-code text
     * and enables the button. Any positive count updates the seconds label without changing
     * whether the button is enabled.
     */
    void handleCountdownMessage(Message msg) {
        switch (msg.what) {
            case MSG_COUNTDOWN: {
                int countdown = msg.arg1;
                if (countdown >= 0) {
                    String timeSeconds = String.valueOf(countdown);
                    // 按钮重置为“获取验证码”
                    if ("0".equals(timeSeconds)) {
                        getCodeButton.setText("获取验证码");
                        getCodeButton.setEnabled(true);
                    } else {
                        getCodeButton.setText(timeSeconds + "秒后重新获取");
                    }
                }
                break;
            }
        }
    }


}
