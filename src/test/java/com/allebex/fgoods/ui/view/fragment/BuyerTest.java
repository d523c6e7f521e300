/*
 * Robolectric tests of the buyer side of the main screen and the detail, rating, republish and
 * certification screens it starts. startApp waits for a repeat launch to save its signature, and
 * buyerPage then logs a user in, sets role 1, builds MainActivity and taps bottom tab 1 to get the
 * FragmentBuyer instance. open takes each started screen from nextStarted and builds it from that
 * intent, and returnResult hands the screen's result back to MainActivity so the tab counts
 * refresh. Each step is checked in the views and in the backend store's requirements and users.
 * closeMain tears down the main screen when a test built one.
 */
package com.allebex.fgoods.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RatingBar;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.login.HttpRequester;
import com.allebex.fgoods.third.xutils.exception.HttpException;
import com.allebex.fgoods.third.xutils.http.RequestParams;
import com.allebex.fgoods.third.xutils.http.ResponseInfo;
import com.allebex.fgoods.third.xutils.http.callback.RequestCallBack;
import com.allebex.fgoods.ui.view.ActivityFillInOrderInfo;
import com.allebex.fgoods.ui.view.ActivityRatingSaler;
import com.allebex.fgoods.ui.view.ActivitySucOrderDetailInfo;
import com.allebex.fgoods.ui.view.AtyBuyerExpireDetail;
import com.allebex.fgoods.ui.view.AtyRecommendGoods;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.RegisterAuthenticationAty;
import com.allebex.fgoods.ui.view.WhatsnewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Store;

/** The buyer page: offers on a requirement, confirm, the confirmed tab, rating, cancel, expired, republish, delete. */
public class BuyerTest extends AppTestBase {
    /**
     * Kept so closeMain and returnResult can drive the main screen's lifecycle; it stays null in
     * tests that never call buyerPage.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private FragmentBuyer buyer;

    @Before
    public void startApp() {
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        waitFor(() -> SharedPrefsUtils.getString(app, "SIGNATURE") != null);
    }

    @After
    public void closeMain() {
        settle();
        // The offline detail test builds no main screen, hence the null check.
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
    }

    /** The user of this mobile on the buyer page of the main screen. */
    private void buyerPage(String mobile) {
        logIn(mobile);
        // Resets the static dataLoaded flag so a load left from another test does not carry over
        // to this user.
        ReflectionHelpers.setStaticField(FragmentBuyer.class, "dataLoaded", false);
        // Role 1 is the buyer role; switching to saler later stores 2 under the same key.
        SharedPrefsUtils.putInt(app, "SHARED_PRENFENCE_CURRENT_ROLE", 1);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getTabAt(1).getCustomView().performClick();
        waitFor(() -> true);
        // Drains every intent queued while the main screen started, so later nextStarted calls see
        // only what the test's own taps start.
        while (nextStarted() != null) { }
        buyer = (FragmentBuyer) main.getSupportFragmentManager().findFragmentByTag("FragmentBuyer");
    }

    private FragmentBuyerTabFindding finding() {
        // Item 0 of the buyer pager is the finding list; items 1 and 2, confirmed and expired, are
        // read as FragmentSalerTabBase.
        return (FragmentBuyerTabFindding) buyer.pagerAdapter.getItem(0);
    }

    private FragmentSalerTabBase tab(int index) {
        return (FragmentSalerTabBase) buyer.pagerAdapter.getItem(index);
    }

    /**
     * Joins the first three tab titles with spaces; each title carries its count in brackets, for
     * example 找货中(2) 已确认(0) 已失效(0).
     */
    private String titles() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            sb.append(buyer.tabLayout.getTabAt(i).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    /**
     * Presses one button of the latest alert dialog; callers pass BUTTON_NEGATIVE to decline and
     * BUTTON_POSITIVE to accept.
     */
    private static void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        waitFor(() -> true);
    }

