/*
 * Runs the seller side of the app end to end under Robolectric, against a backend whose store the
 * tests read and change. Each test logs a user in and opens the main screen on the find tab
 * through salerPage(). It then works the four sub-tab lists (to bid, quoting, won, lost) and the
 * detail screens they open. Finally it checks list contents, tab titles with their counts, toasts
 * and the stored offers. The helpers share mainScreen, main, saler and started: open() records the
 * intent it builds a screen from, so that returnResult() can hand that screen's result back to the
 * main screen as the reply to that request.
 */
package com.allebex.fgoods.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.RatingBar;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.state.ActiveState;
import com.allebex.fgoods.state.IdleState;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.ActivityRatingBuyer;
import com.allebex.fgoods.ui.view.ActivitySalerBiddingDeatil;
import com.allebex.fgoods.ui.view.ActivitySalerChangePrice;
import com.allebex.fgoods.ui.view.ActivitySalerSucDetail;
import com.allebex.fgoods.ui.view.AtySalerFailedDetail;
import com.allebex.fgoods.ui.view.AtySalerQuotedDetail;
import com.allebex.fgoods.ui.view.AtySubscribeEdit;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.RegisterAuthenticationAty;
import com.allebex.fgoods.ui.view.WhatsnewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Store;
import de.greenrobot.event.EventBus;

/** The saler page: to bid, quote, ignore, quoted, change price, withdraw, won, rate the buyer, lost. */
public class SalerTest extends AppTestBase {
    /**
     * Null whenever no main screen is open; closeMain() checks it, so calling closeMain() twice in
     * a row is harmless.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private FragmentSaler saler;
    /** The intent that opened the last screen of open(). */
    private Intent started;

    @Before
    public void startApp() {
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        // Each test starts only once the signature is stored, because confirmAsBuyer() sends it
        // with its request.
        waitFor(() -> SharedPrefsUtils.getString(app, "SIGNATURE") != null);
    }

