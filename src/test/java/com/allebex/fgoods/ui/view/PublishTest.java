/*
 * Drives the buyer's publish flow end to end under Robolectric: before each test a certified buyer
 * is logged in and left on the buyer page, and after each test the main screen is torn down.
 * choose opens one of three forms from the publish menu and checks it through open. pick, fill and
 * submit then drive the form's drawer lists, text fields and submit button. published waits for
 * the recommended-goods screen and compares the backend store's newest requirement with an
 * expected string. refused and refusedInTurn press submit on incomplete forms and compare the last
 * toast, so the order in which fields are filled decides which message is expected.
 */
package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;
import com.allebex.fgoods.ui.view.fragment.FragmentBuyerTabExpiredandCanceled;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import backend.Store;

/** Publishing a requirement from the buyer page: plate, pipe, bar, republish and the form checks. */
public class PublishTest extends AppTestBase {
    /**
     * Kept as a field so tests can pause and resume the main screen and so closeMain can destroy
     * it; main is the activity this controller built.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;

    /** A certified buyer logged in the way the app does it, on the buyer page. */
    @Before
    public void loginBuyer() {
        // The welcome screen is set up first, and the wait holds until a SIGNATURE value exists in
        // shared preferences, so logIn runs only after that value has been written.
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        waitFor(() -> SharedPrefsUtils.getString(app, "SIGNATURE") != null);
        logIn("13800000001");
        // The role is stored before MainActivity is built, so it is already present when the
        // screen is set up.
        SharedPrefsUtils.putInt(app, "SHARED_PRENFENCE_CURRENT_ROLE", 1);
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        // Clicks the tab's custom view as a user tap would, instead of selecting the tab
        // programmatically.
        main.bottomTabLayout.getTabAt(1).getCustomView().performClick();
        // A wait whose condition is true at once, used as a pause so pending work can run before
        // the next step.
        waitFor(() -> true);
        // Drains every intent started during login, so later nextStarted calls see only intents
        // caused by the test itself.
        while (nextStarted() != null) { }
    }

    /** Unregisters the main screen from the event bus. */
    @After
    public void closeMain() {
        settle();
        // Runs the lifecycle in order (pause, stop, destroy) after settle.
        mainScreen.pause().stop().destroy();
    }

