/*
 * Drives the login flows through the app's own screens against the backend store. It covers login
 * from the Me tab, field checks and the locked-account branch, auto-login on the next start,
 * logout from Settings, and the forced re-login paths. Each screen is built from the intent the
 * app started, found with started(), so extras come from the app. startApp sets the main field
 * that tab and loginFromMeTab use, and every test calls it first.
 */
package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.adapter.AdapterFragmentPagerNoRmove;
import com.allebex.fgoods.ui.view.fragment.FragmentSaler;
import com.umeng.comm.core.beans.CommConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Log in, auto-login at start, log out from Settings, forced re-login. */
public class LoginTest extends AppTestBase {
    /**
     * Assigned only by startApp; the tab helpers click inside it.
     */
    private MainActivity main;

    /** The splash of a second launch, then the main screen it opens. */
    private void startApp() {
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        // MainActivity is built from the intent the splash started, so it receives the app's own
        // extras.
        main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
    }

    /** Waits for the app to start this activity, passing over others started after it. */
    private Intent started(Class<?> screen) {
        Intent[] next = new Intent[1];
        // Each non-matching intent is consumed and dropped, so only the wanted screen ends the
        // wait.
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    /** The next launch: the splash, logging in with the saved name and password when it may. */
    private void restart() {
        // Only the splash is rebuilt; the main screen it starts is awaited but not built.
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        started(MainActivity.class);
    }

    private void tab(int index) {
        ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getTabAt(index).getCustomView().performClick();
        waitFor(() -> true);
    }

    private ActivityLogin loginFromMeTab() {
        // Index 3 is the tab that holds the login link clicked next.
        tab(3);
        main.findViewById(R.id.user_center_login_tv).performClick();
        return Robolectric.buildActivity(ActivityLogin.class, started(ActivityLogin.class)).setup().get();
    }

    private static void submit(ActivityLogin login, String account, String password) {
        // Resetting first makes lastToast show only this submit's toast.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText(account);
        ((EditText) login.findViewById(R.id.login_passwd_et)).setText(password);
        login.findViewById(R.id.login_login_bt).performClick();
    }

    private void logIn() {
        ActivityLogin login = loginFromMeTab();
        submit(login, "13800000001", "123456");
        // The login screen finishes on a successful reply, so isFinishing marks the end of the
        // login.
        waitFor(login::isFinishing);
    }

    private boolean serverSessionIsOurs() {
        // Holds only while no other login has replaced the session the store keeps for U0001.
        return SharedPrefsUtils.getString(app, "SIGNATURE").equals(backend.store().user("U0001").session);
    }

    @Test
    public void logsInFromMeTab() throws Exception {
        startApp();
        logIn();
        assertEquals("U0001", app.appMode.getUserId());
        assertTrue(serverSessionIsOurs());
        // A successful login turns AutoLogin on and stores the password DES-encrypted as hex under
        // UserPswd.
        assertTrue(SharedPrefsUtils.getBoolean(app, "AutoLogin", false));
        assertEquals("123456", new DesCipher().decryptFromHex(SharedPrefsUtils.getString(app, "UserPswd")));
        // The community user's custom field is filled later with the company name, so it is
        // awaited.
        waitFor(() -> String.valueOf(CommConfig.getConfig().loginedUser.customField).contains("上海示例钢材贸易有限公司"));
    }

    @Test
    public void loginChecks() {
        startApp();
        ActivityLogin login = loginFromMeTab();
        // Empty fields and the five-digit password are refused at once, with no wait; the wrong
        // six-digit password needs the server's reply, so its toast is awaited.
        submit(login, "", "123456");
        assertEquals("账号不能为空", lastToast());
        submit(login, "13800000001", "");
        assertEquals("密码不能为空", lastToast());
        submit(login, "13800000001", "12345");
        assertEquals("账号或密码不正确！", lastToast());
        submit(login, "13800000001", "654321");
        waitFor(() -> "账号或密码不正确！".equals(lastToast()));
        assertFalse(app.isLoggedIn());
        // This account goes to the phone-binding screen with its account and password as extras,
        // and the login screen stays open.
        submit(login, "fg2015", "888888");
        Intent bind = started(AtyBangdPhone.class);
        assertEquals("fg2015", bind.getStringExtra("FIRMID"));
        assertEquals("888888", bind.getStringExtra("FIRMPASSWORD"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void logsInAutomaticallyAtNextStartWithin7Days() {
        startApp();
        logIn();
        // Although another login is marked, the next start logs in again with the saved password
        // and takes the session back.
        backend.store().markLoggedInElsewhere("U0001");
        restart();
        assertTrue(serverSessionIsOurs());

        // With the server password changed, auto-login fails: the splash opens login, the error
        // toast shows and no one is logged in.
        backend.store().user("U0001").PASSWD = "654321";
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        started(ActivityLogin.class);
        started(MainActivity.class); // started before login (nextStarted gives the latest first)
        assertEquals("账号或密码不正确！", lastToast());
        assertFalse(app.isLoggedIn());

        SharedPrefsUtils.putBoolean(app, "AutoLogin", true);
        // 8 × 24 × 3,600,000 ms is 691,200,000 ms, eight days back, past the seven-day window; the
        // start then drops the saved password.
        SharedPrefsUtils.putString(app, "AutoLoginSetTime", "" + (System.currentTimeMillis() - 8 * 24 * 3600_000L));
        restart();
        assertNull(SharedPrefsUtils.getString(app, "UserPswd"));
    }

    /** Logs out, then in as another seller, whose rows the open saler page lists without a restart. */
    @Test
    public void logsOutFromSettingsAndInAsAnotherSeller() {
        startApp();
        logIn();
        tab(1);
        // The fragment instance is kept from before the logout, to show it lists the new seller's
        // rows without being recreated.
        FragmentSaler saler = (FragmentSaler) main.getSupportFragmentManager().findFragmentByTag("FragmentSaler");
        tab(3);
        main.findViewById(R.id.user_set_text).performClick();
        AtySetting setting = Robolectric.buildActivity(AtySetting.class, started(AtySetting.class)).setup().get();
        setting.findViewById(R.id.setting_logout_bt).performClick();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, started(ActivityLogin.class)).setup().get();
        assertTrue(setting.isFinishing());
        assertFalse(app.isLoggedIn());
        // The default true makes a missing AutoLogin key fail the check, so logout must store
        // false.
        assertFalse(SharedPrefsUtils.getBoolean(app, "AutoLogin", true));

        submit(login, "13800000002", "123456");
        waitFor(login::isFinishing);
        tab(1);
        TabLayout tabs = saler.getView().findViewById(R.id.saler_tablayout);
        // pagerAdapter is private and read by reflection to reach each tab's page.
        AdapterFragmentPagerNoRmove pages = ReflectionHelpers.getField(saler, "pagerAdapter");
        // Expected rows for seller 13800000002: one in each of the first two tabs, none in the
        // last two.
        int[] rows = {1, 1, 0, 0};
        for (int i = 0; i < rows.length; i++) {
            tabs.getTabAt(i).select();
            ListView list = pages.getItem(i).getView().findViewById(R.id.saler_tab_fg_listview);
            int expected = rows[i];
            // Footer views count toward getCount, so they are subtracted before comparing.
            waitFor(() -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() == expected);
            assertTrue(String.valueOf(tabs.getTabAt(i).getText()).endsWith("(" + expected + ")"));
        }
    }

    @Test
    public void loggedInElsewhereOrCancelledLeadsToLogin() {
        startApp();
        logIn();
        backend.store().markLoggedInElsewhere("U0001");
        tab(0);
        tab(3);
        // After another login is marked, the tab switches lead to a server reply that opens the
        // logged-in-elsewhere dialog, whose positive button leads to login.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前用户在其他终端登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, started(ActivityLogin.class)).setup().get();
        submit(login, "13800000001", "123456");
        waitFor(login::isFinishing);
        assertTrue(serverSessionIsOurs());

        // A cancelled user is sent to login with a toast and logged out, without the dialog step.
        backend.store().cancelUser("U0001");
        tab(0);
        tab(3);
        started(ActivityLogin.class);
        assertEquals("帐号已注销，请重新登录！", lastToast());
        assertFalse(app.isLoggedIn());
    }
}
