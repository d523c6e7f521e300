/*
 * Covers binding a phone to a locked account, resetting a forgotten password from login, changing
 * it from Settings, and the local field checks. Each flow is driven by clicks on the screens and
 * checked against the users and SMS codes in the backend store. The @Before zeroes static
 * countdown fields, then waits for the splash to start MainActivity. started and open build each
 * screen from the intent the app started. Both reset tests end with resetOn, then
 * onlyNewPasswordLogsIn.
 */
package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.Store;

/** Bind a phone to a locked account, forgotten password, password changed from Settings. */
public class PasswordTest extends AppTestBase {

    /** The splash of a second launch registers the device; countdowns of earlier tests are forgotten. */
    @Before
    public void startApp() {
        // These statics outlive the activities, so a countdown from an earlier test would
        // otherwise carry over.
        ReflectionHelpers.setStaticField(AtyResetPwd.class, "lastExitTime", 0L);
        ReflectionHelpers.setStaticField(AtyResetPwd.class, "countdownBase", 0);
        ReflectionHelpers.setStaticField(AtyBangdPhoneNext.class, "remainingSeconds", 0);
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        // The main screen's intent is only awaited, not built; each test builds the screens it
        // needs.
        started(MainActivity.class);
    }

    private Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        // Non-matching intents are consumed and dropped while waiting.
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private ActivityLogin login(String account, String password) {
        // A fresh login screen is built on each call, so its isFinishing reflects only this
        // attempt.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        type(login, R.id.login_user_name_et, account);
        type(login, R.id.login_passwd_et, password);
        login.findViewById(R.id.login_login_bt).performClick();
        return login;
    }

    /** The old password is refused, the new one logs in. */
    private void onlyNewPasswordLogsIn(String mobile, String old, String now) {
        ActivityLogin refused = login(mobile, old);
        // The refusal comes from the server's reply, so the toast is awaited; the refused screen
        // stays open and no one is logged in.
        waitFor(() -> "账号或密码不正确！".equals(lastToast()));
        assertFalse(refused.isFinishing() || app.isLoggedIn());
        // The receiver of the method reference is evaluated once, so the second login runs a
        // single time and waitFor then polls that screen.
        waitFor(login(mobile, now)::isFinishing);
        assertEquals(backend.store().user(mobile).USERID, app.appMode.getUserId());
    }

