package com.allebex.fgoods;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.allebex.fgoods.common.model.UserSession;
import com.allebex.fgoods.common.utils.ResponseHandler;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in on a free local port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;
    protected FGoodsApp app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start(0);
        FGoodsApp.apiUrl = backend.url();
        ReflectionHelpers.setStaticField(UserSession.class, "instance", null);
        ReflectionHelpers.setStaticField(ResponseHandler.class, "kickOutDialog", null);
        app = (FGoodsApp) RuntimeEnvironment.getApplication();
        app.appMode = UserSession.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Answers still on their way are let in first, and the screens' windows are closed, so that
     * nothing left running (a countdown thread) lays out a screen of this test in the next one.
     */
    @After
    public void stopBackend() {
        settle();
        backend.stop();
        settle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /**
     * Lets the main looper run, its clock moving on, until the condition holds (requests answer on
     * worker threads).
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** All texts on the screen, for checks and the start runner's print-out. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Lets requests already sent get their answers before the stand-in's data is changed. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** The app as started again after its first launch: the welcome pager is not shown. */
    protected void secondLaunch() {
        SharedPrefsUtils.putString(app, "appVerison", "1.0");
        SharedPrefsUtils.putBoolean(app, "FORTHEFIRST", true);
    }

    /** Logs the seeded user of this mobile in the way the app does, with password 123456. */
    protected void logIn(String mobile) {
        String id = backend.store().user(mobile).USERID;
        new LoginManager(app, mobile, "123456") {
            public void onLoggedIn() { }
            public void onLoginError(String message) { }
            public void onAccountLocked() { }
        };
        waitFor(() -> id.equals(app.appMode.getUserId()));
    }
}
