/*
 * Checks the first-use guide screens for the buyer and seller roles. newUser() creates a contract
 * on R0001, logs in, stores the role and opens the find tab. shown() expects the next started
 * intent to be the given guide, checks that it is singleTop, builds it and verifies that any
 * repeat requests are for the same guide. Each test taps through the guide, checks that its
 * SharedPreferences flag was saved as false, and then uses back() to assert that nothing opens
 * again.
 */
package com.allebex.fgoods.ui.view.yindao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.design.widget.TabLayout;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.WhatsnewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** First-use guides: each shows once where its page opens and closes with its flag saved. */
public class GuideTest extends AppTestBase {
    private ActivityController<MainActivity> main;

    /**
     * A new user (first launch: the welcome pager); the buyer U0001 takes the offer of U0002 on R0001; the
     * user logs in and opens the find tab in the role.
     */
    private void newUser(String mobile, int role) {
        // No secondLaunch() here, so the app runs as on its first launch.
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        waitFor(() -> SharedPrefsUtils.getString(app, "SIGNATURE") != null);
        logIn("13800000001");
        // Buyer U0001 confirms offer O0001 through the app's HttpRequester with empty callbacks.
        // Waiting until the store holds a contract ensures the won lists have an entry.
        RequestParams p = new RequestParams();
        p.addBodyParameter("REQUIREID", "R0001");
        p.addBodyParameter("OFFERID", "O0001");
        HttpRequester.getInstance().confirmOffer(p, new RequestCallBack<String>() {
            public void onSuccess(ResponseInfo<String> info) { }
            public void onFailure(HttpException e, String msg) { }
        });
        waitFor(() -> !backend.store().contracts().isEmpty());
        logIn(mobile);
        // The role is stored before the main screen is built, so the main screen opens in that
        // role.
        SharedPrefsUtils.putInt(app, "SHARED_PRENFENCE_CURRENT_ROLE", role);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(R.id.main_bottom_tablayout, 1);
    }

    private void tab(int tabs, int index) {
        ((TabLayout) main.get().findViewById(tabs)).getTabAt(index).select();
        waitFor(() -> true);
    }

    /** The guide the app opened (all it opened), on screen. */
    private <T extends Activity> T shown(Class<T> guide) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        Intent intent = started[0];
        assertEquals(guide.getName(), intent.getComponent().getClassName());
        // pages may ask for it again before it is on screen: singleTop keeps one
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, intent.resolveActivityInfo(app.getPackageManager(), 0).launchMode);
        T shown = Robolectric.buildActivity(guide, intent).setup().get();
        // Any further intents already started must be for the same guide.
        for (Intent again; (again = nextStarted()) != null; ) {
            assertEquals(guide.getName(), again.getComponent().getClassName());
        }
        return shown;
    }

    /** Back on the main screen after a guide closed; no guide opens again. */
    private void back() {
        // Pausing and resuming the main screen reruns its resume work, which is where a pending
        // guide would be started.
        main.pause().resume();
        waitFor(() -> true);
        assertNull(nextStarted());
    }

    private static void assertReopensMain(Intent intent, int role, int subTab) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Missing extras read as 0. The reopened main screen must target bottom tab 1, the given
        // role and the given sub-tab.
        assertEquals(1, intent.getIntExtra(MainActivity.EXTRA_BOTTOM_TAB_INDEX, 0));
        assertEquals(role, intent.getIntExtra(MainActivity.EXTRA_GO_BS_ATY, 0));
        assertEquals(subTab, intent.getIntExtra(MainActivity.EXTRA_GO_BS_TAB_INDEX, 0));
    }

    @Test
    public void buyerGuidesShowOnce() {
        newUser("13800000001", MainActivity.GO_BS_ATY_BUYER);
        FinddingGoodsYinDaoAty finding = shown(FinddingGoodsYinDaoAty.class);
        finding.findViewById(R.id.yindaoLayout).performClick();
        assertTrue(finding.isFinishing());
        // The default of true means a false result proves the flag was written.
        assertFalse(SharedPrefsUtils.getBoolean(app, "finddingFlag", true));
        // Resuming the main screen brings up the second finding guide.
        main.pause().resume();
        waitFor(() -> true);
        FinddingGoodsYinDaoAty2 finding2 = shown(FinddingGoodsYinDaoAty2.class);
        finding2.findViewById(R.id.next_img).performClick();
        assertTrue(finding2.isFinishing());
        assertFalse(SharedPrefsUtils.getBoolean(app, "BuyerTabFindding2", true));
        back();

        tab(R.id.tablayout, 1);
        BuyerSucYinDaoAty suc = shown(BuyerSucYinDaoAty.class);
        suc.findViewById(R.id.next_img).performClick();
        // The won guide closes only after two taps on next.
        suc.findViewById(R.id.next_img).performClick();
        assertTrue(suc.isFinishing());
        // Closing the won guide starts the main screen again on the buyer role's sub-tab 1.
        assertReopensMain(nextStarted(), MainActivity.GO_BS_ATY_BUYER, 1);
        assertFalse(SharedPrefsUtils.getBoolean(app, "BuyerSucYinDaoFlag", true));
        // Leaving the tab and coming back must not show the guide a second time.
        tab(R.id.tablayout, 0);
        tab(R.id.tablayout, 1);
        back();
    }

    @Test
    public void salerGuidesShowOnce() {
        newUser("13800000002", MainActivity.GO_BS_ATY_SALER);
        WoLaiQiangYinDaoAty bid = shown(WoLaiQiangYinDaoAty.class);
        // The bid guide closes after three taps on next.
        for (int i = 0; i < 3; i++) {
            bid.findViewById(R.id.next_img).performClick();
        }
        assertTrue(bid.isFinishing());
        assertFalse(SharedPrefsUtils.getBoolean(app, "SalerTabBiddingYinDaoFlag", true));
        back();

        tab(R.id.saler_tablayout, 1); // loads its neighbour 抢单成功 too
        // The wait for the contract's company text ensures the won list has loaded before the won
        // tab is selected.
        waitFor(() -> texts(main.get()).contains("上海示例钢材贸易有限公司"));
        tab(R.id.saler_tablayout, 2);
        SalerSucYinDaoAty suc = shown(SalerSucYinDaoAty.class);
        suc.findViewById(R.id.yindaoLayout).performClick();
        assertTrue(suc.isFinishing());
        assertReopensMain(nextStarted(), MainActivity.GO_BS_ATY_SALER, 2);
        assertFalse(SharedPrefsUtils.getBoolean(app, "SalerSucYinDaoFlag", true));
        tab(R.id.saler_tablayout, 0);
        tab(R.id.saler_tablayout, 2);
        back();
    }
}
