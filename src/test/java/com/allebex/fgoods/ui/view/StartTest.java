/*
 * Robolectric tests of the start screen, WhatsnewActivity, on repeat launch, first launch and
 * failed registration. Each test builds the screen through launch, takes the next started intent,
 * and checks shared preferences, the backend store and any alert dialog. A repeat launch registers
 * the device, saves one signature in three places and hands over to MainActivity on its home tab.
 * A first launch shows a four-page pager whose last-page button opens MainActivity. A refused,
 * failed or offline registration shows a message, and its positive button finishes the screen with
 * nothing started and no signature saved.
 */
package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.fragment.FragmentBrowse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTestBase {

    /**
     * Runs the full setup lifecycle on a new WhatsnewActivity; each call gives a separate
     * instance, which lets the error test launch three times in a row.
     */
    private WhatsnewActivity launch() {
        return Robolectric.buildActivity(WhatsnewActivity.class).setup().get();
    }

    private Intent started() {
        // The one-slot array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals; the condition both fetches the intent and tests it for null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void secondLaunchRegistersDeviceAndOpensMainOnHomeTab() {
        // Resets the static loaded flag so the later wait on ConstantSerialsBean::isLoaded cannot
        // pass on a value left from an earlier test.
        ReflectionHelpers.setStaticField(ConstantSerialsBean.class, "loaded", false);
        secondLaunch();
        WhatsnewActivity start = launch();
        Intent intent = started();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(start.isFinishing());
        // The store's signature for the saved device id must equal both the preference copy and
        // the one on app.appMode, so one registration result reached all three places.
        String signature = backend.store().signature(SharedPrefsUtils.getString(app, "shared_prenfence_uuid_deviceid"));
        assertNotNull(signature);
        assertEquals(signature, SharedPrefsUtils.getString(app, "SIGNATURE"));
        assertEquals(signature, app.appMode.getSignature());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Tab count, selected tab and the FragmentBrowse tag are read only after the static flag
        // reset above turns true again.
        waitFor(ConstantSerialsBean::isLoaded);
        assertEquals(4, main.bottomTabLayout.getTabCount());
        assertEquals(0, main.bottomTabLayout.getSelectedTabPosition());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FragmentBrowse") instanceof FragmentBrowse);
        assertTrue(texts(main).contains("今日精选"));
        // Building MainActivity starts nothing further.
        assertNull(nextStarted());
    }

    @Test
    public void firstLaunchShowsWelcomePagerAndBrowseOpensMain() {
        WhatsnewActivity start = launch();
        ViewPager pager = start.findViewById(R.id.whatsnew_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // A first launch still registers while the pager is shown, but it starts no activity until
        // the button is tapped.
        waitFor(() -> SharedPrefsUtils.getString(app, "SIGNATURE") != null);
        assertTrue(SharedPrefsUtils.getBoolean(app, "AutoLogin", false));
        assertNull(nextStarted());

        // Index 3 is the last of the four pages counted above, selected without smooth scrolling.
        pager.setCurrentItem(3, false);
        findText(pager, "立即体验").performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The button stores the string 1 under is_frist_used before MainActivity starts and the
        // screen finishes.
        assertEquals("1", SharedPrefsUtils.getString(app, "is_frist_used"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void noNetworkOrFailedRegistrationShowsMessageAndFinishes() {
        secondLaunch();
        // a blank stored device id: the stand-in answers the registration with a failure
        SharedPrefsUtils.putString(app, "shared_prenfence_uuid_deviceid", " ");
        assertErrorEndsStart(launch(), "设备信息不完整");

        // With the backend stopped the request itself fails, which gives a different message from
        // the refusal above.
        backend.stop();
        assertErrorEndsStart(launch(), "注册失败，请稍后再试！");

        // Clearing the wifi network info leaves the screen with no connection, the third error
        // path.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertErrorEndsStart(launch(), "网络不可用，请检查后重试！");
    }

    /**
     * Shared check for every error path: it waits for a showing alert, compares its message,
     * presses the positive button, then idles the main looper so work posted by the click runs
     * before isFinishing is read; an error must neither start MainActivity nor save a signature.
     */
    private void assertErrorEndsStart(WhatsnewActivity start, String message) {
        AlertDialog[] dialog = new AlertDialog[1];
        waitFor(() -> (dialog[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && dialog[0].isShowing());
        assertEquals(message, ((TextView) dialog[0].findViewById(android.R.id.message)).getText().toString());
        dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertNull(nextStarted());
        assertNull(SharedPrefsUtils.getString(app, "SIGNATURE"));
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals the given string;
     * contentEquals compares the CharSequence without converting it, and null comes back when no
     * view in the tree matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
