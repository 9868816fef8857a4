/*
 * Checks that each row of the main screen's My tab and of the About screen leads to the expected
 * screen, intent or clipboard text. Two routes are used. page() lets Host start the requested web
 * screen and reads the url its WebView last loaded. clickFor only takes the intent the app asked
 * to start, for targets such as an app store that a test cannot open. Each test begins from
 * cleared preferences and signs in through loggedIn, which also stores the nickname and user
 * number the header shows.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.AboutActivity;
import com.dl.equipment.activity.BrowserActivity;
import com.dl.equipment.activity.CommonWebviewActivity;
import com.dl.equipment.activity.OtherActivity;
import com.dl.equipment.activity.SplashActivity;
import com.dl.equipment.activity.SuggestWebViewActivity;
import com.dl.equipment.activity.UserCenterActivity;
import com.dl.equipment.activity.WebViewActivity;
import com.dl.equipment.activity.business.BusinessChangeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "My" tab (header, feedback, contact, admin console) and About (log, manual, agreements, rate, share, other apps). */
@RunWith(RobolectricTestRunner.class)
public class MyAboutTest {

    @BeforeClass
    public static void startBackend() {
        // Only makes sure the backend exists; loggedIn reads its store later.
        Host.backend();
    }

    @Before
    public void freshInstall() {
        // Each test starts with no stored session or profile keys.
        SPStaticUtils.clear();
    }

