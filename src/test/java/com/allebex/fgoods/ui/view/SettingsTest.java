/*
 * Covers the settings screen, both feedback screens, screenshot feedback triggered by shaking, and
 * the update prompt and download. Most tests begin with startApp, which seeds saved-login
 * preferences, builds the welcome screen and uses follow to reach the main screen on the
 * user-centre tab. follow waits through started intents until one targets the wanted class,
 * skipping the others. Results are checked through toasts, toggle state read by reflection,
 * vibration, dialogs, and the feedback and version records in the backend store.
 */
package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Vibrator;
import android.widget.EditText;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.DesCipher;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.service.YaoyiyaoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import backend.Store;

/** Settings, both feedback screens, shake to give feedback, update check and download. */
public class SettingsTest extends AppTestBase {

    /** Second launch with U0001's saved login: splash, auto login, main screen. */
    private MainActivity startApp() throws Exception {
        // The saved login is stored with auto-login on, a set time of now, the user name and the
        // password encrypted to hex with DesCipher, so the app can log in without the login
        // screen.
        secondLaunch();
        SharedPrefsUtils.putBoolean(app, "AutoLogin", true);
        SharedPrefsUtils.putString(app, "AutoLoginSetTime", String.valueOf(System.currentTimeMillis()));
        SharedPrefsUtils.putString(app, "UserName", "13800000001");
        SharedPrefsUtils.putString(app, "UserPswd", new DesCipher().encryptToHex("123456"));
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        MainActivity main = follow(MainActivity.class);
        main.selectUserCenterTab();
        waitFor(() -> true);
        return main;
    }

    /** Builds the next started screen of this type, skipping others. */
    private <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        // Intents without a component are skipped as well as those naming another screen.
        waitFor(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * Returns the last showing AlertDialog among all shown dialogs, or null if none is showing;
     * later dialogs replace earlier ones, so one opened on top wins.
     */
    private static AlertDialog alert() {
        AlertDialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            top = d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : top;
        }
        return top;
    }

    private static boolean on(Activity setting, int id) {
        // Reads the toggle view's private toggleOn field by reflection.
        return ReflectionHelpers.getField(setting.findViewById(id), "toggleOn");
    }

    @Test
    public void togglesSurviveRestartAndCurrentVersionIsLatest() throws Exception {
        startApp().findViewById(R.id.user_set_text).performClick();
        AtySetting setting = follow(AtySetting.class);
        assertTrue(texts(setting).contains("当前版本1.0"));
        setting.findViewById(R.id.setting_check_update_current_version_lly).performClick();
        // With the server at the same version, the update check reports the current version as the
        // newest.
        assertEquals("已经是最新版本", lastToast());
        setting.findViewById(R.id.setting_notify_sound_tg).performClick();
        setting.findViewById(R.id.setting_notify_shake_tg).performClick();
        setting.findViewById(R.id.setting_reset_pwd_tv).performClick();
        assertEquals(AtyResetPwd.class.getName(), nextStarted().getComponent().getClassName());

        // A fresh settings screen must read the saved state. Each click flips its toggle, so sound
        // and shake read off, while vibrate, never clicked, reads on.
        AtySetting again = Robolectric.buildActivity(AtySetting.class).setup().get();
        assertFalse(on(again, R.id.setting_notify_sound_tg));
        assertTrue(on(again, R.id.setting_notify_vibrate_tg));
        assertFalse(on(again, R.id.setting_notify_shake_tg));
    }

