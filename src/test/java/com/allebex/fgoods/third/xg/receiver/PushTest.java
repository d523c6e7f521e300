/*
 * Sends the push library's broadcasts with a JSON custom-content extra to the receiver, then
 * inspects the posted notification and the saved intent behind its content PendingIntent. Types A
 * to D each lead to their own screen and extras. A and C also make an open seller tab reload its
 * counts, and E logs out only while the process is in the foreground. A clicked-notification
 * feedback opens the bid detail directly. The last test reads the "xg_push" preferences to see
 * which account push registration used after start, registration and login.
 */
package com.allebex.fgoods.third.xg.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.prefs.AlertPrefs;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.ActivitySalerBiddingDeatil;
import com.allebex.fgoods.ui.view.ActivitySalerSucDetail;
import com.allebex.fgoods.ui.view.AtyShareWebView;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.RegisterInputCodeAty;
import com.allebex.fgoods.ui.view.RegisterInputPhoneAty;
import com.allebex.fgoods.ui.view.WhatsnewActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** Push messages as the push service delivers them to the receiver, and push registration. */
public class PushTest extends AppTestBase {

    /** The app's second launch, then the user logs in the way the app does it. */
    private void startAndLogIn(String mobile) {
        // The splash's request stores SIGNATURE; waiting for it means the login below starts from
        // a registered device.
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        waitFor(() -> SharedPrefsUtils.getString(app, "SIGNATURE") != null);
        // Null skips the login, which the registration test needs.
        if (mobile != null) {
            logIn(mobile);
        }
    }