    /** The publish button of the buyer page, then item 1 plate, 2 pipe or 3 bar of its menu: the form. */
    private <T extends Activity> T choose(int item, Class<T> form) {
        main.findViewById(R.id.find_goods_text).performClick();
        waitFor(() -> true);
        ((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(2 * item - 2).performClick();
        return open(form, nextStarted());
    }

    /**
     * Fails at once, naming both classes, if the started intent targets another screen; only then
     * builds and sets up the form from that intent.
     */
    private <T extends Activity> T open(Class<T> form, Intent intent) {
        assertEquals(form.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(form, intent).setup().get();
        // the platform gives the first field the focus
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.other_info_et));
        return activity;
    }

    /**
     * The list's views are populated first so item clicks reach the listener. Items are matched
     * with String equals against the adapter's items, and the first match is clicked with position
     * and id both i. A name not in the list ends the test with an AssertionError carrying that
     * name.
     */
    private static void pick(ListView list, String name) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    private static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Fills material text (if any), detail and delivery and submits. */
    private static void submit(Activity form, String material, String detail, String delivery) {
        // A null material leaves the material field as it is; the plate test passes null.
        if (material != null) {
            fill(form, R.id.material_info_et, material);
        }
        fill(form, R.id.other_info_et, detail);
        fill(form, R.id.address_info_ed, delivery);
        // The toolbar's right text acts as the submit button.
        form.findViewById(R.id.toolbar_right_tv).performClick();
    }

    /**
     * Leaves the form as it is, so successive calls on one form see the checks fire one field at a
     * time.
     */
    private static void refused(Activity form, String message) {
        form.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals(message, lastToast());
    }

    /**
     * Waits for the recommended goods, checks the requirement the stand-in stored last and that
     * each goods shown is of its series.
     */
    private AtyRecommendGoods published(String stored) {
        // A one-element array lets the lambda keep the intent it found, because a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        AtyRecommendGoods r = open(AtyRecommendGoods.class, next[0]);
        // The list is null until loaded, so the wait ends only once recommendations have arrived.
        waitFor(() -> r.goodsList != null);
        List<Store.Requirement> all = backend.store().requirements();
        // The last entry is taken as the requirement just published.
        Store.Requirement q = all.get(all.size() - 1);
        // The fields are joined with single spaces, except that SURFACEID and EXTRA are
        // concatenated directly. For the bar this slot holds "304 Φ20", so the expected string
        // ends "304 Φ20 6米 5吨 无锡".
        assertEquals(stored, String.join(" ", q.BUYER, q.SERIESID, q.MATERIALID, q.SURFACEID + q.EXTRA, q.DETAIL, q.DELIVERY));
        assertTrue(q.start > 0 && !r.goodsList.isEmpty());
        for (Map<String, String> goods : r.goodsList) {
            // Every recommended goods map must carry the requirement's series id.
            assertEquals(q.SERIESID, goods.get("SERIESID"));
        }
        return r;
    }

    private void publishBar() {
        ActivityFillInOrderInfoBang form = choose(3, ActivityFillInOrderInfoBang.class);
        form.serialHintTv.performClick();
        pick(form.drawerListView, "圆钢");
        submit(form, "304 Φ20", "6米 5吨", "无锡");
    }

    /**
     * Shared by the bar and republish tests, which must both store exactly these fields.
     */
    private static final String BAR = "U0001 226EFD6EFB2918E5E050007F01008594 226EFD6EFB2C18E5E050007F01008594 304 Φ20 6米 5吨 无锡";

    @Test
    public void plateIsStoredAndRecommendsGoodsOfItsSeries() {
        // The plate form reuses one drawer list for series, then material, then surface, so the
        // three picks must happen in this order.
        ActivityFillInOrderInfo form = choose(1, ActivityFillInOrderInfo.class);
        form.serialHintTv.performClick();
        pick(form.drawerListView, "3系");
        pick(form.drawerListView, "304");
        pick(form.drawerListView, "2B");
        submit(form, null, "1.0*1219*C 10吨", "上海宝山");
        AtyRecommendGoods r = published("U0001 1AD03CAB0565FFA1E050007F010079E7 1AD14ACF851E42ABE050007F01007D55 "
                + "1C100A7311BEE7A9E050007F0100A8C3 1.0*1219*C 10吨 上海宝山");
        // Passing the full text as the assertion message shows everything on screen if the
        // recommendation line is missing.
        assertTrue(texts(r), texts(r).contains("+2积分\n为您推荐\n304/2B,1.0(0.96)*1219*C\n太钢，上海仓，20吨"));
        // the buyer page is told, and shows its finding tab again
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The result is handed to the main screen between pause and resume, matching how the
        // platform delivers a result to an activity returning to the front.
        mainScreen.pause();
        shadowOf(main).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());
        mainScreen.resume();
        ListView list = (ListView) r.findViewById(R.id.recommend_listview);
        // An item click must start a web screen whose url_web extra points to the detail page of
        // goods 3.
        list.performItemClick(null, 1, 0);
        assertTrue(nextStarted().getStringExtra("url_web").endsWith("#/detail?id=3"));
        shadowOf(list).populateItems();
        // The last row's to-store button must open a main screen on tab 2; that second controller
        // is destroyed here so it does not outlive the check.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.toStoreText).performClick();
        ActivityController<MainActivity> store = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        assertEquals(2, store.get().bottomTabLayout.getSelectedTabPosition());
        store.pause().stop().destroy();
        // the next form offers the address just used
        ActivityFillInOrderInfoGuan next = choose(2, ActivityFillInOrderInfoGuan.class);
        // Tapping the first recent address must fill the delivery field with the address of the
        // plate just published.
        next.address1Text.performClick();
        assertEquals("上海宝山", next.addressInfoEd.getText().toString());
    }

