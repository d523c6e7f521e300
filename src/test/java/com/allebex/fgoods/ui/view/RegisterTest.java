/*
 * Walks registration from the welcome pager through phone entry, SMS code and password,
 * certification with two licence images and category subscription. Each step is checked through
 * toasts, dialogs, the app's stored user id and the backend store's user record. The helpers chain
 * in order: phonePage reaches the phone screen, codePage sends a phone and reaches the code
 * screen, and submitCode fills and confirms that screen. Each screen is built by open from the
 * next started intent. Other tests cover an already registered phone, input checks in their order
 * of firing, and the terms link.
 */
package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.webkit.WebView;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.Store;

public class RegisterTest extends AppTestBase {

    @Before
    public void freshCountdown() {
        // Static fields outlive a single test in one JVM, so clearing the last-send time stops a
        // resend countdown from an earlier test carrying over.
        ReflectionHelpers.setStaticField(RegisterInputCodeAty.class, "lastSendTimeMillis", 0L);
    }

    /**
     * Waits for any started intent, asserts that it targets the requested class, and builds that
     * screen from the intent.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The welcome pager's 注册, then the phone page's 下一步. */
    private RegisterInputPhoneAty phonePage() {
        WhatsnewActivity start = Robolectric.buildActivity(WhatsnewActivity.class).setup().get();
        ViewPager pager = (ViewPager) start.findViewById(R.id.whatsnew_viewpager);
        // The register button is expected on the pager's fourth page, and the wait holds until its
        // text is present.
        pager.setCurrentItem(3);
        waitFor(() -> texts(pager).contains("注册"));
        click(pager, "注册");
        return open(RegisterInputPhoneAty.class);
    }

    /** Sends the phone; the code page asks for the SMS code again on its own. */
    private RegisterInputCodeAty codePage(RegisterInputPhoneAty phonePage, String phone) {
        type(phonePage, R.id.register_input_phone_num_et, phone);
        phonePage.findViewById(R.id.register_input_next_bt).performClick();
        RegisterInputCodeAty code = open(RegisterInputCodeAty.class);
        // Returns only after the latest dialog has closed, so callers start on a settled code
        // page.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return code;
    }

    /**
     * Searches the view tree depth first for a TextView, or subclass such as a Button, whose text
     * equals the given text exactly, and clicks it. If that click returns false, the search goes
     * on with later siblings.
     */
    private static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The agree box is set directly, without a click, so either state can be tested.
     */
    private void submitCode(RegisterInputCodeAty code, String serno, String password, boolean agree) {
        type(code, R.id.register_step_2_validate_code_tv, serno);
        type(code, R.id.register_step_2_passwd_et, password);
        ((CheckBox) code.findViewById(R.id.chkBoxAgree)).setChecked(agree);
        code.findViewById(R.id.register_step_2_confirm_bt).performClick();
    }

