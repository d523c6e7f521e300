/*
 * Tests the Me tab and the account screens reached from it, against the backend store. Each test
 * starts the app and logs in through the Me tab's login link via loginFromMeTab(), which sets
 * main. open() clicks a row on main and builds the screen it starts. Edit screens are built from
 * the intents they start; after they finish, their results are handed back by hand with
 * receiveResult, and the tests check both the store and what the screens show.
 */
package com.allebex.fgoods.ui.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.ui.view.ActivityLogin;
import com.allebex.fgoods.ui.view.AtyMyCredit;
import com.allebex.fgoods.ui.view.AtyMyInfoData;
import com.allebex.fgoods.ui.view.AtyMyInfoDataChangeCCName;
import com.allebex.fgoods.ui.view.AtyMyInfoDataChangeCPName;
import com.allebex.fgoods.ui.view.AtySubscribe;
import com.allebex.fgoods.ui.view.AtySubscribeEdit;
import com.allebex.fgoods.ui.view.MainActivity;
import com.allebex.fgoods.ui.view.WhatsnewActivity;
import com.umeng.comm.ui.utils.ShareHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import backend.Store;

public class UserCenterTest extends AppTestBase {
    private MainActivity main;

    /** Starts the app, opens the Me tab and logs in through its login link. */
    private void loginFromMeTab(String mobile) {
        // The intent WhatsnewActivity starts is used to build the main screen, so the main screen
        // gets that intent's extras.
        secondLaunch();
        Robolectric.buildActivity(WhatsnewActivity.class).setup();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        ((TabLayout) main.findViewById(R.id.main_bottom_tablayout)).getTabAt(3).getCustomView().performClick();
        waitFor(() -> true);
        main.findViewById(R.id.user_center_login_tv).performClick();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, nextStarted()).setup().get();
        ((EditText) login.findViewById(R.id.login_user_name_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.login_passwd_et)).setText("123456");
        login.findViewById(R.id.login_login_bt).performClick();
        // Login counts as done once the login screen finishes and the Me tab shows 今日累计, so the
        // tab has reloaded with the user's data.
        waitFor(() -> login.isFinishing() && texts(main).contains("今日累计"));
        // Clears every leftover intent, so that open() reads the one its click starts.
        while (nextStarted() != null) {
            // drops what the start and the login opened besides
        }
    }

    /** Clicks a Me tab row and builds the screen it opens. */
    private <T extends Activity> T open(int row, Class<T> type) {
        main.findViewById(row).performClick();
        Intent intent = nextStarted();
        // A click that starts nothing leaves intent null, and the getComponent() call fails the
        // test.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void meTabShowsCompanyAndTodaysGain() {
        loginFromMeTab("13800000001");
        String shown = texts(main);
        // The trailing newline requires the company name to end a line in the collected text, not
        // just appear inside a longer one.
        assertTrue(shown, shown.contains("上海示例钢材贸易有限公司\n") && shown.contains("今日累计+0"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_center_vip_img).getVisibility());
        main.findViewById(R.id.user_center_share_layout).performClick();
        // Prefixing "" turns a null targetUrl into "null", so endsWith does not throw while the
        // share setup is still pending. The URL must end with the inviter U0001 and type A.
        waitFor(() -> ("" + ReflectionHelpers.<String>getField(ShareHelper.getInstance(), "targetUrl")).endsWith("inviter=U0001&type=A"));
    }

    @Test
    public void changedContactNameShowsOnAccountData() {
        loginFromMeTab("13800000001");
        AtyMyInfoData info = open(R.id.user_center_myinfo_lly, AtyMyInfoData.class);
        // (?s) lets the dots span line breaks; the regex checks that name, mobile and certified
        // status appear in that order.
        assertTrue(texts(info), texts(info).matches("(?s).*王先生.*13800000001.*已认证.*"));
        info.findViewById(R.id.aty_myinfodata_contact_man_layout).performClick();
        Intent intent = nextStarted();
        AtyMyInfoDataChangeCCName change = Robolectric.buildActivity(AtyMyInfoDataChangeCCName.class, intent).setup().get();
        ((EditText) change.findViewById(R.id.aty_ccn_et)).setText("赵经理");
        change.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(change::isFinishing);
        assertEquals("赵经理", backend.store().user("U0001").CONTACT);
        // The edit screen's result intent is delivered with RESULT_OK against the intent that
        // started it, and the info screen then shows the new name.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(change).getResultIntent());
        assertTrue(texts(info), texts(info).contains("赵经理\n"));
    }

    @Test
    public void nameChecks() {
        // U0004 is uncertified at first. Saving an empty company name is refused with a toast
        // before any request is made.
        loginFromMeTab("13800000004");
        AtyMyInfoData info = open(R.id.user_center_myinfo_lly, AtyMyInfoData.class);
        info.findViewById(R.id.aty_myinfodata_company_name_lly).performClick();
        Intent intent = nextStarted();
        AtyMyInfoDataChangeCPName company = Robolectric.buildActivity(AtyMyInfoDataChangeCPName.class, intent).setup().get();
        company.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("请输入公司名称", lastToast());
        ((EditText) company.findViewById(R.id.aty_ccn_et)).setText("苏州示例钢业有限公司");
        company.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(company::isFinishing);
        assertEquals("苏州示例钢业有限公司", backend.store().user("U0004").COMPANY);
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, shadowOf(company).getResultIntent());
        assertTrue(texts(info), texts(info).contains("苏州示例钢业有限公司\n"));
        info.findViewById(R.id.aty_myinfodata_contact_man_layout).performClick();
        AtyMyInfoDataChangeCCName contact = Robolectric.buildActivity(AtyMyInfoDataChangeCCName.class, nextStarted()).setup().get();
        contact.findViewById(R.id.toolbar_right_tv).performClick();
        assertEquals("请输入联系人名字", lastToast());

        // The certification state is set to "C" in the store. Switching away from the Me tab and
        // back makes the app fetch it, which the wait on appMode confirms.
        settle();
        backend.store().setCertState("U0004", "C", null);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_bottom_tablayout);
        tabs.getTabAt(0).getCustomView().performClick();
        tabs.getTabAt(3).getCustomView().performClick();
        waitFor(() -> "C".equals(app.appMode.getUserType()));
        AtyMyInfoData certifying = open(R.id.user_center_myinfo_lly, AtyMyInfoData.class);
        assertTrue(texts(certifying), texts(certifying).contains("认证中"));
        certifying.findViewById(R.id.aty_myinfodata_company_name_lly).performClick();
        // While certification is pending (认证中), the company row starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void creditShowsStarsForScores() {
        loginFromMeTab("13800000003");
        AtyMyCredit credit = open(R.id.user_center_mycredit_lly, AtyMyCredit.class);
        // U0003's buyer and seller scores show as 1 and 2 filled stars.
        assertEquals(1, filledStars(credit, R.id.mycredit_buyer_rating_rabar));
        assertEquals(2, filledStars(credit, R.id.mycredit_saler_rating_rabar));
    }

    private static int filledStars(Activity activity, int bar) {
        ViewGroup stars = (ViewGroup) activity.findViewById(bar);
        int filled = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            ImageView star = (ImageView) stars.getChildAt(i);
            // A star counts as filled only when its drawable was created from star_fill.
            filled += shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_fill ? 1 : 0;
        }
        return filled;
    }

    @Test
    public void editedCategoriesShowWhenOpenedAgain() {
        loginFromMeTab("13800000001");
        // Before any edit, the subscriptions screen shows its no-content layout.
        AtySubscribe none = Robolectric.buildActivity(AtySubscribe.class).setup().get();
        waitFor(() -> none.findViewById(R.id.no_sub_content_ly).getVisibility() == View.VISIBLE);
        AtySubscribeEdit edit = open(R.id.user_center_mysubscribe_lly, AtySubscribeEdit.class);
        waitFor(() -> texts(edit).contains("3系"));
        // Save stays disabled until a choice has been made.
        assertFalse(edit.findViewById(R.id.toolbar_right_tv).isEnabled());
        ((RecyclerView) edit.findViewById(R.id.recycler_view)).getChildAt(1).findViewById(R.id.checkbox).performClick();
        waitFor(() -> true);
        check((GridView) edit.findViewById(R.id.aty_ssb_gridview_material), "304").performClick();
        check((GridView) edit.findViewById(R.id.aty_ssb_gridview_surface), "2B").performClick();
        edit.findViewById(R.id.toolbar_right_tv).performClick();
        waitFor(edit::isFinishing);
        Store.User u = backend.store().user("U0001");
        // The store's series, material and surface subscriptions, joined with spaces, must equal
        // these three ids.
        assertEquals("1AD03CAB0565FFA1E050007F010079E7 1AD14ACF851E42ABE050007F01007D55 1C100A7311BEE7A9E050007F0100A8C3",
                u.SUBSERIES + " " + u.SUBMATERIAL + " " + u.SUBSURFACE);

        AtySubscribeEdit again = open(R.id.user_center_mysubscribe_lly, AtySubscribeEdit.class);
        // Once a subscription exists, the reopened editor shows 取消关注.
        waitFor(() -> texts(again).contains("取消关注"));
        waitFor(() -> true);
        assertTrue(check((GridView) again.findViewById(R.id.aty_ssb_gridview_material), "304").isChecked());
        // The material counter shows 1, matching the single material picked.
        assertEquals("1", ((TextView) again.findViewById(R.id.material_num)).getText().toString());
        AtySubscribe shown = Robolectric.buildActivity(AtySubscribe.class).setup().get();
        // The subscriptions screen must list the series followed by its material and surface
        // sections, each with count 1 and its one pick.
        waitFor(() -> texts(shown).matches("(?s).*3系.*3系材质\\n1\\n304\\n3系表面\\n1\\n2B\\n.*"));
    }

    private static CheckBox check(GridView grid, String name) {
        // Only child views currently in the grid are scanned. A name not found fails with an
        // AssertionError that lists the grid's texts.
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox box = (CheckBox) grid.getChildAt(i).findViewById(R.id.ssd_grid_item_cb);
            if (box.getText().toString().equals(name)) {
                return box;
            }
        }
        throw new AssertionError(name + " not in " + texts(grid));
    }
}