    /**
     * Waits for the next started intent, checks that it targets the expected screen and builds
     * that screen from it; the intent stays in started[0] so returnResult can match the result to
     * it.
     */
    private <T extends Activity> T open(Class<T> screen, Intent[] started) {
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    /**
     * Once the screen is finishing, pauses MainActivity, delivers the screen's result code and
     * data as the result for that intent, then resumes it, the lifecycle order around a returned
     * result.
     */
    private void returnResult(Activity screen, Intent started) {
        waitFor(screen::isFinishing);
        mainScreen.pause();
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        mainScreen.resume();
        waitFor(() -> true);
    }

    /** A second saler, U0003, quotes on R0001 through the stand-in. */
    private void secondQuote() {
        // U0003 logs in and quotes 15500 on R0001 straight through HttpRequester; done turns true
        // only when the response map has STATE 0, so only an accepted quote ends the wait.
        logIn("13800000003");
        RequestParams params = new RequestParams();
        params.addBodyParameter("REQUIREID", "R0001");
        params.addBodyParameter("PRICE", "15500");
        params.addBodyParameter("NOTE", "宝钢现货");
        boolean[] done = new boolean[1];
        HttpRequester.getInstance().requestSubmitQuote(params, new RequestCallBack<String>() {
            public void onSuccess(ResponseInfo<String> info) {
                done[0] = "0".equals(info.getResultMap().get("STATE"));
            }

            public void onFailure(HttpException e, String msg) { }
        });
        waitFor(() -> done[0]);
    }

    @Test
    public void confirmsOneOfTwoOffersAndRatesTheSellerOnce() {
        // The second quote comes first, so R0001 has two offers when buyer 13800000001 opens the
        // page.
        secondQuote();
        buyerPage("13800000001");
        waitFor(() -> finding().getDataCount() == 2 && titles().startsWith("找货中(2) 已确认(0) 已失效(0)"));
        FragmentBuyerTabFindding finding = finding();
        // Group 0 reports two quotes; child 1 is the second seller, whose call button dials
        // 13800000003.
        View group = finding.adapter.getGroupView(0, true, null, finding.listView2);
        assertTrue(texts(group), texts(group).contains("2家报价"));
        assertEquals(2, finding.adapter.getChildrenCount(0));
        View second = finding.adapter.getChildView(0, 1, true, null, finding.listView2);
        assertTrue(texts(second).contains("无锡示例金属材料有限公司"));
        second.findViewById(R.id.callMaiJia).performClick();
        assertEquals("tel:13800000003", nextStarted().getDataString());

        // the confirm dialog: no keeps the requirement open, yes makes the contract
        second.findViewById(R.id.queDingYiXiang).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(nextStarted());
        assertEquals("A", backend.store().requirements().get(0).STATE);
        second.findViewById(R.id.queDingYiXiang).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Accepting opens the contract detail with a +5 toast, shows the 15500 price and the
        // second seller, and moves requirement 0 to state C.
        Intent[] started = new Intent[1];
        ActivitySucOrderDetailInfo detail = open(ActivitySucOrderDetailInfo.class, started);
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("+5"));
        waitFor(() -> texts(detail).contains("15500 元/吨"));
        assertTrue(texts(detail).contains("无锡示例金属材料有限公司"));
        assertEquals("C", backend.store().requirements().get(0).STATE);
        detail.findViewById(R.id.buyer_suc_order_connect_saler_clicked_ly).performClick();
        assertEquals("tel:13800000003", nextStarted().getDataString());
        // onConfirm ends the detail, and its returned result refreshes the counts to one finding
        // and one confirmed.
        detail.onConfirm();
        returnResult(detail, started[0]);
        waitFor(() -> tab(1).dataList.size() == 1 && titles().startsWith("找货中(1) 已确认(1)"));

        // the confirmed tab: rate the seller; no star is refused, then once only
        FragmentSalerTabBase suc = tab(1);
        View row = suc.listAdapter.getView(0, null, suc.listView);
        assertTrue(texts(row).contains("中标价15500"));
        row.findViewById(R.id.more_img).performClick();
        // On a confirmed row, the first entry of the more menu, RelativeLayout1, opens rating.
        ShadowDialog.getLatestDialog().findViewById(R.id.RelativeLayout1).performClick();
        ActivityRatingSaler rating = open(ActivityRatingSaler.class, started);
        // onCancel with no star only shows the toast; after four stars the same call finishes the
        // screen and the seller's SSCORE becomes 40.0.
        rating.onCancel();
        assertEquals("亲，请至少评价一颗星哦~", lastToast());
        ((RatingBar) rating.findViewById(R.id.rsa_rating_bar)).setRating(4);
        rating.onCancel();
        returnResult(rating, started[0]);
        assertEquals(40.0, backend.store().user("U0003").SSCORE, 0);
        row = suc.listAdapter.getView(0, null, suc.listView);
        // Once rated, the row hides its more button and a reopened detail hides its rating button.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.more_img).getVisibility());
        row.findViewById(R.id.suc_order_detail_tv).performClick();
        ActivitySucOrderDetailInfo again = open(ActivitySucOrderDetailInfo.class, started);
        waitFor(() -> again.findViewById(R.id.sod_rating_bt).getVisibility() == View.GONE);

        // a detail without a contract id
        Robolectric.buildActivity(ActivitySucOrderDetailInfo.class, new Intent().putExtras(new Bundle())).setup();
        assertEquals("没有检测到相关信息！", lastToast());
    }