    @Test
    public void opinionAndRewardFeedbackReachServer() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.user_set_text).performClick();
        follow(AtySetting.class).findViewById(R.id.fankui_layout).performClick();
        AtyFanKuiYiJian yiJian = follow(AtyFanKuiYiJian.class);
        ((EditText) yiJian.findViewById(R.id.yijian_edit)).setText("希望增加管材品类");
        yiJian.findViewById(R.id.toolbar_right_tv).performClick();
        // Finishing the screen marks the send as done before the toast is checked.
        waitFor(yiJian::isFinishing);
        assertEquals("反馈成功，感谢您的支持！", lastToast());

        main.findViewById(R.id.youJiangFanKuiLayout).performClick();
        AtyFanKuiYouJiang youJiang = follow(AtyFanKuiYouJiang.class);
        ((EditText) youJiang.findViewById(R.id.yijian_edit)).setText("报价提醒再快一点");
        youJiang.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(youJiang::isFinishing);
        // The opinion screen must store feedback type Z and the reward screen type A, both for
        // U0001, in the order sent.
        Store.Feedback first = backend.store().feedbacks().get(0), second = backend.store().feedbacks().get(1);
        assertEquals("希望增加管材品类 Z U0001", first.CONTENT + " " + first.FEEDTYPE + " " + first.USERID);
        assertEquals("报价提醒再快一点 A U0001", second.CONTENT + " " + second.FEEDTYPE + " " + second.USERID);
    }

    /** Types one character past 300: it is cut off with a toast. */
    private static void typeOverLimit(EditText edit) {
        // 300 copies of one character are built from a char array of '\0', then the cursor is put
        // at the end so the append adds the 301st character.
        edit.setText(new String(new char[300]).replace('\0', '钢'));
        edit.setSelection(300);
        edit.append("!");
        assertEquals("你输入的字数已经超过了限制！", lastToast());
        assertEquals(300, edit.length());
    }

    @Test
    public void feedbackRejectsEmptyTextAndCutsOverLength() throws Exception {
        // Built directly, without logging in, because only the input checks are tested.
        AtyFanKuiYiJian yiJian = Robolectric.buildActivity(AtyFanKuiYiJian.class).setup().get();
        yiJian.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("亲，写点内容吧！", lastToast());
        AtyFanKuiYouJiang youJiang = Robolectric.buildActivity(AtyFanKuiYouJiang.class).setup().get();
        typeOverLimit(youJiang.findViewById(R.id.yijian_edit));
        assertTrue(texts(youJiang).contains("300/300"));

        // AtyFanKui needs a jietuFile extra naming a screenshot file; an empty temp PNG serves,
        // and the screen shows its send dialog at once.
        Robolectric.buildActivity(AtyFanKui.class, new Intent(app, AtyFanKui.class)
                .putExtra("jietuFile", File.createTempFile("shot", ".png").getPath())).setup();
        Dialog send = ShadowDialog.getLatestDialog();
        // button2 of the send dialog is the send button.
        send.findViewById(R.id.button2).performClick();
        assertEquals("亲！写点内容吧", lastToast());
        typeOverLimit(send.findViewById(R.id.yijian_edit));
        // None of the refused inputs may store any feedback.
        assertTrue(backend.store().feedbacks().isEmpty());
    }

    @Test
    public void shakeOffersScreenshotFeedbackThatArrivesWithPicture() throws Exception {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added, and overlays are allowed in the shadow settings, before the
        // app starts.
        shadowOf(sensors).addSensor(accelerometer);
        ShadowSettings.setCanDrawOverlays(true);
        startApp();
        // the start asks for a location fix first
        assertEquals("com.amap.api.location.APSService", shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The shake service is started by its action, not by component name.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.allebex.fgoods.ui.service.YaoyiyaoService", started.getAction());
        // The service is created by hand from that intent so it registers its sensor listener.
        Robolectric.buildService(YaoyiyaoService.class, started).create();
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 9.8f, 25f}).build());
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The screenshot option must open AtyFanKui with its send dialog.
        offer.findViewById(R.id.jie_tu_layout).performClick();
        AtyFanKui fanKui = follow(AtyFanKui.class);
        Dialog send = ShadowDialog.getLatestDialog();
        ((EditText) send.findViewById(R.id.yijian_edit)).setText("这个页面卡住了");
        send.findViewById(R.id.button2).performClick();
        waitFor(fanKui::isFinishing);
        Store.Feedback f = backend.store().feedbacks().get(0);
        assertEquals("这个页面卡住了", f.CONTENT);
        assertTrue(f.PIC.length > 0);
        // The stored picture must equal the bytes of the file named in the jietuFile extra.
        assertArrayEquals(Files.readAllBytes(new File(fanKui.getIntent().getStringExtra("jietuFile")).toPath()), f.PIC);
    }

    @Test
    public void newerVersionShowsDialogAndDownloadsApk() throws Exception {
        byte[] apk = "PK-new-apk".getBytes();
        // The store advertises version 2, named 2.0, with release notes and the APK bytes to
        // serve.
        backend.store().setCurrentVersion(2, "2.0", "修复若干问题", false, apk);
        MainActivity main = startApp();
        waitFor(() -> alert() != null);
        AlertDialog dialog = alert();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("示例商城2.0更新\n修复若干问题"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the update replaces the first dialog with a warning about not being on WiFi;
        // accepting that starts the download.
        waitFor(() -> alert() != dialog);
        assertTrue(texts(alert().getWindow().getDecorView()).contains("当前不是WiFi网络"));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The wait ends only on a VIEW intent, the install request, whose type must be the APK
        // MIME type.
        waitFor(() -> (install[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download must be saved as fgoods-2.apk in the app's external downloads directory
        // with exactly the served bytes.
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "fgoods-2.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }
}
