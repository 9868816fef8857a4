/*
 * Covers what a signed-in user does with organisations. Cold start lands on a guide or a pick
 * list, and from there the user creates, searches for, joins and switches organisations, edits
 * one's fields and logo, and cancels it. Each test seeds users and tenants straight into the
 * shared store and writes a session into preferences with signIn, which reruns the application's
 * onCreate. Each then drives the screens and checks both the store and the keys assertCurrent
 * reads. Names get a suffix from seq so tenants from earlier tests never clash. Dialog fields are
 * reached by passing null as the activity to type.
 */
package com.dl.equipment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.SplashActivity;
import com.dl.equipment.activity.business.BusinessChangeActivity;
import com.dl.equipment.activity.business.BusinessGuideActivity;
import com.dl.equipment.activity.business.BusinessInfoActivity;
import com.dl.equipment.activity.business.BusinessListActivity;
import com.dl.equipment.activity.business.BusinessSearchActivity;
import com.hjq.http.EasyConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first organisation or a pick of one; switching, creating, searching and joining; viewing, editing, the logo and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class OrgTest {
    /**
     * Shared by all tests in the class; every access below holds its monitor.
     */
    private static Store store;
    /**
     * Feeds the suffixes of logins, phones, tenant names and typed names; it is never reset during
     * a run.
     */
    private static int seq;

    @BeforeClass
    public static void startBackend() {
        // Runs once, so tenants created by earlier tests stay in the store.
        store = Host.backend().store();
    }

    @Before
    public void freshInstall() {
        // Wipes the session and current-organisation keys before every test.
        SPStaticUtils.clear();
    }

    @Test
    public void noOrganisationSearchesJoinsThenCreates() {
        // tenant() appends a suffix, so the full stored name is read back here and used as the
        // search text.
        String other = tenant(user("别人"), "华东机修").name;
        // A new user with no organisation, so the splash leads to the guide screen.
        Store.User me = signIn(null);
        Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity guide = Host.next();
        assertEquals(BusinessGuideActivity.class, guide.getClass());

        type(guide, R.id.et_input, other);
        click(guide, R.id.btn_search);
        row(guide, R.id.rv_org_list, 0).findViewById(R.id.btn_confirm).performClick();
        confirm();
        // A join request leaves the user with audit state 0, and the list screen then shows the
        // organisation as under review.
        assertEquals(0, member(other, me).auditState);
        Activity list = Host.next();
        assertEquals(BusinessListActivity.class, list.getClass());
        assertTrue(Host.texts(list).containsAll(Arrays.asList(other, "审核中")));

        // Built here rather than through tenant() because the screen itself creates this tenant.
        String mine = "新建" + (++seq) + "厂";
        type(guide, R.id.et_input, mine);
        click(guide, R.id.btn_create);
        confirm();
        assertEquals(MainActivity.class, Host.next().getClass());
        Store.Tenant created = byName(mine);
        // The creator becomes admin, and the new tenant becomes current with the admin flag on.
        assertEquals(1, member(mine, me).isAdmin);
        assertCurrent(created.id, mine, true);
    }

    @Test
    public void twoOrganisationsPickOneForTheMainScreen() {
        Store.User me = user("两家");
        tenant(me, "自有车间");
        Store.Tenant joined = tenant(user("主人"), "合作工厂");
        synchronized (store) {
            // Adds me to a second organisation, so the splash shows the pick list instead of the
            // main screen.
            store.join(joined.id, me.id, 0, 1);
        }
        signIn(me);
        Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity list = Host.next();
        assertEquals(BusinessListActivity.class, list.getClass());
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_business_list)).getAdapter().getItemCount());

        // Picking the joined organisation makes it current with the admin flag off.
        row(list, R.id.rv_business_list, 1).findViewById(R.id.btn_confirm).performClick();
        assertEquals(MainActivity.class, Host.next().getClass());
        assertCurrent(joined.id, joined.name, false);
    }

    @Test
    public void switchCreateSearchAndJoinFromMyTab() {
        Store.User me = user("切换");
        Store.Tenant first = tenant(me, "一厂");
        String foreign = tenant(user("外人"), "远方公司").name;
        signIn(me);
        // Gives the main screen a current organisation before it starts.
        SPStaticUtils.put("tenant_id", first.id);
        MainActivity main = Host.start(MainActivity.class, new Intent());
        click(main, R.id.ll_change_tenant);
        Activity change = Host.next();
        assertEquals(BusinessChangeActivity.class, change.getClass());
        assertTrue(Host.texts(change).contains("当前选择"));

        click(change, R.id.btn_create_org);
        String second = "二厂" + (++seq);
        // The name goes into the create dialog, not into an activity.
        type(null, R.id.et_input, second);
        confirm();
        assertEquals(1, member(second, me).isAdmin);
        // The new organisation is expected at position 1 of the managed list, after the first one.
        row(change, R.id.rv_business_manage, 1).findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertCurrent(byName(second).id, second, true);
        // The trailing & keeps an id such as 12 from matching a longer one such as 123 in the url.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.commom_webview)).getLastLoadedUrl().contains("tenant_id=" + byName(second).id + "&"));

        click(change, R.id.btn_search_org);
        Activity search = Host.next();
        assertEquals(BusinessSearchActivity.class, search.getClass());
        type(search, R.id.et_input, foreign);
        click(search, R.id.btn_search);
        row(search, R.id.rv_business_list, 0).findViewById(R.id.btn_confirm).performClick();
        confirm();
        assertEquals(0, member(foreign, me).auditState);
        // Joining from the search screen only sends a request, so the user gets a wait-for-review
        // toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("请等待管理员审核"));
    }

    @Test
    public void editEachFieldChangeLogoAndCancel() throws Exception {
        Store.User me = user("管理");
        Store.Tenant t = tenant(me, "总厂");
        Store.Tenant spare = tenant(me, "分厂");
        t.logo = "old.jpg"; // the logo the screen loads
        signIn(me);
        SPStaticUtils.put("tenant_id", spare.id); // t, edited below, is not the current one
        // Reruns startup so the app reads spare as the current organisation set on the line above.
        RuntimeEnvironment.getApplication().onCreate();
        Activity change = Host.start(BusinessChangeActivity.class, new Intent());
        // Row 0 is t, the first tenant created for this user.
        row(change, R.id.rv_business_manage, 0).performClick();
        Activity info = Host.next();
        assertTrue(Host.texts(info).contains(t.name));

        String name = "总厂改" + (++seq);
        // Each edit opens the row's dialog, types the value and confirms it.
        edit(info, R.id.sb_org_name, name);
        edit(info, R.id.sb_org_location, "江苏省苏州市");
        edit(info, R.id.sb_org_user, "王工");
        edit(info, R.id.sb_org_phone, "13900001111");
        click(info, R.id.sb_org_scale);
        clickText("中型企业 200~499人");
        // All five stored fields are joined into one string, so a failure shows every field at
        // once.
        assertEquals(name + "|江苏省苏州市|王工|13900001111|中型企业 200~499人",
                String.join("|", t.name, t.address, t.adminName, t.adminMobile, t.employeeLevel));
        assertTrue(Host.texts(info).containsAll(Arrays.asList(name, "江苏省苏州市", "中型企业 200~499人")));

        // Granting the permissions lets the picker open without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps within 600 ms of boot
        click(info, R.id.sb_change_portrait);
        // A real 8x8 PNG is written to a temp file, because the upload reads a real image.
        File png = File.createTempFile("logo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getAbsolutePath());
        // Delivers the pick straight to the result listener that the tap installed, as if the user
        // had chosen the file.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        Host.settle();
        assertTrue(t.logo.endsWith(".png"));
        // The update must touch only the edited tenant, not the current one.
        assertNull(spare.address);
        assertNull(spare.logo);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        String logo = t.logo;
        edit(info, R.id.sb_org_user, "李工"); // a later field edit keeps the new logo
        assertEquals("李工|" + logo, t.adminName + "|" + t.logo);

        click(info, R.id.sb_org_logoff);
        // Advances the main looper five seconds before the dialog is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // This dialog's confirm view is cv_confirm, not the btn_confirm the confirm helper
        // presses.
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_confirm).performClick();
        Host.settle();
        assertTrue(t.cancelled);
        assertTrue(info.isFinishing());
        // Once cancelled, the managed list keeps only spare.
        assertEquals(1, ((RecyclerView) change.findViewById(R.id.rv_business_manage)).getAdapter().getItemCount());
        assertTrue(Host.texts(change).contains(spare.name));
    }

    @Test
    public void emptyKeywordOrNameIsRefusedOnScreen() {
        signIn(null);
        // Counted first, so the test can prove the refused create added no tenant.
        int tenants = store.tenants.size();
        Activity guide = Host.start(BusinessGuideActivity.class, new Intent());
        click(guide, R.id.btn_search);
        assertEquals("请输入完整的组织名称或者组织编号", ShadowToast.getTextOfLatestToast());
        // Clears the first toast so the next check cannot pass on the search toast.
        ShadowToast.reset();
        click(guide, R.id.btn_create);
        confirm();
        assertEquals("请输入完整的组织名称或者组织编号", ShadowToast.getTextOfLatestToast());
        assertEquals(tenants, store.tenants.size());
        // Null means neither refusal started a screen.
        assertNull(Host.next());
    }

    @Test
    public void takenNameAndSecondJoinRequestAreRefused() {
        Store.User me = user("重名");
        Store.Tenant mine = tenant(me, "重名厂");
        String foreign = tenant(user("对方"), "对方厂").name;
        signIn(me);
        SPStaticUtils.put("tenant_id", mine.id);
        int tenants = store.tenants.size();
        Activity change = Host.start(BusinessChangeActivity.class, new Intent());
        click(change, R.id.btn_create_org);
        // The name already belongs to another tenant, so the create must be refused and add
        // nothing.
        type(null, R.id.et_input, foreign);
        confirm();
        assertEquals("组织名称已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(tenants, store.tenants.size());

        Activity search = Host.start(BusinessSearchActivity.class, new Intent());
        type(search, R.id.et_input, foreign);
        click(search, R.id.btn_search);
        // The first pass sends the request; the second must be refused with the already-applied
        // toast.
        for (int i = 0; i < 2; i++) {
            row(search, R.id.rv_business_list, 0).findViewById(R.id.btn_confirm).performClick();
            confirm();
        }
        assertEquals("已申请加入该组织，请等待管理员审核", ShadowToast.getTextOfLatestToast());
        change = Host.start(BusinessChangeActivity.class, new Intent());
        // The pending organisation's button in the join list is disabled.
        assertFalse(row(change, R.id.rv_business_join, 0).findViewById(R.id.btn_confirm).isEnabled());
    }

    @Test
    public void memberSeesTheOrganisationReadOnly() {
        Store.User me = user("成员");
        Store.Tenant t = tenant(user("老板"), "只读厂");
        synchronized (store) {
            store.join(t.id, me.id, 0, 1);
        }
        signIn(me);
        SPStaticUtils.put("tenant_id", t.id);
        Activity change = Host.start(BusinessChangeActivity.class, new Intent());
        row(change, R.id.rv_business_join, 0).performClick();
        Activity info = Host.next();
        // Fields the owner never set show the placeholder texts.
        assertTrue(Host.texts(info).containsAll(Arrays.asList(t.name, "未设置", "未选择")));
        assertEquals(View.GONE, info.findViewById(R.id.sb_org_logoff).getVisibility());
        click(info, R.id.sb_org_name);
        // A tap on a row must open no showing dialog; a null latest dialog also passes.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers ----

    private static Store.User user(String nick) {
        synchronized (store) {
            // With seq at 5 the login is org5 and the phone is 13700000005; the nickname is kept
            // without a suffix.
            return store.addUser("org" + (++seq), "137" + String.format("%08d", seq), "pwd12345", nick);
        }
    }

    private static Store.Tenant tenant(Store.User admin, String name) {
        synchronized (store) {
            // The stored name gets the seq suffix, so callers read it back from the returned
            // tenant.
            return store.createTenant(name + (++seq), admin);
        }
    }

    /** A stored session as the login screen leaves it (no organisation picked), then a cold start. */
    private static Store.User signIn(Store.User u) {
        // Null means a brand-new user with no organisation.
        if (u == null) {
            u = user("新人");
        }
        synchronized (store) {
            SPStaticUtils.put("token", store.login(u, 3));
        }
        SPStaticUtils.put("user_id", u.id);
        SPStaticUtils.put("isLogin", true);
        SPStaticUtils.put("agree", true);
        // Reruns the application's onCreate after the keys are written.
        RuntimeEnvironment.getApplication().onCreate();
        return u;
    }

    private static Store.Tenant byName(String name) {
        synchronized (store) {
            // The first tenant with that exact name; get() throws when none matches.
            return store.tenants.values().stream().filter(t -> t.name.equals(name)).findFirst().get();
        }
    }

    private static Store.Member member(String tenantName, Store.User u) {
        synchronized (store) {
            // Resolves the tenant by name first; byName throws if the screen never created it.
            return store.member(byName(tenantName).id, u.id);
        }
    }

    private static void assertCurrent(String tenantId, String orgName, boolean admin) {
        assertEquals(tenantId, SPStaticUtils.getString("tenant_id"));
        assertEquals(orgName, SPStaticUtils.getString("org_name"));
        assertEquals(admin, SPStaticUtils.getBoolean("is_org_admin"));
        // The HTTP library's shared params must also carry the tenant id, along with the three
        // preference keys.
        assertEquals(tenantId, EasyConfig.getInstance().getParams().get("tenant_id"));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Settles after the click, so the next step sees its result.
        Host.settle();
    }

    /** Types into the view of the activity, or of the showing dialog when a is null. */
    private static void type(Activity a, int id, String text) {
        // The latest dialog is used when a is null; if no dialog was shown, this throws.
        View root = a != null ? a.getWindow().getDecorView() : ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Presses the confirm button of the showing dialog. */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
    }

    private static void edit(Activity a, int row, String text) {
        // Clicking the row opens its input dialog, which must be showing before typing.
        click(a, row);
        type(null, R.id.et_input, text);
        confirm();
    }

    private static void clickText(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the given text, ignoring case; throws when none
        // shows it.
        found.get(0).performClick();
        Host.settle();
    }

    /** The row at the position, after a layout pass of the list. */
    private static View row(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Exact 1080 by 1920 here, so rows below that height are not laid out and return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