    /** Code page: the code the stand-in sent, a new password, 确定; the screen closes with RESULT_OK. */
    private void resetOn(AtyResetPwd reset, String mobile, String password) {
        // The code exists in the store only after the page's send request completes, so it is
        // awaited before being typed.
        waitFor(() -> backend.store().lastSmsCode(mobile) != null);
        type(reset, R.id.resetp_pwd_validate_code_tv, backend.store().lastSmsCode(mobile));
        type(reset, R.id.resetp_pwd_passwd_et, password);
        reset.findViewById(R.id.resetp_pwd_confirm_bt).performClick();
        waitFor(reset::isFinishing);
        assertEquals("密码修改成功", lastToast());
        // This result code is what the calling screen's receiveResult replays afterwards.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }

    @Test
    public void lockedAccountBindsPhoneAndLogsInWithIt() throws Exception {
        // The locked account opens the binding screen instead of logging in.
        login("fg2015", "888888");
        AtyBangdPhone bind = open(AtyBangdPhone.class);
        type(bind, R.id.register_input_phone_num_et, "13955550001");
        bind.findViewById(R.id.register_input_next_bt).performClick();
        ActivityController<AtyBangdPhoneNext> page = Robolectric.buildActivity(AtyBangdPhoneNext.class,
                started(AtyBangdPhoneNext.class)).setup();
        AtyBangdPhoneNext next = page.get();
        assertTrue(texts(next).contains("13955550001"));
        // away to read the SMS and back: the resend countdown goes on
        page.pause().stop();
        // Between stop and restart, 1.5 s of real time passes so the resend countdown moves on
        // while the page is away.
        Thread.sleep(1500);
        waitFor(() -> true);
        page.restart().resume();
        String shown = texts(next);
        // Text captured right after resume must change again, showing the countdown still runs.
        waitFor(() -> !texts(next).equals(shown));
        type(next, R.id.register_step_2_validate_code_tv, backend.store().lastSmsCode("13955550001"));
        type(next, R.id.register_step_2_passwd_et, "bind66");
        next.findViewById(R.id.register_step_2_confirm_bt).performClick();
        // Confirming starts MainActivity, and the bind also logs the user in, as the user id
        // checks below show.
        open(MainActivity.class);
        assertTrue(next.isFinishing());
        Store.User u = backend.store().user("U0005");
        // One string compares mobile, password and lock state: the phone is bound, the password is
        // set and the account is unlocked.
        assertEquals("13955550001 bind66 false", u.MOBILE + " " + u.PASSWD + " " + u.LOCKED);
        assertEquals("U0005", app.appMode.getUserId());
        assertEquals("13955550001", app.appMode.getUserMobile());
    }

    @Test
    public void forgottenPasswordIsResetFromLogin() throws Exception {
        // With AutoLogin on, the reset is expected to store the new password as the saved
        // UserPswd.
        SharedPrefsUtils.putBoolean(app, "AutoLogin", true);
        Robolectric.buildActivity(ActivityLogin.class).setup().get().findViewById(R.id.login_forget_passwd_tv).performClick();
        AtyResetPwdInputPhone input = open(AtyResetPwdInputPhone.class);
        type(input, R.id.phone_num_et, "13800000003");
        input.findViewById(R.id.next_bt).performClick();
        Intent toReset = started(AtyResetPwd.class);
        AtyResetPwd reset = Robolectric.buildActivity(AtyResetPwd.class, toReset).setup().get();
        resetOn(reset, "13800000003", "new666");
        assertEquals("new666", new DesCipher().decryptFromHex(SharedPrefsUtils.getString(app, "UserPswd")));
        // Replaying the reset screen's RESULT_OK into the phone-input screen makes it finish.
        shadowOf(input).receiveResult(toReset, Activity.RESULT_OK, new Intent());
        assertTrue(input.isFinishing());
        onlyNewPasswordLogsIn("13800000003", "123456", "new666");
    }

    @Test
    public void passwordChangedFromSettingsLogsOut() {
        waitFor(login("13800000001", "123456")::isFinishing);
        AtySetting setting = Robolectric.buildActivity(AtySetting.class).setup().get();
        setting.findViewById(R.id.setting_reset_pwd_tv).performClick();
        Intent toReset = started(AtyResetPwd.class);
        AtyResetPwd reset = Robolectric.buildActivity(AtyResetPwd.class, toReset).setup().get();
        // From Settings the reset page shows the logged-in user's mobile.
        assertTrue(texts(reset).contains("13800000001"));
        // Here the code is requested with the resend button before resetOn waits for it.
        reset.findViewById(R.id.resetp_pwd_get_validate_code_again_bt).performClick();
        resetOn(reset, "13800000001", "chg777");
        // Passing RESULT_OK back to Settings logs out and opens the login screen.
        shadowOf(setting).receiveResult(toReset, Activity.RESULT_OK, new Intent());
        started(ActivityLogin.class);
        assertTrue(setting.isFinishing());
        assertFalse(app.isLoggedIn());
        onlyNewPasswordLogsIn("13800000001", "123456", "chg777");
    }

    @Test
    public void inputChecks() {
        AtyBangdPhone bind = Robolectric.buildActivity(AtyBangdPhone.class).setup().get();
        // A seven-digit number fails the phone format check.
        type(bind, R.id.register_input_phone_num_et, "1395555");
        bind.findViewById(R.id.register_input_next_bt).performClick();
        assertEquals("请输入正确的手机号码!", lastToast());
        // The bind code page is built directly with a phoneNum extra; a missing code and then a
        // five-character password each get their own toast.
        AtyBangdPhoneNext next = Robolectric.buildActivity(AtyBangdPhoneNext.class, new Intent()
                .putExtra("phoneNum", "13955550001")).setup().get();
        type(next, R.id.register_step_2_passwd_et, "bind66");
        next.findViewById(R.id.register_step_2_confirm_bt).performClick();
        assertEquals(app.getString(R.string.import_verification_code), lastToast());
        type(next, R.id.register_step_2_validate_code_tv, "1234");
        type(next, R.id.register_step_2_passwd_et, "bind6");
        next.findViewById(R.id.register_step_2_confirm_bt).performClick();
        assertEquals("请输入不少于6位数的密码", lastToast());

        AtyResetPwdInputPhone input = Robolectric.buildActivity(AtyResetPwdInputPhone.class).setup().get();
        type(input, R.id.phone_num_et, "");
        input.findViewById(R.id.next_bt).performClick();
        assertEquals("电话号码格式不正确！", lastToast());
        AtyResetPwd reset = Robolectric.buildActivity(AtyResetPwd.class).setup().get();
        reset.findViewById(R.id.resetp_pwd_get_validate_code_again_bt).performClick();
        assertEquals("请输入正确电话号码！", lastToast());
        // Empty, three- and five-digit codes give the code error, while four digits pass it and
        // reach the password-length check.
        for (String code : new String[] {"", "123", "12345"}) {
            type(reset, R.id.resetp_pwd_validate_code_tv, code);
            type(reset, R.id.resetp_pwd_passwd_et, "new666");
            reset.findViewById(R.id.resetp_pwd_confirm_bt).performClick();
            assertEquals("验证码错误！", lastToast());
        }
        type(reset, R.id.resetp_pwd_validate_code_tv, "1234");
        type(reset, R.id.resetp_pwd_passwd_et, "new66");
        reset.findViewById(R.id.resetp_pwd_confirm_bt).performClick();
        assertEquals("密码不能少于6位！", lastToast());
        // None of the refused inputs changed the store: U0001's password and U0005's lock stay as
        // they were.
        assertEquals("123456", backend.store().user("U0001").PASSWD);
        assertTrue(backend.store().user("U0005").LOCKED);
    }
}