    /** Business licence from the gallery, tax certificate from the camera, each handed back as a result. */
    private void addLicences(RegisterAuthenticationAty cert) throws Exception {
        cert.findViewById(R.id.register_step_3_business_license_bt).performClick();
        // item_b of the chooser dialog is the gallery choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_b).performClick();
        // storage is granted already, so the gallery opens at once
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File yyzz = new File(System.getProperty("java.io.tmpdir"), "yyzz.png");
        // A blank 40 by 30 PNG in the temp directory is returned as the picked image's Uri.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", yyzz);
        shadowOf(cert).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(yyzz)));
        cert.findViewById(R.id.register_step_3_tax_certificate_bt).performClick();
        // item_a is the camera choice; it starts a permission request before any camera intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_a).performClick();
        // the user allows what the page asks for; the system denies MOUNT_UNMOUNT_FILESYSTEMS
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(cert).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The results are given in the order the page requested the permissions; 0 means granted
        // and -1 denied, so the second permission is refused.
        cert.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0, -1, 0, 0});
        Intent camera = nextStarted();
        // The camera intent names its output file in EXTRA_OUTPUT, and the test writes a 30 by 40
        // JPEG there, creating parent directories first. The result then carries no data because
        // the page reads the photo from that path.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void newPhoneRegistersCertifiesAndSubscribesFromWelcomePager() throws Exception {
        String phone = "13912345678";
        // The store's last SMS code for this phone is the correct code, so registration succeeds.
        submitCode(codePage(phonePage(), phone), backend.store().lastSmsCode(phone), "abc123", true);
        RegisterAuthenticationAty cert = open(RegisterAuthenticationAty.class);
        Store.User user = backend.store().user(phone);
        // Straight after registering, the app must already hold the new user's id.
        assertEquals(user.USERID, app.appMode.getUserId());
        assertEquals("注册成功", lastToast());

        // certification checks: company name, both images, not oneself as referee
        View finish = cert.findViewById(R.id.register_step_3_finish_bt);
        finish.performClick();
        assertEquals("请输入公司名称！", lastToast());
        type(cert, R.id.register_step_3_company_name_et, "苏州示例不锈钢有限公司");
        finish.performClick();
        // Missing images are reported in a dialog, not a toast.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请上传名片正反面后再提交"));
        addLicences(cert);
        // Entering one's own user id as referee must be refused, and CERTSTATE must stay N.
        type(cert, R.id.tui_jian_phone, user.USERID);
        finish.performClick();
        waitFor(() -> "噢，您不能推荐自己！".equals(lastToast()));
        assertEquals("N", user.CERTSTATE);
        // An empty referee field is accepted, and certification moves the user to state C with
        // both licence files stored.
        type(cert, R.id.tui_jian_phone, "");
        finish.performClick();

        AtySubRegister sub = open(AtySubRegister.class);
        assertEquals("C", user.CERTSTATE);
        assertEquals("苏州示例不锈钢有限公司", user.COMPANY);
        assertTrue(user.certFiles.get("YYZZ").length > 0 && user.certFiles.get("SWDJZ").length > 0);
        assertEquals("C", app.appMode.getUserType());

        // first categories: the first series (open), follow it (all its materials and surfaces), 完成
        RecyclerView serials = (RecyclerView) sub.findViewById(R.id.recycler_view);
        waitFor(() -> serials.getChildCount() > 0);
        CheckBox firstSeries = (CheckBox) serials.getChildAt(0).findViewById(R.id.checkbox);
        // Clicks only when unchecked, so the click can never clear the box.
        if (!firstSeries.isChecked()) {
            firstSeries.performClick();
            waitFor(() -> true);
        }
        serials.getChildAt(0).findViewById(R.id.sub_btn).performClick();
        sub.findViewById(R.id.toolbar_right_tv).performClick();
        // Waits until the backend has saved the subscription before following to the main screen.
        waitFor(() -> !user.SUBSERIES.isEmpty());
        open(MainActivity.class);
        ConstantSerialsBean.Serial first = ConstantSerialsBean.getInstance().getSerials().get(0);
        // The saved series must be the first constant series, and the comma-separated material and
        // surface lists must hold as many ids as that series has.
        assertEquals(first.getID(), user.SUBSERIES);
        assertEquals(first.getMATERIALS().size(), user.SUBMATERIAL.split(",").length);
        assertEquals(first.getSURFACES().size(), user.SUBSURFACE.split(",").length);
    }

    @Test
    public void registeredPhoneIsSentToLogin() {
        RegisterInputPhoneAty phonePage = phonePage();
        type(phonePage, R.id.register_input_phone_num_et, "13800000001");
        phonePage.findViewById(R.id.register_input_next_bt).performClick();
        // A known phone yields an AlertDialog instead of the code page; its positive button must
        // finish the phone page and open login with the phone filled in.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请直接登录"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityLogin login = open(ActivityLogin.class);
        assertTrue(phonePage.isFinishing());
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_user_name_et)).getText().toString());
    }

    @Test
    public void phoneAndCodeChecksAndWrongCodeIsRefused() {
        RegisterInputPhoneAty phonePage = phonePage();
        // Both an empty phone and a 7-digit phone give the same format toast.
        for (String bad : new String[] {"", "1391234"}) {
            type(phonePage, R.id.register_input_phone_num_et, bad);
            phonePage.findViewById(R.id.register_input_next_bt).performClick();
            assertEquals("电话号码格式不正确！", lastToast());
        }
        String phone = "13912340000";
        RegisterInputCodeAty code = codePage(phonePage, phone);
        TextView resend = (TextView) code.findViewById(R.id.register_step_2_get_validate_code_again_bt);
        // Right after opening, the resend button is disabled and shows a countdown.
        assertTrue(!resend.isEnabled() && resend.getText().toString().endsWith("秒后重新获取"));
        String sms = backend.store().lastSmsCode(phone);
        // The checks fire in this order: a three-digit code, a five-character password, then the
        // unticked agreement.
        submitCode(code, "123", "abc123", true);
        assertEquals("验证码错误！", lastToast());
        submitCode(code, sms, "abc12", true);
        assertEquals("请输入不少于6位密码！", lastToast());
        submitCode(code, sms, "abc123", false);
        assertEquals("请阅读并同意《优品通服务条款》", lastToast());
        // Picks a well-formed code that differs from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        String wrong = sms.equals("0000") ? "1111" : "0000";
        submitCode(code, wrong, "abc123", true);
        // This rejection comes back asynchronously, hence the wait rather than an immediate
        // assertion.
        waitFor(() -> "验证码错误！".equals(lastToast()));
        // A rejected code must leave no user in the store and start no screen.
        assertEquals(null, backend.store().user(phone));
        assertEquals(null, nextStarted());
    }

    @Test
    public void agreementLinkOpensServiceTerms() {
        RegisterInputCodeAty code = codePage(phonePage(), "13912345670");
        code.findViewById(R.id.servicecontract_tv).performClick();
        AtyServiceContract terms = open(AtyServiceContract.class);
        assertTrue(texts(terms).contains("服务条款"));
        WebView web = (WebView) terms.findViewById(R.id.sc_webview);
        // The web view's last URL must end with "/" followed by the service_contract_url string
        // resource.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/" + terms.getString(R.string.service_contract_url)));
    }
}