    @Test
    public void myTabRowsOpenWhatTheySay() throws Exception {
        MainActivity main = myTab();
        // The user number must be the value loggedIn stored, after the label prefix; 2.1.3 is the
        // version text shown.
        assertTrue(Host.texts(main).containsAll(Arrays.asList("体验用户", "用户ID：" + SPStaticUtils.getString("user_no"), "2.1.3")));
        // getNextStartedActivity removes the intent it returns, so each clickFor reads only the
        // intent its own click sent.
        assertEquals(UserCenterActivity.class.getName(), clickFor(main, R.id.cl_login).getComponent().getClassName());
        assertEquals(BusinessChangeActivity.class.getName(), clickFor(main, R.id.ll_change_tenant).getComponent().getClassName());

        Activity suggest = page(main, R.id.sb_suggest, SuggestWebViewActivity.class, "打小报告", "https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1");
        WebView web = suggest.findViewById(R.id.wv_browser_view);
        // Two history entries let the back key go back inside the page: the screen must call
        // goBack once and stay open.
        shadowOf(web).pushEntryToHistory("https://support.qq.com/product/YOUR_PRODUCT_ID?d-wx-push=1");
        shadowOf(web).pushEntryToHistory("https://support.qq.com/product/YOUR_PRODUCT_ID/post");
        suggest.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(suggest.isFinishing());
        page(main, R.id.sb_contact, BrowserActivity.class, "联系我们", "https://app.example//html/contact_us.html?temp=");

        main.findViewById(R.id.sb_admin_manager).performClick();
        Host.settle();
        // Tapping the admin row shows a dialog whose text carries the console address.
        assertTrue(Host.texts(main).contains("您可以自行复制网址到电脑浏览器上打开https://app.example/"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirming copies the address before the console screen opens.
        assertEquals("https://app.example/", clipboard());
        Activity admin = Host.next();
        assertEquals(CommonWebviewActivity.class, admin.getClass());
        assertTrue(Host.texts(admin).contains("进入后台管理系统"));
        WebView console = admin.findViewById(R.id.commom_webview);
        assertEquals("https://app.example/", shadowOf(console).getLastLoadedUrl());
        // A bridge call with type "0" must answer with the success message and hide the native
        // title bar.
        assertTrue(ScanRepairTest.bridge(console, "appTitleBarShow", "{\"type\":\"0\"}").contains("隐藏原生标题成功!"));
        assertEquals(View.GONE, admin.findViewById(R.id.tb_base).getVisibility());
        // Back on the console finishes it.
        admin.onBackPressed();
        assertTrue(admin.isFinishing());
    }

    @Test
    public void aboutRowsOpenPagesStoreAndShareLink() {
        MainActivity main = myTab();
        main.findViewById(R.id.sb_about).performClick();
        Activity about = Host.next();
        assertEquals(AboutActivity.class, about.getClass());
        assertTrue(Host.texts(about).containsAll(Arrays.asList("关于我们", "2.1.3")));

        page(about, R.id.sb_version, BrowserActivity.class, "版本记录", "https://web.host.example//html/update_android_log.html?temp=");
        page(about, R.id.sb_guide, BrowserActivity.class, "使用教程", "https://web.host.example//html/manual.html?temp=");
        page(about, R.id.tv_privacy, WebViewActivity.class, "隐私协议", "https://web.host.example/html/privacy_policy.html");
        page(about, R.id.tv_user_agreement, WebViewActivity.class, "用户协议", "https://web.host.example/html/user_agreement.html");
        // Rating builds a market details intent for the app's own package.
        assertEquals("market://details?id=com.dl.equipment", clickFor(about, R.id.sb_score).getDataString());
        about.findViewById(R.id.sb_share).performClick();
        // Sharing copies the download link and toasts instead of starting anything.
        assertEquals("网址已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.dl.equipment", clipboard());

        about.findViewById(R.id.sb_other).performClick();
        Activity other = Host.next();
        assertEquals(OtherActivity.class, other.getClass());
        assertTrue(Host.texts(other).containsAll(Arrays.asList("其他作品", "E排班", "录音转文字", "EasyPhoto相册整理")));
        RecyclerView list = other.findViewById(R.id.rv_other);
        // A 1080 by 1920 layout pass is needed before findViewByPosition can return the row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(1).performClick(); // 录音转文字
        // Tapping an entry opens the store listing of that entry's package.
        assertEquals("market://details?id=com.dingle.voice", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingWithoutAnAppStoreOnlyTellsTheUser() {
        loggedIn();
        Activity about = Host.start(AboutActivity.class, new Intent());
        // With checkActivities on, starting an intent that nothing resolves throws; the screen
        // must catch it, toast, start nothing and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.sb_score).performClick();
        assertEquals("没有可打开的应用市场", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(about.isFinishing());
    }

    // ---- helpers ----

    /** Signed in as the demo user, with the profile keys the login screen stores. */
    private static void loggedIn() {
        StartTest.loggedIn();
        Store store = Host.backend().store();
        synchronized (store) {
            Store.User demo = store.findUser("demo_user");
            // Adds the nickname and user number that StartTest.loggedIn does not store but the
            // header shows.
            SPStaticUtils.put("nick_name", demo.nickName);
            SPStaticUtils.put("user_no", demo.no);
        }
    }

    /** The main screen from the app's start, switched to the "My" tab. */
    private static MainActivity myTab() {
        loggedIn();
        // Starts from the splash screen with ACTION_MAIN and follows its start path to
        // MainActivity.
        Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        MainActivity main = (MainActivity) Host.next();
        // The tab bar is the third child (index 2) of ns_home's parent; its second child is the My
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.ns_home).getParent()).getChildAt(2);
        tabs.getChildAt(1).performClick();
        Host.settle();
        return main;
    }

    /** Clicks the view and returns the intent the app sent, without starting it. */
    private static Intent clickFor(Activity a, int id) {
        a.findViewById(id).performClick();
        // Returns null when the click started nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the row, starts the web page it opens, and checks its title and the url it loads. */
    private static Activity page(Activity a, int id, Class<? extends Activity> screen, String title, String urlStart) {
        a.findViewById(id).performClick();
        Activity page = Host.next();
        assertEquals(screen, page.getClass());
        assertTrue(Host.texts(page).contains(title));
        // Reads the WebView's last loaded url; the url is also the failure message, so a mismatch
        // shows what was loaded.
        String url = shadowOf((WebView) page.findViewById(R.id.wv_browser_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(urlStart));
        return page;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; this throws if nothing was ever copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
