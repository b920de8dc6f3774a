/*
 * Builds each web-page screen under Robolectric and checks its action-bar title and the address
 * its WebView last loaded. For pages the backend serves, it then fetches that same address over
 * plain HTTP and checks the text that comes back. The activities test goes further: it follows a
 * link through the page's WebViewClient, signs up through the join address and checks the stored
 * join record. It also pushes WebView history and checks that the back key steps through it before
 * the screen finishes.
 */
package cn.quatetix.shangdan2.view.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;
import backend.Records;
import cn.quatetix.shangdan2.AppTestSupport;
import cn.quatetix.shangdan2.view.common.CommonTestData;
import cn.quatetix.shangdan2.R;
import cn.quatetix.shangdan2.SDApp;
import cn.quatetix.shangdan2.net.NetApi;

/**
 * The screens that show web pages: about (from the settings), the agreements, a news page, and the
 * company's activities page served by the backend stand-in, whose links open in the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Each test starts from fresh data with the boss account logged in; the activity list address
     * is built from the company and user ids this login leaves in SDApp.
     */
    @Before
    public void setUp() {
        CommonTestData.freshStart();
        CommonTestData.logIn("boss", "boss2024");
    }

    /**
     * Reads the whole response at url in 4096-byte chunks into a growable buffer and decodes it as
     * UTF-8 only once at the end, so a multibyte character split across two chunks is still
     * decoded whole; try-with-resources closes the stream when the method leaves, also on an
     * IOException.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the Robolectric shadow of the WebView with this id, which records the last loaded
     * URL, the WebViewClient and the back-navigation calls the tests assert on.
     */
    private static ShadowWebView web(android.app.Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    @Test
    public void aboutPageFromTheSettings() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.aboutBtn).performClick();
        // Under Robolectric the tap only records the intent; the about screen is built from that
        // same intent so it gets whatever the settings screen put in it.
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("关于商单", about.getSupportActionBar().getTitle().toString());
        String url = web(about, R.id.webView).getLastLoadedUrl();
        assertEquals(NetApi.BASE_URL + "/Index/aboutUs", url);
        assertTrue(get(url).contains("让经商更简单"));
    }

    @Test
    public void agreementsByType() {
        // The row index doubles as the "type" extra: type 0 must show the first title and URL, 1
        // the second, 2 the third.
        String[][] expected = {
                {"隐私政策", "https://down.app.example/consult/yinsi2.htm"},
                {"用户协议", "https://down.app.example/consult/yonghuxieyi.html"},
                {"注销账号协议", "https://down.app.example/consult/zhuxiaoxieyi.html"}};
        for (int type = 0; type < expected.length; type++) {
            PrivacyAgreementActivity page = Robolectric.buildActivity(PrivacyAgreementActivity.class,
                    new Intent().putExtra("type", type)).setup().get();
            assertEquals(expected[type][0], page.getSupportActionBar().getTitle().toString());
            assertEquals(expected[type][1], web(page, R.id.web_view).getLastLoadedUrl());
        }
    }

    @Test
    public void newsPageOpensItsAddress() {
        BossWebActivity page = Robolectric.buildActivity(BossWebActivity.class, new Intent()
                .putExtra("title", "行业新闻").putExtra("url", "https://news.example/1.html")).setup().get();
        assertEquals("行业新闻", page.getSupportActionBar().getTitle().toString());
        assertEquals("https://news.example/1.html", web(page, R.id.webView).getLastLoadedUrl());
    }

    @Test
    public void companyActivitiesAreListedAndOneCanSignUp() throws Exception {
        // Removes any earlier sign-ups of user 1, so the count of exactly one join below and the
        // signed-up text in the list can only come from this test.
        BackendServer.records().delete("activeJoins", j -> "1".equals(Records.s(j, "userId")));
        ActiveActivity active = Robolectric.buildActivity(ActiveActivity.class).setup().get();
        assertEquals("组织活动", active.getSupportActionBar().getTitle().toString());
        WebView webView = active.findViewById(R.id.webView);
        String list = shadowOf(webView).getLastLoadedUrl();
        assertEquals(NetApi.BASE_URL + "/Active/getActiveList?companyId=" + SDApp.getCompanyId()
                + "&userId=" + SDApp.getUserId_2(), list);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        String page = get(list);
        assertTrue(page.contains("五月新品品鉴会"));
        assertTrue(page.contains("夏季铺货竞赛"));

        // a link tapped in the page opens in the same screen
        String detail = NetApi.BASE_URL + "/Active/getActive?id=1&userId=" + SDApp.getUserId_2();
        // True means the client handled the link itself; the next assertion shows it did so by
        // loading the link into this same WebView.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, detail));
        assertEquals(detail, shadowOf(webView).getLastLoadedUrl());
        String join = NetApi.BASE_URL + "/Active/joinActive?id=1&userId=" + SDApp.getUserId_2();
        assertTrue(get(detail).contains("joinActive?id=1"));
        assertTrue(get(join).contains("报名成功"));
        assertEquals(1, BackendServer.records().where("activeJoins",
                j -> "1".equals(Records.s(j, "activeId")) && "1".equals(Records.s(j, "userId"))).size());
        // The list fetched again after joining shows the signed-up mark, so the list is built per
        // user from the join records.
        assertTrue(get(list).contains("已报名"));

        // back steps through the pages before it leaves the screen
        // (the page history as the browser engine keeps it)
        shadowOf(webView).pushEntryToHistory(list);
        shadowOf(webView).pushEntryToHistory(detail);
        // With two entries in the history, the first press is taken by one goBack call and the
        // screen stays open; the second press finishes it.
        active.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(active.isFinishing());
        active.onBackPressed();
        assertTrue(active.isFinishing());
    }
}