    @Test
    public void confirmedDetailOfflineStillOpensRatingOfItsContract() {
        // With wifi info cleared, the detail for contract C0001 starts nothing from its call
        // button, yet its rating button still starts ActivityRatingSaler with that CRTID.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        // Drains intents queued earlier so the null check after the call button counts only that
        // tap.
        while (nextStarted() != null) { }
        ActivitySucOrderDetailInfo detail = Robolectric.buildActivity(ActivitySucOrderDetailInfo.class,
                new Intent(app, ActivitySucOrderDetailInfo.class).putExtra("CRTID", "C0001")).setup().get();
        detail.findViewById(R.id.buyer_suc_order_connect_saler_clicked_ly).performClick();
        assertNull(nextStarted());
        detail.findViewById(R.id.sod_rating_bt).performClick();
        Intent rating = nextStarted();
        assertEquals(ActivityRatingSaler.class.getName(), rating.getComponent().getClassName());
        assertEquals("C0001", rating.getStringExtra("CRTID"));
    }

    @Test
    public void cancelledRequirementIsExpiredRepublishedAndDeleted() {
        // Expiring R0001 before the page opens leaves one finding group, R0002, and one expired
        // item.
        backend.store().expireRequirement("R0001");
        buyerPage("13800000001");
        waitFor(() -> finding().getDataCount() == 1 && titles().equals("找货中(1) 已确认(0) 已失效(1)"));
        FragmentBuyerTabFindding finding = finding();
        View group = finding.adapter.getGroupView(0, false, null, finding.listView2);
        // The group's first menu entry opens AtyRecommendGoods for R0002; the second asks to
        // cancel, where no keeps state A and yes sets state D, moving the counts to 0, 0 and 2.
        group.findViewById(R.id.more_img_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.RelativeLayout1).performClick();
        Intent stock = nextStarted();
        assertEquals(AtyRecommendGoods.class.getName(), stock.getComponent().getClassName());
        assertEquals("R0002", stock.getStringExtra("REQUIREID"));
        group.findViewById(R.id.more_img_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.RelativeLayout2).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("A", backend.store().requirements().get(1).STATE);
        group.findViewById(R.id.more_img_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.RelativeLayout2).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> finding.getDataCount() == 0 && titles().equals("找货中(0) 已确认(0) 已失效(2)"));
        assertEquals("D", backend.store().requirements().get(1).STATE);

        // Selecting tab 2 loads the expired list, which must hold both requirements before rows
        // are read.
        buyer.tabLayout.getTabAt(2).select();
        FragmentSalerTabBase expired = tab(2);
        waitFor(() -> expired.dataList.size() == 2);
        View row = expired.listAdapter.getView(0, null, expired.listView);
        // The expired detail lists the spec, the delivery place and the push, quote and ignore
        // counts; send again opens the order form, whose toolbar submit adds a third requirement
        // with the same detail and delivery in state A.
        row.findViewById(R.id.be_item_click_lly).performClick();
        Intent[] started = new Intent[1];
        AtyBuyerExpireDetail detail = open(AtyBuyerExpireDetail.class, started);
        assertTrue(texts(detail), texts(detail).contains("找货详情\n1.0*1219*C 10吨\n交货地\n上海\n推送\n3家\n报价\n1家\n忽略\n0家"));
        detail.findViewById(R.id.abe_send_again_bt).performClick();
        ActivityFillInOrderInfo form = open(ActivityFillInOrderInfo.class, started);
        form.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(() -> backend.store().requirements().size() == 3);
        Store.Requirement copy = backend.store().requirements().get(2);
        assertEquals("1.0*1219*C 10吨 上海 A", copy.DETAIL + " " + copy.DELIVERY + " " + copy.STATE);

        // On the second expired row the first menu entry deletes: the store marks requirement 1
        // deleted and the list drops to one item.
        row = expired.listAdapter.getView(1, null, expired.listView);
        row.findViewById(R.id.more_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.RelativeLayout1).performClick();
        waitFor(() -> backend.store().requirements().get(1).deleted && expired.dataList.size() == 1);
    }

    @Test
    public void uncertifiedUserIsSentToCertifyAndCanSwitchToSaler() {
        // For 13800000004, both the confirmed tab and the find-goods text start
        // RegisterAuthenticationAty, while the switch button shows FragmentSaler, hides the buyer
        // page and stores role 2.
        buyerPage("13800000004");
        buyer.tabLayout.getTabAt(1).select();
        assertEquals(RegisterAuthenticationAty.class.getName(), nextStarted().getComponent().getClassName());
        buyer.getView().findViewById(R.id.find_goods_text).performClick();
        assertEquals(RegisterAuthenticationAty.class.getName(), nextStarted().getComponent().getClassName());
        buyer.getView().findViewById(R.id.saler_switch2saler).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("FragmentSaler") != null);
        assertFalse(buyer.isVisible());
        assertEquals(2, SharedPrefsUtils.getInt(app, "SHARED_PRENFENCE_CURRENT_ROLE"));
    }
}
