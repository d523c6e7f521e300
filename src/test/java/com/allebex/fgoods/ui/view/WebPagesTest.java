/*
 * Robolectric tests of the web page screens AtyShareWebView, AtyWebViewWithAgentDD,
 * AtyBrowseWebView and AtyBaiKe. open builds a screen with url_web and title extras and an
 * optional from extra, and tapLink hands URLs to the page's own WebViewClient. Shares are read
 * from the static ShareAction.lastShare after pickOnBoard clicks an item of the latest dialog, and
 * clearShare empties that field before each test. The tests cover loading the given URL, sending
 * links to other screens, the custom URL schemes that carry share and back actions, and where the
 * back arrow or back key leads.
 */
package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.c.c;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class WebPagesTest extends AppTestBase {

    @Before
    public void clearShare() {
        // lastShare is static, so without this a share recorded by an earlier test could satisfy
        // assertShared.
        ShareAction.lastShare = null;
    }

    private <T extends Activity> T open(Class<T> cls, String url, String from) {
        Intent intent = new Intent(app, cls).putExtra("url_web", url).putExtra("title", "春季找货节");
        // A null from leaves the extra out entirely, the way a push opens the page, rather than
        // putting a null value.
        return Robolectric.buildActivity(cls, from == null ? intent : intent.putExtra("from", from)).setup().get();
    }

    /** Loads the URL in the page's client as a tap on a link would. */
    private static void tapLink(WebView webView, String url) {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Clicks the item at this index of the latest alert dialog; the tests below assert index 0
     * gives c.WEIXIN, 1 gives c.WEIXIN_CIRCLE and 2 gives c.QQ.
     */
    private static void pickOnBoard(int platform) {
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(platform);
    }

    /**
     * Checks platform, title and target URL only; callers check the share text separately where it
     * matters.
     */
    private static void assertShared(c platform, String title, String url) {
        assertEquals(platform, ShareAction.lastShare.platform);
        assertEquals(title, ShareAction.lastShare.title);
        assertEquals(url, ShareAction.lastShare.targetUrl);
    }

    @Test
    public void bannerPageLoadsItsUrlSharesItAndBackRestartsTheApp() {
        String url = "https://www.store.example/mobile/#/activity/spring?isNotDisplayDownloadApp=1";
        AtyShareWebView page = open(AtyShareWebView.class, url, "首页");
        // The page loads its url_web extra unchanged, and a tapped link on the same site loads in
        // the same WebView.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        tapLink(page.webView, "https://www.store.example/mobile/#/list");
        assertEquals("https://www.store.example/mobile/#/list", shadowOf(page.webView).getLastLoadedUrl());

        // The share target is the page URL with its last character turned from 1 to 0, so
        // isNotDisplayDownloadApp=1 becomes isNotDisplayDownloadApp=0; the share text is the title
        // extra.
        page.findViewById(R.id.toolbar_right_image).performClick();
        pickOnBoard(0);
        assertShared(c.WEIXIN, "示例商城", url.substring(0, url.length() - 1) + "0");
        assertEquals("春季找货节", ShareAction.lastShare.text);

        // Two history entries let the first tap of the left arrow go back inside the WebView,
        // counted once; the next tap starts WhatsnewActivity and finishes the page.
        shadowOf(page.webView).pushEntryToHistory(url);
        shadowOf(page.webView).pushEntryToHistory("https://www.store.example/mobile/#/list");
        page.findViewById(R.id.toobar_left_image).performClick();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        page.findViewById(R.id.toobar_left_image).performClick();
        assertEquals(WhatsnewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // A push opens the page without the "from" extra.
        assertEquals(url, shadowOf(open(AtyShareWebView.class, url, null).webView).getLastLoadedUrl());
    }

    @Test
    public void todayPicksOpensProductPageWhoseAppjsShareReachesTheBoard() {
        // Links to a product detail open AtyBrowseWebView instead of loading in the picks page,
        // and the back arrow returns to MainActivity with bottom tab index 2.
        AtyWebViewWithAgentDD picks = open(AtyWebViewWithAgentDD.class, "http://www.shop.example/mobile/static.html?recommend=A", null);
        tapLink(picks.webView, "http://www.shop.example/mobile/index.html#/detail?id=7");
        Intent detail = nextStarted();
        assertEquals(AtyBrowseWebView.class.getName(), detail.getComponent().getClassName());
        picks.findViewById(R.id.toobar_left_image).performClick();
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2, back.getIntExtra("intent_arg_bottom_tab_index", 0));

        // The detail intent captured above builds the product screen, which loads the same detail
        // URL.
        AtyBrowseWebView product = Robolectric.buildActivity(AtyBrowseWebView.class, detail).setup().get();
        assertEquals("http://www.shop.example/mobile/index.html#/detail?id=7", shadowOf(product.webView).getLastLoadedUrl());
        // The appjs URL carries a percent-encoded JSON share request; the page opens the board
        // from it, and item 2 shares the decoded title and url.
        tapLink(product.webView, "appjs://%7B%22action%22%3A%22share%22%2C%22title%22%3A%22316L%E5%86%B7%E8%BD%A7%22%2C%22content%22%3A"
                + "%22%E7%8E%B0%E8%B4%A7%22%2C%22url%22%3A%22http%3A%2F%2Fwww.shop.example%2Fp%2F7%22%7D");
        pickOnBoard(2);
        assertShared(c.QQ, "316L冷轧", "http://www.shop.example/p/7");
    }

    @Test
    public void encyclopaediaSchemesShareThePageAndGoBack() {
        // AtyBaiKe reads its scheme as unencoded JSON; article holds the shared fields and closes
        // the object that each tapped URL opens with its action.
        AtyBaiKe baike = open(AtyBaiKe.class, "http://www.shop.example/mobile/baike.htm?source=H", null);
        assertEquals("http://www.shop.example/mobile/baike.htm?source=H", shadowOf(baike.webView).getLastLoadedUrl());
        String article = "\"title\":\"%E4%BB%80%E4%B9%88%E6%98%AF304\",\"url\":\"http://www.shop.example/mobile/baike/9.htm?s=A\","
                + "\"content\":\"304\",\"image\":\"http://www.shop.example/img/9.jpg\"}";

        // shareto with to set to wechat shares at once with no board, keeping s=A in the URL.
        tapLink(baike.webView, "allebex://{\"action\":\"shareto\",\"to\":\"wechat\"," + article);
        assertShared(c.WEIXIN, "什么是304", "http://www.shop.example/mobile/baike/9.htm?s=A");
        // A plain share goes through the board, and item 1 shares the URL with s=F in place of the
        // article's s=A.
        tapLink(baike.webView, "allebex://{\"action\":\"share\"," + article);
        pickOnBoard(1);
        assertShared(c.WEIXIN_CIRCLE, "什么是304", "http://www.shop.example/mobile/baike/9.htm?s=F");
        // The back action finishes the screen.
        tapLink(baike.webView, "allebex://{\"action\":\"back\"}");
        assertTrue(baike.isFinishing());
    }

    @Test
    public void backKeyOnAPushedPageOpensTheAppAndLeavesThePage() {
        // Opened without from, as by a push; with no page history the hardware back key starts
        // WhatsnewActivity and finishes the page.
        AtyShareWebView page = open(AtyShareWebView.class, "https://www.store.example/mobile/#/list", null);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(WhatsnewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
