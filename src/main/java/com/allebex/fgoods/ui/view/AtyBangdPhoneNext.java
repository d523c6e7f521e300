/*
 * Last step of phone binding: shows the number being bound, takes a verification code and a new
 * password, and gates the resend button behind a countdown. Each countdown runs on its own thread.
 * Messages with what equal to countdownMsg and the seconds left in arg1 reach CountdownHandler on
 * the main thread, which passes them to handleCountdownMessage to update the button. The static
 * fields remainingSeconds and pausedAt outlive the activity, so a reopened screen can resume the
 * wait that is left. submitBind checks the input fields and posts the firm credentials, mobile,
 * SERNO and PASSWD through HttpRequester.bindPhone, and PhoneBindCallback handles the reply.
 */
package com.allebex.fgoods.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.allebex.fgoods.FGoodsApp;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.common.utils.text.StringUtils;
import com.allebex.fgoods.common.utils.time.TimeUtil;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.logging.PrettyLogger;
import com.allebex.fgoods.third.xutils.http.RequestParams;

import java.lang.ref.WeakReference;

/**
 * 绑定手机号：输入验证码
 */
public class AtyBangdPhoneNext extends AtyBase implements AtyBase.Callback{
    // 多久（秒）后可以重复申请验证码
    private final int countdownSeconds = 30;
    private Button resendButton;
    Context context;
    /**
     * Volatile, so the false written in onDestroy is seen by any other thread that reads it.
     */
    volatile Boolean running = true;
    static int retryCount = 0;
    /**
     * Static time of the last onStop from TimeUtil.now(); it stays 0 until some instance has been
     * stopped.
     */
    static long pausedAt = 0;
    String phoneNum;
    EditText codeInput;
    EditText passwordInput;
    CheckBox eyeCheck;// 查看密码的checkbox
    String logTag = "fooo";
    String firmId;
    String firmPassword;
    int elapsedSeconds;
    /**
     * Static and volatile; cleared when the countdown reaches zero.
     */
    private static volatile boolean countdownRunning = false;
    /**
     * The message what value for countdown ticks; handleCountdownMessage ignores every other
     * value.
     */
    private static final int countdownMsg = 11111;
    /**
     * Static, so the seconds from the last tick survive into a new instance; it starts at 0.
     */
    private static int remainingSeconds = 0;// 上次倒计时剩余的时间

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so button updates run there.
     */
    final Handler handler = new CountdownHandler(this);

    // Lets the listener classes of this package reach the private methods.
    static void callOpenWithFirmCredentials(AtyBangdPhoneNext next, String firmId, String firmPwd) {
        next.openWithFirmCredentials(firmId, firmPwd);
    }