    /** Lets the tabs' requests finish, then closes the main screen. */
    @After
    public void closeMain() {
        // Pending requests are settled first, so the loading dialogs checked below reflect
        // finished work.
        settle();
        if (mainScreen != null) {
            // Covers the four sub-tabs, indices 0 to 3. Each tab's private progressDialog is read
            // by reflection, and the loop waits until it is absent or hidden before the activity
            // is destroyed.
            for (int i = 0; i < 4; i++) {
                Dialog loading = ReflectionHelpers.getField(tab(i), "progressDialog");
                waitFor(() -> loading == null || !loading.isShowing());
            }
            // The controller runs the lifecycle in order pause, stop, destroy. Resetting the field
            // makes the call from @After a no-op after a test has already closed the screen.
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /** The main screen on the find tab, the saler page (the default role). */
    private void salerPage() {
        // Closes any earlier main screen first, so at most one main screen and one set of tab
        // requests are live at a time.
        closeMain();
        // dataLoaded is static, so it outlives the activity. Setting it to false makes the new
        // saler page start as if nothing had been loaded.
        ReflectionHelpers.setStaticField(FragmentSaler.class, "dataLoaded", false);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getTabAt(1).getCustomView().performClick();
        // The condition is always true, so this call only lets work that waitFor runs before its
        // check take place.
        waitFor(() -> true);
        // Drains every intent started so far, so later nextStarted() calls see only what the
        // test's own clicks start.
        while (nextStarted() != null) { }
        // The fragment is looked up only after the tab click, by its tag "FragmentSaler".
        saler = (FragmentSaler) main.getSupportFragmentManager().findFragmentByTag("FragmentSaler");
    }

    private FragmentSalerTabBase tab(int index) {
        // Indices follow the sub-tab titles the tests check: 0 我来抢 (to bid), 1 抢单中 (quoting), 2
        // 抢单成功 (won), 3 抢单失败 (lost).
        return (FragmentSalerTabBase) saler.pagerAdapter.getItem(index);
    }

    private TabLayout.Tab subTab(int index) {
        return ((TabLayout) saler.getView().findViewById(R.id.saler_tablayout)).getTabAt(index);
    }

    private String title(int index) {
        // The title carries the list count in parentheses; for example "我来抢(1)" means one
        // requirement left to bid on.
        return String.valueOf(subTab(index).getText());
    }

    private void selectTab(int index) {
        subTab(index).select();
        waitFor(() -> true);
    }

    /** The saler's active offer on the requirement in the stand-in. */
    private Store.Offer offer(String salerId, String requireId) {
        // Returns the first offer from this saler on this requirement whose STATE is "A". It
        // returns null when there is none, for instance after a withdrawal sets STATE to "W".
        for (Store.Offer o : backend.store().offers()) {
            if (o.SALER.equals(salerId) && o.REQUIREID.equals(requireId) && "A".equals(o.STATE)) {
                return o;
            }
        }
        return null;
    }

    /** Clicks the view of this id in row i of the tab's list. */
    private void clickRow(int tab, int row, int id) {
        FragmentSalerTabBase t = tab(tab);
        // The row view is built afresh through the adapter, with a null convertView and the list
        // as parent, so the click does not depend on rows laid out on screen.
        t.listAdapter.getView(row, null, t.listView).findViewById(id).performClick();
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Takes the next started intent, keeps it in started for returnResult(), and checks that
        // it targets the expected screen. The screen is then built from that same intent, so its
        // extras arrive.
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private void assertStarted(Class<?> screen) {
        // If nothing was started, nextStarted() gives null and the getComponent() call fails the
        // test.
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    /** The bid detail of a requirement as a push opens it, once loaded. */
    private ActivitySalerBiddingDeatil bidDetail(String requireId, boolean fromPush) {
        // The extra keys are spelled exactly as the detail screen reads them, including
        // "FROM_NOTIFICAITON".
        Intent intent = new Intent(app, ActivitySalerBiddingDeatil.class).putExtra("REQUIREID", requireId)
                .putExtra("FROM_NOTIFICAITON", fromPush);
        return loaded(Robolectric.buildActivity(ActivitySalerBiddingDeatil.class, intent).setup().get());
    }

    private static <T extends Activity> T loaded(T detail) {
        // The detail counts as loaded once its text contains "采购".
        waitFor(() -> texts(detail).contains("采购"));
        return detail;
    }

    /** Hands the finished screen's result to the main screen, which passes it to the saler page. */
    private void returnResult(Activity screen) {
        waitFor(screen::isFinishing);
        // Passes the intent recorded by open() as the request, together with the screen's own
        // result code and data, to the main screen's shadow.
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> true);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void quotesFromToBidListAndChangesPrice() {
        // U0002 starts with one requirement to bid on, R0002, and one seeded quote on R0001. After
        // quoting R0002, the to-bid count drops from 1 to 0 and the quoting count becomes 2.
        logIn("13800000002");
        salerPage();
        waitFor(() -> tab(0).dataList.size() == 1);
        assertEquals("R0002", tab(0).dataList.get(0).get("REQUIREID"));
        assertEquals("我来抢(1)", title(0));
        clickRow(0, 0, R.id.saler_bidding_click_ly);
        ActivitySalerBiddingDeatil detail = loaded(open(ActivitySalerBiddingDeatil.class));
        assertTrue(texts(detail).contains("上海示例钢材贸易有限公司"));
        type(detail, R.id.sbd_input_price_et, "8800");
        type(detail, R.id.sbd_input_detail_et, "北海现货");
        detail.findViewById(R.id.sbd_submit_btn).performClick();
        returnResult(detail);
        assertEquals("我来抢(0)", title(0));
        assertEquals("抢单中(2)", title(1));

        selectTab(1);
        waitFor(() -> tab(1).dataList.size() == 2);
        // The order of the two quoted rows is not fixed, so the row is chosen by its REQUIREID.
        int row = "R0002".equals(tab(1).dataList.get(0).get("REQUIREID")) ? 0 : 1;
        clickRow(1, row, R.id.change_price_btn);
        ActivitySalerChangePrice change = open(ActivitySalerChangePrice.class);
        assertTrue(texts(change).contains("8800"));
        type(change, R.id.scp_input_price_et, "8600");
        change.findViewById(R.id.scp_confirm_tv).performClick();
        returnResult(change);
        assertEquals("8600", tab(1).dataList.get(row).get("PRICE"));
        // A delta of 0 demands an exact price. The check on NOTE shows that a price change keeps
        // the note given with the first quote.
        assertEquals(8600, offer("U0002", "R0002").PRICE, 0);
        assertEquals("北海现货", offer("U0002", "R0002").NOTE);
    }

    @Test
    public void ignoredRequirementLeavesToBidListAndPushReloadsIt() {
        logIn("13800000003");
        salerPage();
        // U0003 has two requirements to bid on; row 1 is R0002, which is the one the store later
        // shows as ignored by U0003.
        waitFor(() -> tab(0).dataList.size() == 2);
        clickRow(0, 1, R.id.saler_bidding_bid_bt);
        ActivitySalerBiddingDeatil detail = loaded(open(ActivitySalerBiddingDeatil.class));
        detail.findViewById(R.id.sbd_ignore_tv).performClick();
        returnResult(detail);
        assertEquals("操作成功", lastToast());
        assertTrue(backend.store().requirements().get(1).ignoredBy.contains("U0003"));
        assertEquals(1, tab(0).dataList.size());
        assertEquals("R0001", tab(0).dataList.get(0).get("REQUIREID"));
        assertEquals("我来抢(1)", title(0));

        // a push of type A (a new or changed requirement) reloads the list
        backend.store().expireRequirement("R0001");
        EventBus.getDefault().post(new ActiveState());
        waitFor(() -> tab(0).dataList.isEmpty());
        assertEquals("我来抢(0)", title(0));
    }

    @Test
    public void withdrawsQuoteFromQuotedDetail() {
        logIn("13800000002");
        salerPage();
        selectTab(1);
        // U0002's only quote on entry is the seeded one on R0001, at 15800 per ton.
        waitFor(() -> tab(1).dataList.size() == 1);
        clickRow(1, 0, R.id.saler_quoted_list_item_click_ly);
        AtySalerQuotedDetail detail = open(AtySalerQuotedDetail.class);
        assertTrue(texts(detail).contains("15800元/吨"));
        detail.findViewById(R.id.sqd_withdraw_quoted).performClick();
        // The latest alert dialog is the withdrawal confirmation the click opened; its positive
        // button carries out the withdrawal.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您确定要撤消报价吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(detail);
        // offers().get(0) is U0002's seeded offer, which the withdrawal leaves in the store with
        // STATE "W".
        assertEquals("W", backend.store().offers().get(0).STATE);
        assertTrue(tab(1).dataList.isEmpty());
        assertEquals("抢单中(0)", title(1));
    }

    /** A main screen opened anew, as after a new login, fetches the tab counts again. */
    @Test
    public void reopenedSalerPageShowsItsCountsAgain() {
        // R0001 is expired before the login, so U0002's quote on it lands in the lost tab and
        // shows as 抢单失败(1).
        backend.store().expireRequirement("R0001");
        logIn("13800000002");
        salerPage();
        waitFor(() -> title(3).equals("抢单失败(1)"));
        closeMain();
        // Unlike salerPage(), this does not reset dataLoaded or drain started intents, so the
        // check shows that the counts are fetched again even with the static flag left as the
        // first page set it.
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getTabAt(1).getCustomView().performClick();
        waitFor(() -> true);
        saler = (FragmentSaler) main.getSupportFragmentManager().findFragmentByTag("FragmentSaler");
        waitFor(() -> title(3).equals("抢单失败(1)"));
    }

    /** U0002 quoted R0001 in the seed; U0003 quotes it too; the buyer takes U0002's offer. */
    @Test
    public void buyerConfirmsOneQuoteWonForItLostForTheOther() throws Exception {
        logIn("13800000001");
        logIn("13800000003");
        // U0003 quotes R0001 at 15500, through the bid detail opened as a push would open it.
        ActivitySalerBiddingDeatil bid = bidDetail("R0001", true);
        type(bid, R.id.sbd_input_price_et, "15500");
        bid.findViewById(R.id.sbd_submit_btn).performClick();
        waitFor(bid::isFinishing);

        logIn("13800000002");
        salerPage();
        waitFor(() -> tab(1).dataList.size() == 1);
        // U0002's offer is confirmed by sending the buyer's request directly, with the buyer id
        // U0001.
        confirmAsBuyer("U0001", offer("U0002", "R0001").OFFERID, "R0001");
        // a push of type C (won) reloads the quoted and won tabs
        EventBus.getDefault().post(new IdleState());
        waitFor(() -> tab(1).dataList.isEmpty());
        selectTab(2);
        waitFor(() -> tab(2).dataList.size() == 1);
        assertEquals("抢单成功(1)", title(2));
        clickRow(2, 0, R.id.saler_suc_list_item_click_ly);
        ActivitySalerSucDetail won = open(ActivitySalerSucDetail.class);
        // The won detail shows U0002's winning price of 15800.
        waitFor(() -> texts(won).contains("15800 元/吨"));
        won.findViewById(R.id.ssd_connect_buyer_clicked_ly).performClick();
        // Contact buyer starts an intent whose data is a tel: URI with the buyer's mobile number.
        assertEquals("tel:13800000001", nextStarted().getDataString());
        won.findViewById(R.id.ssd_rating_bt).performClick();
        ActivityRatingBuyer rating = open(ActivityRatingBuyer.class);
        // Submitting before any star is set only shows the toast. After four stars are set, the
        // rating is stored with TO as U0001 and SCORE as 4.
        rating.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("亲，请至少评价一颗星哦~", lastToast());
        ((RatingBar) rating.findViewById(R.id.rba_rating_bar)).setRating(4);
        rating.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(rating::isFinishing);
        Store.Rating rated = backend.store().ratings().get(0);
        assertEquals("U0001", rated.TO);
        assertEquals(4, rated.SCORE, 0);

        logIn("13800000003");
        salerPage();
        selectTab(3);
        waitFor(() -> tab(3).dataList.size() == 1);
        String lost = texts(tab(3).getView());
        // U0003's lost row shows both the winning price 15800 and its own quote of 15500; the
        // collected text is the failure message if the check fails.
        assertTrue(lost, lost.contains("中标报价\n15800") && lost.contains("15500"));
        // Clicking item 0 with a null view is enough for the list's item listener to open the
        // failed detail.
        tab(3).listView.performItemClick(null, 0, 0);
        assertTrue(texts(open(AtySalerFailedDetail.class)).contains("15800"));
    }

    @Test
    public void wonDetailOfflineIgnoresTapOnContactBuyer() {
        // Setting the Wi-Fi network info to null leaves the device offline, so the screen shows
        // the network toast as soon as it is created.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Drains intents from startApp(), so that the assertNull below sees only what the tap
        // starts.
        while (nextStarted() != null) { }
        ActivitySalerSucDetail won = Robolectric.buildActivity(ActivitySalerSucDetail.class,
                new Intent(app, ActivitySalerSucDetail.class).putExtra("CRTID", "C0001")).setup().get();
        assertEquals("网络异常，请检查网络设置", lastToast());
        won.findViewById(R.id.ssd_connect_buyer_clicked_ly).performClick();
        assertNull(nextStarted());
    }

    /** The buyer's confirmation of an offer, as the buyer's device sends it. */
    private void confirmAsBuyer(String buyer, String offerId, String requireId) throws Exception {
        // Posts a form body to the QXT2020 adapter, carrying the stored signature, the buyer, the
        // offer and the requirement. The reply must contain "STATE":"0" for the confirmation to
        // count.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/Adapter?ADAPTER=QXT2020").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("SIGNATURE=" + SharedPrefsUtils.getString(app, "SIGNATURE") + "&USERID=" + buyer
                + "&OFFERID=" + offerId + "&REQUIREID=" + requireId).getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"STATE\":\"0\""));
    }

    @Test
    public void badPricesAndMissingRequirementAreRefused() {
        logIn("13800000002");
        // The bid detail for R0002, which U0002 has not quoted, stays open while the quoting list
        // is used, so each bad price can be tried on both screens.
        ActivitySalerBiddingDeatil bid = bidDetail("R0002", false);
        salerPage();
        selectTab(1);
        waitFor(() -> tab(1).dataList.size() == 1);
        clickRow(1, 0, R.id.change_price_btn);
        ActivitySalerChangePrice change = open(ActivitySalerChangePrice.class);
        // Each case pairs an input with the exact toast both screens must show. The empty and
        // single-space inputs expect different messages, and the range messages end with a space.
        String[][] cases = {{"", "请输入价格~"}, {" ", "请输入价格"}, {"12a", "价格应为数字"}, {"-1", "请输合理价格 "},
                {"1000000", "请输合理价格 "}};
        for (String[] c : cases) {
            type(bid, R.id.sbd_input_price_et, c[0]);
            bid.findViewById(R.id.sbd_submit_btn).performClick();
            assertEquals(c[1], lastToast());
            type(change, R.id.scp_input_price_et, c[0]);
            change.findViewById(R.id.scp_confirm_tv).performClick();
            assertEquals(c[1], lastToast());
        }
        // After all the refused inputs, no offer on R0002 exists and the R0001 quote is still
        // 15800.
        waitFor(() -> true);
        assertNull(offer("U0002", "R0002"));
        assertEquals(15800, offer("U0002", "R0001").PRICE, 0);

        // A bid detail built without any extras shows the "nothing found" toast.
        Robolectric.buildActivity(ActivitySalerBiddingDeatil.class).setup();
        assertEquals("没有检测到相关信息！", lastToast());
    }

    @Test
    public void followNeedsLoginAndOtherTabsNeedCertification() {
        // With no user logged in, both the follow link (textView7) and the quoting tab start the
        // login screen.
        salerPage();
        saler.getView().findViewById(R.id.textView7).performClick();
        assertStarted(ActivityLogin.class);
        selectTab(1);
        assertStarted(ActivityLogin.class);

        // U0004 is logged in but not certified. Follow opens the subscription editor, while the
        // lost tab and a bid submission both start certification.
        logIn("13800000004");
        salerPage();
        saler.getView().findViewById(R.id.textView7).performClick();
        assertStarted(AtySubscribeEdit.class);
        selectTab(3);
        assertStarted(RegisterAuthenticationAty.class);
        ActivitySalerBiddingDeatil bid = bidDetail("R0002", false);
        type(bid, R.id.sbd_input_price_et, "9000");
        bid.findViewById(R.id.sbd_submit_btn).performClick();
        assertStarted(RegisterAuthenticationAty.class);
    }
}