    /**
     * Title, content and custom JSON ride in the extras the receiver reads; setPackage keeps
     * delivery within this app.
     */
    private Intent broadcast(String action, String custom) {
        return new Intent(action).setPackage(app.getPackageName()).putExtra(XGPushBaseReceiver.EXTRA_TITLE, "新消息")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "点击查看").putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom);
    }

    /** Delivers a text message and returns the notification it shows. */
    private Notification push(String custom) {
        // The broadcast is delivered on the main looper, so idle() runs the receiver before the
        // notifications are read.
        app.sendBroadcast(broadcast(XGPushBaseReceiver.ACTION_PUSH_MESSAGE, custom));
        shadowOf(Looper.getMainLooper()).idle();
        // The type B, C and D assertions depend on get(0) being the notification that this push
        // posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    }

    /** The screen a tap on the notification opens. */
    private static Intent tap(Notification n) {
        // The saved intent is the one the PendingIntent wraps, so its target screen is checked
        // without sending it.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushOfEachTypeShowsNotificationThatOpensItsScreen() {
        // With vibration off, the asserted defaults are exactly lights and sound.
        AlertPrefs.setVibrateEnabled(app, false);
        Notification n = push("{\"type\":\"A\",\"reqid\":\"R0001\"}");
        // The content view is applied to a throwaway parent so texts can read its title and
        // content lines.
        assertEquals("新消息\n点击查看\n", texts(n.contentView.apply(app, new FrameLayout(app))));
        assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND, n.defaults);
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(R.drawable.ic_small_push, n.icon);
        Intent a = tap(n);
        assertEquals(ActivitySalerBiddingDeatil.class.getName(), a.getComponent().getClassName());
        assertEquals("R0001", a.getStringExtra("REQUIREID"));
        assertTrue(a.getBooleanExtra("FROM_NOTIFICAITON", false));

        Intent b = tap(push("{\"type\":\"B\",\"reqid\":\"R0001\"}"));
        assertEquals(MainActivity.class.getName(), b.getComponent().getClassName());
        // Type B opens MainActivity on bottom tab 1 with the buyer screen selected; the -1 default
        // makes a missing inner tab index fail rather than read as 0.
        assertEquals(1, b.getIntExtra(MainActivity.EXTRA_BOTTOM_TAB_INDEX, 0));
        assertEquals(MainActivity.GO_BS_ATY_BUYER, b.getIntExtra(MainActivity.EXTRA_GO_BS_ATY, 0));
        assertEquals(0, b.getIntExtra(MainActivity.EXTRA_GO_BS_TAB_INDEX, -1));

        Intent c = tap(push("{\"type\":\"C\",\"crtid\":\"C0001\"}"));
        assertEquals(ActivitySalerSucDetail.class.getName(), c.getComponent().getClassName());
        assertEquals("C0001", c.getStringExtra("CRTID"));

        Intent d = tap(push("{\"type\":\"D\",\"url\":\"https://www.store.example/mobile/#/activity/spring\"}"));
        // Type D's intent is started for real so the WebView shadow can report the URL it loaded,
        // fragment included.
        AtyShareWebView web = Robolectric.buildActivity(AtyShareWebView.class, d).setup().get();
        assertEquals("https://www.store.example/mobile/#/activity/spring", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void typesAAndCReloadSalerTabsAndClickedXgNotificationOpensBidDetail() {
        // This seller starts with one requirement in each of the first two seller tabs, as the
        // counts awaited below show.
        startAndLogIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getTabAt(1).select();
        // The one-element array lets the lambda keep the tab layout it finds; the seller fragment
        // is created only after bottom tab 1 is selected, so the lookup can return null at first.
        TabLayout[] t = new TabLayout[1];
        waitFor(() -> (t[0] = main.findViewById(R.id.saler_tablayout)) != null && "我来抢(1)".equals(t[0].getTabAt(0).getText().toString())
                && "抢单中(1)".equals(t[0].getTabAt(1).getText().toString()));
        // Expiring a requirement in the store changes nothing on screen by itself; the type A push
        // is what makes the first tab reload to 0.
        backend.store().expireRequirement("R0002");
        push("{\"type\":\"A\",\"reqid\":\"R0003\"}");
        waitFor(() -> "我来抢(0)".equals(t[0].getTabAt(0).getText().toString()));
        // Likewise, type C makes the second tab reload once R0001 has expired.
        backend.store().expireRequirement("R0001");
        push("{\"type\":\"C\",\"crtid\":\"C0001\"}");
        waitFor(() -> "抢单中(0)".equals(t[0].getTabAt(1).getText().toString()));

        // A feedback broadcast of type clicked carries the same JSON as a push, and the receiver
        // starts the screen itself.
        app.sendBroadcast(broadcast(XGPushBaseReceiver.ACTION_FEEDBACK, "{\"type\":\"A\",\"reqid\":\"R0002\"}")
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_NOTIFICATION_CLICKED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent a = nextStarted();
        assertEquals(ActivitySalerBiddingDeatil.class.getName(), a.getComponent().getClassName());
        assertEquals("R0002", a.getStringExtra("REQUIREID"));
    }

    @Test
    public void typeELogsOutOnlyWhileInFront() {
        startAndLogIn("13800000001");
        // The process list is replaced by a single entry for this pid, which the receiver's
        // foreground check reads.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), null);
        // In the background the type E push posts a notification without a content intent and
        // leaves the session in place.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
        assertNull(push("{\"type\":\"E\"}").contentIntent);
        assertTrue(app.isLoggedIn());

        // Once the process reports foreground importance, the same push logs out, shows the toast
        // that STATE 113 also gives, and opens the login screen.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        push("{\"type\":\"E\"}");
        assertFalse(app.isLoggedIn());
        assertEquals("帐号已注销，请重新登录！", lastToast());
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void registersAtStartThenWithUserIdAfterRegistrationAndLogin() {
        // Mode 0 is MODE_PRIVATE; the test reads the "account" key of these preferences to see
        // which user id push registration used.
        SharedPreferences xg = app.getSharedPreferences("xg_push", 0);
        // Without a login the start gets a token, but no account is stored yet.
        startAndLogIn(null);
        String token = XGPushConfig.getToken(app);
        assertNotNull(token);
        assertNull(xg.getString("account", null));

        // Zeroing the static send time keeps a countdown from an earlier test from holding back
        // the SMS.
        ReflectionHelpers.setStaticField(RegisterInputCodeAty.class, "lastSendTimeMillis", 0L);
        RegisterInputPhoneAty phone = Robolectric.buildActivity(RegisterInputPhoneAty.class).setup().get();
        ((EditText) phone.findViewById(R.id.register_input_phone_num_et)).setText("13912345611");
        phone.findViewById(R.id.register_input_next_bt).performClick();
        Intent[] next = new Intent[1];
        // The phone page starts the code page only after its request returns, so the intent is
        // awaited and carried out through the array.
        waitFor(() -> (next[0] = nextStarted()) != null);
        RegisterInputCodeAty code = Robolectric.buildActivity(RegisterInputCodeAty.class, next[0]).setup().get();
        // The SMS code is read from the store only after the code page's dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) code.findViewById(R.id.register_step_2_validate_code_tv)).setText(backend.store().lastSmsCode("13912345611"));
        ((EditText) code.findViewById(R.id.register_step_2_passwd_et)).setText("abc123");
        ((CheckBox) code.findViewById(R.id.chkBoxAgree)).setChecked(true);
        // Registration logs the new user in, and the registered account then matches that user's
        // id.
        code.findViewById(R.id.register_step_2_confirm_bt).performClick();
        waitFor(() -> app.isLoggedIn());
        assertEquals(app.appMode.getUserId(), xg.getString("account", null));

        // Logging in as another user switches the account to U0001 while the token stays the same.
        logIn("13800000001");
        assertEquals("U0001", xg.getString("account", null));
        assertEquals(token, XGPushConfig.getToken(app));
    }
}