    static void callSubmitBind(AtyBangdPhoneNext next, String firmId, String firmPassword, String mobile, String serNo, String passwd) {
        next.submitBind(firmId, firmPassword, mobile, serNo, passwd);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangd_phone_next_layout);
        context = this;
        initViews();
        initToolbar();
    }

    private void initViews() {
        Intent i = getIntent();
        phoneNum = i.getStringExtra("phoneNum");
        firmId = i.getStringExtra("FIRMID");
        firmPassword = i.getStringExtra("FIRMPASSWORD");
        resendButton = (Button) findViewById(R.id.register_step_2_get_validate_code_again_bt);
        TextView phoneTv = (TextView) findViewById(R.id.register_step_2_phone_num_tv);
        codeInput = (EditText) findViewById(R.id.register_step_2_validate_code_tv);
        passwordInput = (EditText) findViewById(R.id.register_step_2_passwd_et);
        Button registerBt = (Button) findViewById(R.id.register_step_2_confirm_bt);
        eyeCheck = (CheckBox) findViewById(R.id.register_step_2_eye_bt);
        phoneTv.setText(phoneNum);

        eyeCheck.setOnClickListener(new PasswordVisibilityListener(this));
        // The resend button starts disabled and is enabled only when a tick with arg1 0 arrives.
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(new NextStepClickListener(this));
        registerBt.setOnClickListener(new SubmitClickListener(this));

        // Whole seconds since the last onStop; for example, reopening 12 s after a stop gives 12.
        elapsedSeconds = (int)((TimeUtil.now() - pausedAt) / 1000);
        int leaveSeconds = countdownSeconds - elapsedSeconds - retryCount;// 倒计时剩余的时间
        // Example: remainingSeconds 20 with 12 s elapsed gives 8, so the countdown resumes from 8;
        // remainingSeconds 5 with 12 s elapsed gives -7.
        int diffSecond = remainingSeconds-elapsedSeconds;

        PrettyLogger.tag(logTag).logNoThrowable("fooo leaveSeconds+++++++++"+ diffSecond);
        PrettyLogger.tag(logTag).logNoThrowable("fooo ++++ def "+elapsedSeconds);
        PrettyLogger.tag(logTag).logNoThrowable("fooo ++++ count "+retryCount);
        // A zero or negative value, including a first open where remainingSeconds is 0, restarts
        // the full 30-second wait.
        if(diffSecond <= 0){
            // The literal 30 in this text matches countdownSeconds.
            resendButton.setText("30秒后重新获取");
            startCountdown(countdownSeconds);
        }else{
            resendButton.setText(diffSecond + "秒后重新获取");
            resendButton.setEnabled(false);
            startCountdown(diffSecond);
        }

    }

    /**
     * Disables resend right away so the button cannot be tapped again during the request;
     * SendCodeCallback handles the reply.
     */
    final void requestVerifyCode() {
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
            return;
        }
        showProgressDialog();
        resendButton.setEnabled(false);
        HttpRequester requester = HttpRequester.getInstance();
        RequestParams params = new RequestParams();
        // Uses the same OPCODE "B" and MOBILE fields as the request on the previous screen.
        params.addBodyParameter("OPCODE", "B");
        params.addBodyParameter("MOBILE", phoneNum);
        requester.sendRequest05(params, new SendCodeCallback(this));
    }

    final void startCountdown(int leaveSeconds) {
        // Each call starts a new thread and keeps no handle to it.
        new Thread(new CountdownRunnable(this, leaveSeconds)).start();
    }

    /**
     * Static class holding only a weak reference, so queued ticks do not keep a destroyed activity
     * reachable; once it is collected, messages are dropped.
     */
    private static class CountdownHandler extends Handler {
        private final WeakReference<AtyBangdPhoneNext> activityRef;

        public CountdownHandler(AtyBangdPhoneNext activity) {
            activityRef = new WeakReference<AtyBangdPhoneNext>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null)
                activityRef.get().handleCountdownMessage(msg);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stop time is saved so the next initViews can work out how much of the wait has
        // passed.
        pausedAt = TimeUtil.now();
    }

    public void handleCountdownMessage(Message msg) {
        switch (msg.what) {
            case countdownMsg:
                // A negative arg1 changes nothing.
                if (msg.arg1 >= 0) {
                    String sec = String.valueOf(msg.arg1);
                    remainingSeconds = msg.arg1;
                    // Any non-zero count shows the grey, disabled style; 0 restores the
                    // highlighted "获取验证码" button, enables it and clears countdownRunning.
                    if (!"0".equals(sec)) {
                        resendButton.setBackgroundResource(R.drawable.round_corner_grayline_white_bg);
                        resendButton.setTextColor(getResources().getColor(R.color.primary_text));
                        resendButton.setText(sec + "秒后重新获取");
                        resendButton.setEnabled(false);
                    } else {
                        resendButton.setBackgroundResource(R.drawable.get_verification_code_back);
                        resendButton.setTextColor(getResources().getColor(R.color.white));
                        resendButton.setText("获取验证码");
                        resendButton.setEnabled(true);
                        countdownRunning = false;
                    }
                }
                break;
        }
    }

    /**
     * The code and password checks read the on-screen fields, while the request body uses the
     * arguments passed in.
     */
    void submitBind(String firmId, String firmPassword, String mobile, String serNo, String passwd) {
        if (!isNetworkAvailable(this)) {
            showToast(R.string.network_except);
            return;
        }
        if (StringUtils.isEmpty(codeInput.getText().toString().trim())) {
            showToast(R.string.import_verification_code);
            return;
        }

        if (StringUtils.isEmpty(passwordInput.getText().toString().trim())
                || passwordInput.getText().toString().trim().length() < 6) {
            showToast("请输入不少于6位数的密码");
            return;
        }
        showProgressDialog();
        HttpRequester requester = HttpRequester.getInstance();
        RequestParams params = new RequestParams();
        params.addBodyParameter("FIRMID", firmId);
        params.addBodyParameter("FIRMPASSWORD", firmPassword);
        params.addBodyParameter("MOBILE", mobile);
        params.addBodyParameter("SERNO", serNo);
        params.addBodyParameter("PASSWD", passwd);
        // PhoneBindCallback is given the mobile and password that were sent.
        requester.bindPhone(params, new PhoneBindCallback(this, mobile, passwd));

    }

    void openWithFirmCredentials(String firmId, String firmPwd) {
        // The callback object is built with the application base context and the credentials, and
        // is not kept in a field.
        new MainEntryCallback(this, FGoodsApp.getInstance().getBaseContext(), firmId, firmPwd);
    }

    @Override
    public void onDestroy() {
        // Clearing every pending message stops queued ticks from touching the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        running = false;
        super.onDestroy();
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
        // Toolbar confirm simply closes the screen.
        this.finish();
    }

    @Override
    public void onCancel() {

    }
}
