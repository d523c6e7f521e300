/*
 * Robolectric tests of MainActivity's home, store and community entry points after a repeat
 * launch. startMain follows WhatsnewActivity to the intent it starts and builds MainActivity from
 * that intent, so the main screen gets the extras a normal start passes. The tests tap banners,
 * tiles and the headline and read the next started intent. They also call the store WebView's
 * client for page-finished and scheme links, call the community login hook, and send raw touch
 * events to check scrolling. started reduces an intent to its short class name and url_web extra
 * for one-line comparisons.
 */
package com.allebex.fgoods.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.AtyMyCommunity;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.WhatsnewActivity;
import com.allebex.fgoods.umengcomm.CustonLoginActivity;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.c.c;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

public class HomeTabTest extends AppTestBase {

    private ActivityController<MainActivity> startMain() {
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = nextStarted()) != null);
        return Robolectric.buildActivity(MainActivity.class, main[0]).setup();
    }

    /**
     * A short class name, a space, then url_web, which prints as null when the extra is absent, as
     * for AtyMyCommunity.
     */
    private String started() {
        Intent intent = nextStarted();
        return intent.getComponent().getShortClassName() + " " + intent.getStringExtra("url_web");
    }

    /**
     * Reads the selected bottom tab from the TabLayout, so tile clicks that switch tabs can be
     * checked.
     */
    private static int tab(MainActivity main) {
        return ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getSelectedTabPosition();
    }

    @Test
    public void homeShowsBannersAndHeadlineAndEachTileOpensItsScreen() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        FragmentBrowse home = (FragmentBrowse) main.getSupportFragmentManager().findFragmentByTag("FragmentBrowse");
        // The banner ViewPager sits two levels inside slidingPlayView; two children mean both
        // banners are in place before the first is tapped.
        ViewPager banners = (ViewPager) ((ViewGroup) home.slidingPlayView.getChildAt(0)).getChildAt(0);
        waitFor(() -> banners.getChildCount() == 2);
        banners.getChildAt(0).performClick();
        // The banner intent carries the banner URL and title, while the home WebView loads the
        // picks URL with len=5 added.
        Intent ad = nextStarted();
        assertEquals("https://www.store.example/mobile/#/activity/spring?isNotDisplayDownloadApp=1", ad.getStringExtra("url_web"));
        assertEquals("春季找货节", ad.getStringExtra("title"));
        assertEquals("http://www.shop.example/mobile/static.html?recommend=A&len=5",
                shadowOf((WebView) main.findViewById(R.id.brosseWebView)).getLastLoadedUrl());

        assertEquals("今日行情：304 冷轧卷价格平稳", home.headlineTextView.getText().toString());
        // The headline click queues an intent with feed_id feed-2, then one for AtyMyCommunity
        // without url_web, and the two are read in that order.
        home.headlineTextView.performClick();
        assertEquals("feed-2", nextStarted().getStringExtra("feed_id"));
        assertEquals(".ui.view.AtyMyCommunity null", started());

        // The more and encyclopaedia tiles start web screens with their URLs, while the store and
        // find-goods tiles select bottom tabs 2 and 1.
        main.findViewById(R.id.MoreLayout).performClick();
        assertEquals(".ui.view.AtyWebViewWithAgentDD http://www.shop.example/mobile/static.html?recommend=A", started());
        main.findViewById(R.id.baiKeLayout).performClick();
        assertEquals(".ui.view.AtyBaiKe http://www.shop.example/mobile/baike.htm?source=H", started());
        main.findViewById(R.id.StoreLayout).performClick();
        assertEquals(2, tab(main));
        main.findViewById(R.id.FindGoodsLayout).performClick();
        waitFor(() -> true);
        assertEquals(1, tab(main));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FragmentBuyer").isVisible());
        assertTrue(home.isHidden());
        // After the switch, home is hidden rather than removed, and its me button still works and
        // selects tab 3.
        View me = home.getView().findViewById(R.id.toolbar_right_image);
        assertEquals(View.VISIBLE, me.getVisibility());
        me.performClick();
        assertEquals(3, tab(main));

        SwipeRefreshLayout refresh = main.findViewById(R.id.swipeRefreshLayout);
        // Clearing the headline shows the refresh reloads it; the listener is read from the
        // private mListener field and called directly, because setRefreshing(true) does not notify
        // it, and the wait ends once refreshing is off.
        home.headlineTextView.setText("");
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals("今日行情：304 冷轧卷价格平稳", home.headlineTextView.getText().toString());

        // Offline, a pause and resume of the main screen is enough to show the network toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        controller.pause().resume();
        assertEquals("网络异常，请检查网络设置", lastToast());
    }

    @Test
    public void storeTabLoadsItsPageHidesTheBarOnDetailAndSharesByScheme() {
        MainActivity main = startMain().get();
        ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getTabAt(2).getCustomView().performClick();
        waitFor(() -> true);
        // Tab 2 holds FragmentStore, whose WebView loads the store root.
        FragmentStore store = (FragmentStore) main.getSupportFragmentManager().findFragmentByTag("FragmentStore");
        assertEquals("http://www.store.example/mobile", shadowOf(store.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(store.webView).getWebViewClient();
        View bar = main.findViewById(R.id.main_bottom_tablayout);

        // With two history entries, a finished detail page hides the bottom bar, the back key goes
        // back inside the WebView once, and a finished list page shows the bar again.
        shadowOf(store.webView).pushEntryToHistory("http://www.store.example/mobile/#/list");
        shadowOf(store.webView).pushEntryToHistory("http://www.store.example/mobile/#/detail?id=7");
        client.onPageFinished(store.webView, "http://www.store.example/mobile/#/detail?id=7");
        assertEquals(View.GONE, bar.getVisibility());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(store.webView).getGoBackInvocations());
        client.onPageFinished(store.webView, "http://www.store.example/mobile/#/list");
        assertEquals(View.VISIBLE, bar.getVisibility());

        ShareAction.lastShare = null;
        // This scheme is percent-encoded JSON; item 0 of the board shares its title, its content
        // as text, and its url.
        client.shouldOverrideUrlLoading(store.webView, "allebex://%7B%22action%22%3A%22share%22%2C%22title%22%3A%22304%E5%86%B7%E8%BD%A7%22"
                + "%2C%22content%22%3A%22%E7%8E%B0%E8%B4%A7%22%2C%22url%22%3A%22http%3A%2F%2Fwww.store.example%2Fmobile%2F%23%2Fdetail%3Fid%3D7%22%7D");
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(c.WEIXIN, ShareAction.lastShare.platform);
        assertEquals("304冷轧", ShareAction.lastShare.title);
        assertEquals("现货", ShareAction.lastShare.text);
        assertEquals("http://www.store.example/mobile/#/detail?id=7", ShareAction.lastShare.targetUrl);
    }

    @Test
    public void communityShowsTopicFeedsAndAsksTheAppToLogIn() {
        MainActivity main = startMain().get();
        // The community screen is built from the started intent and shows the feed headline.
        main.findViewById(R.id.umeng_community_layout).performClick();
        AtyMyCommunity community = Robolectric.buildActivity(AtyMyCommunity.class, nextStarted()).setup().get();
        assertTrue(texts(community).contains("今日行情：304 冷轧卷价格平稳"));

        // Calls the login hook registered with LoginSDKManager; it starts CustonLoginActivity,
        // which must resolve through the package manager and in turn starts ActivityLogin.
        LoginSDKManager.getInstance().currentLoginable.login(community, new LoginListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int stCode, com.umeng.comm.core.beans.CommUser user) {
            }
        });
        Intent login = nextStarted();
        assertEquals(CustonLoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(login, 0));
        Robolectric.buildActivity(CustonLoginActivity.class, login).setup();
        assertEquals(ActivityLogin.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void upwardDragStartedOnTheBannerScrollsTheHomePage() {
        MainActivity main = startMain().get();
        FragmentBrowse home = (FragmentBrowse) main.getSupportFragmentManager().findFragmentByTag("FragmentBrowse");
        ViewPager banners = (ViewPager) ((ViewGroup) home.slidingPlayView.getChildAt(0)).getChildAt(0);
        waitFor(() -> banners.getChildCount() == 2);
        // The touch starts at the horizontal centre, 10 pixels above the banner's bottom edge,
        // moves up 15 pixels every 10 ms for 10 steps, 150 pixels in all, and lifts at t+110; a
        // positive scrollY shows the vertical drag scrolled the home page.
        int[] at = new int[2];
        banners.getLocationInWindow(at);
        int x = at[0] + banners.getWidth() / 2, y = at[1] + banners.getHeight() - 10;
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 15 * i, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 150, 0));
        assertTrue(home.scrollView.getScrollY() > 0);
    }
}