    @Test
    public void pipeIsStoredAndRecommendsGoodsOfItsKind() {
        ActivityFillInOrderInfoGuan form = choose(2, ActivityFillInOrderInfoGuan.class);
        form.spinnerMaterialSerialHintTv.performClick();
        // The pipe form has its own drawer list, reached through its kind hint.
        pick(form.rightDrawerListView, "焊管");
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.0);
        here.setLongitude(113.1);
        // The simulated fix is sent after the kind is picked and before submit, so the stored
        // requirement is expected to carry LOCATION "23.0,113.1", latitude then longitude.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitFor(() -> true);
        submit(form, "304 Φ50.8*1.5", "6米定尺 3吨", "佛山");
        AtyRecommendGoods r = published("U0001 226EFD6EFB2818E5E050007F01008594 226EFD6EFB2A18E5E050007F01008594 "
                + "304 Φ50.8*1.5 6米定尺 3吨 佛山");
        List<Store.Requirement> all = backend.store().requirements();
        assertEquals("23.0,113.1", all.get(all.size() - 1).LOCATION);
        assertTrue(texts(r).contains("焊管/304 Φ50.8*1.5,1.5(1.4)*6000*C"));
    }

    @Test
    public void barIsStoredAndRecommendsGoodsOfItsKind() {
        publishBar();
        assertTrue(texts(published(BAR)).contains("圆钢/304 Φ20,20(20)*6000*C"));
    }

    @Test
    public void expiredRequirementIsRepublishedFromAFilledForm() {
        publishBar();
        // Publishes the bar first, so the expired tab will have exactly one entry to republish.
        published(BAR);
        List<Store.Requirement> all = backend.store().requirements();
        // Expires the newest requirement directly in the store; the pause and resume below let the
        // buyer page react to the change.
        backend.store().expireRequirement(all.get(all.size() - 1).REQUIREID);
        mainScreen.pause().resume();
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(2).select();
        ListView[] list = new ListView[1];
        // Waits until that tab's list exists and holds exactly one item, not counting footers.
        waitFor(() -> (list[0] = expiredList()) != null && list[0].getCount() - list[0].getFooterViewsCount() == 1);
        shadowOf(list[0]).populateItems();
        // The resend button on the first row must start a bar form.
        list[0].getChildAt(0).findViewById(R.id.be_send_again).performClick();
        ActivityFillInOrderInfoBang form = open(ActivityFillInOrderInfoBang.class, nextStarted());
        // The form must arrive filled with kind, material, detail and address, joined with "|" for
        // one comparison.
        assertEquals("圆钢|304 Φ20|6米 5吨|无锡", String.join("|", form.serialHintTv.getText(), form.materialInfoEt.getText(),
                form.otherInfoEt.getText(), form.addressEt.getText()));
        // Submitting unchanged must store the same fields again as the newest requirement.
        form.findViewById(R.id.toolbar_right_tv).performClick();
        published(BAR);
    }

    /**
     * Finds the buyer fragment by tag and walks its child fragments. It returns the list of the
     * first expired-or-cancelled tab whose view exists, and null while no such view has been
     * created, which keeps the caller's wait going.
     */
    private ListView expiredList() {
        Fragment buyer = main.getSupportFragmentManager().findFragmentByTag("FragmentBuyer");
        for (Fragment tab : buyer.getChildFragmentManager().getFragments()) {
            if (tab instanceof FragmentBuyerTabExpiredandCanceled && tab.getView() != null) {
                return (ListView) tab.getView().findViewById(R.id.saler_tab_fg_listview);
            }
        }
        return null;
    }

    @Test
    public void formWithAnEmptyFieldIsRefusedWithItsMessage() {
        // Records the count first, so the test can prove that no refused form stored anything.
        int stored = backend.store().requirements().size();
        ActivityFillInOrderInfo plate = choose(1, ActivityFillInOrderInfo.class);
        // The plate form checks series, material, surface, detail and delivery in that order, and
        // each message appears only after every earlier field is filled.
        refused(plate, "请选择系列");
        plate.serialHintTv.performClick();
        pick(plate.drawerListView, "2系");
        refused(plate, "请选择材质");
        pick(plate.drawerListView, "201");
        refused(plate, "请选择表面");
        pick(plate.drawerListView, "2B");
        refused(plate, "请填写找货详情");
        fill(plate, R.id.other_info_et, "0.8*1250*C 5吨");
        refused(plate, "请填写交货地");
        ActivityFillInOrderInfoGuan pipe = choose(2, ActivityFillInOrderInfoGuan.class);
        // Pipe and bar use the same sequence, each with its own kind hint and drawer list.
        refusedInTurn(pipe, pipe.spinnerMaterialSerialHintTv, pipe.rightDrawerListView);
        ActivityFillInOrderInfoBang bar = choose(3, ActivityFillInOrderInfoBang.class);
        refusedInTurn(bar, bar.serialHintTv, bar.drawerListView);
        // None of the refused submissions may have added a requirement.
        assertEquals(stored, backend.store().requirements().size());
    }

    /** Pipe and bar: kind, material requirement, detail and delivery are asked for in turn. */
    private static void refusedInTurn(Activity form, TextView kind, ListView drawer) {
        refused(form, "请选择种类");
        kind.performClick();
        // Picks the drawer's first entry whatever its label, since only a chosen kind matters
        // here.
        pick(drawer, drawer.getAdapter().getItem(0).toString());
        refused(form, "请填写材质要求");
        fill(form, R.id.material_info_et, "304");
        refused(form, "请填写找货详情");
        fill(form, R.id.other_info_et, "2吨");
        refused(form, "请填写交货地");
    }
}
