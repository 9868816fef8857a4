/*
 * These Robolectric tests drive the real screens by view id, with clicks and typed text. They run
 * against an in-process backend from Host, whose Store they read and change directly to check the
 * server side. Each test starts from cleared preferences with only the privacy consent set,
 * reaches screens by starting SplashActivity and taking the next activity from Host, and calls
 * Host.settle after every click. Results are read from the latest toast, SPStaticUtils keys, the
 * next started activity and Store fields. Every read or write of the store is wrapped in a
 * synchronized block on it.
 */
package com.dl.equipment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.SplashActivity;
import com.dl.equipment.activity.UserCenterActivity;
import com.dl.equipment.activity.business.BusinessGuideActivity;
import com.dl.equipment.activity.business.BusinessListActivity;
import com.dl.equipment.activity.login.LoginActivity;
import com.dl.equipment.activity.login.PWDResetActivity;
import com.dl.equipment.wxapi.WXEntryActivity;
import com.kongzue.tabbar.TabBarView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import backend.Store;
import host.Host;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset the password, the profile and log out, close the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Both the password login and the WeChat login show this toast while the agreement box is
     * unticked.
     */
    private static final String AGREE_FIRST = "请先阅读并同意《隐私条款》和《用户协议》";
    private static Backend backend;
    private static Store store;

    @BeforeClass
    public static void startBackend() {
        // There is one backend for the whole class, so users created by one test stay in the store
        // for later tests. For that reason each test that adds a user gives it its own account and
        // phone.
        backend = Host.backend();
        store = backend.store();
    }

    /** A fresh install whose user has already accepted the privacy dialog. */
    @Before
    public void consented() {
        // Clearing first drops any token or login flag that an earlier test left, so every test
        // starts logged out.
        SPStaticUtils.clear();
        SPStaticUtils.put("agree", true);
    }

    @Test
    public void passwordLoginNeedsTheAgreementThenReachesTheOrganisations() {
        LoginActivity login = login();
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_code, "YOUR_DEMO_PASSWORD");
        click(login, R.id.btn_login);
        assertEquals(AGREE_FIRST, toast());
        // The refused attempt must leave no session stored.
        assertFalse(SPStaticUtils.contains("token"));

        click(login, R.id.cb_agree);
        click(login, R.id.btn_login);
        // tokenUser looks the stored token up in the server's token table, so this checks a real
        // server login, not just a local flag.
        assertEquals(user("demo_user").id, tokenUser());
        assertEquals("体验用户", SPStaticUtils.getString("nick_name"));
        assertTrue(SPStaticUtils.getBoolean("isLogin"));
        assertEquals(BusinessListActivity.class.getName(), nextScreen());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = login();
        click(login, R.id.cb_agree);
        type(login, R.id.ed_phone, "13800000000");
        type(login, R.id.ed_code, "not-the-password");
        click(login, R.id.btn_login);
        assertEquals("账号或密码错误", toast());
        assertFalse(SPStaticUtils.getBoolean("isLogin"));
        assertNull(nextScreen());
        // Emptying the phone field afterwards must disable the login button again.
        type(login, R.id.ed_phone, "");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void experienceButtonSignsTheDemoAccountIn() {
        click(login(), R.id.experience_login);
        assertEquals(user("demo_user").id, tokenUser());
        assertEquals(BusinessListActivity.class.getName(), nextScreen());
    }

    @Test
    public void wechatCodeArrivingInWXEntrySignsIn() {
        LoginActivity login = login();
        click(login, R.id.tv_wechat_login);
        assertEquals(AGREE_FIRST, toast());
        click(login, R.id.cb_agree);
        click(login, R.id.tv_wechat_login);
        // The WeChat app is not here: the host delivers what it sends back after the user allows.
        Host.start(WXEntryActivity.class, wechatAnswer(backend.wechatCode("wx-open-id-03")));
        // The new user's open id shows that the code reached the backend and was exchanged there.
        assertEquals("wx-open-id-03", store.users.get(tokenUser()).wechatOpenId);
        assertEquals(1, SPStaticUtils.getInt("is_bind_wechart"));
        assertEquals(BusinessGuideActivity.class.getName(), nextScreen());
    }

    @Test
    public void registerWithANewOrganisationThenLogIn() {
        LoginActivity login = login();
        click(login, R.id.tv_phone_register);
        Activity register = Host.next();
        type(register, R.id.ed_orgnization, "注册测试企业");
        type(register, R.id.ed_account, "reg_owner");
        type(register, R.id.ed_phone, "13900000041");
        click(register, R.id.btn_send_code);
        String code = backend.lastCode("13900000041");
        // Adding one modulo a million and padding to six digits gives a code that is well formed
        // but wrong: 123456 becomes 123457, and 999999 wraps to 000000.
        type(register, R.id.ed_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        type(register, R.id.ed_password, "secret41");
        click(register, R.id.btn_register);
        assertEquals("验证码错误", toast());
        // A failed registration must create no user for that phone.
        assertNull(user("13900000041"));

        type(register, R.id.ed_code, code);
        click(register, R.id.btn_register);
        assertTrue(register.isFinishing());
        Store.User owner = user("reg_owner");
        // The registrant becomes admin of the organisation they created.
        assertEquals(1, store.member(tenant("注册测试企业"), owner.id).isAdmin);

        click(login, R.id.cb_agree);
        type(login, R.id.ed_phone, "13900000041");
        type(login, R.id.ed_code, "secret41");
        click(login, R.id.btn_login);
        assertEquals(owner.id, tokenUser());
        assertEquals(BusinessListActivity.class.getName(), nextScreen());
    }

    @Test
    public void registerAsAJoinRequestToAnOrganisationFoundBySearch() {
        click(login(), R.id.tv_phone_register);
        Activity register = Host.next();
        // In join mode an organisation has to be picked first; the first register attempt checks
        // that no user is created without one.
        click(register, R.id.rb_join_orgnization);
        type(register, R.id.ed_account, "reg_joiner");
        type(register, R.id.ed_phone, "13900000042");
        click(register, R.id.btn_send_code);
        type(register, R.id.ed_code, backend.lastCode("13900000042"));
        type(register, R.id.ed_password, "secret42");
        click(register, R.id.btn_register);
        assertEquals("请去选择要加入的组织", toast());
        assertNull(user("13900000042"));

        click(register, R.id.btn_choose_orgnization);
        Activity search = Host.next();
        type(search, R.id.et_input, "体验");
        click(search, R.id.btn_search);
        // The main looper is advanced 100 ms so the list is filled before its first row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) search.findViewById(R.id.rv_business_list)).getChildAt(0).performClick();
        clickInDialog(R.id.btn_confirm);
        assertTrue(search.isFinishing());
        // The search screen's result is passed to the register screen by hand, with its request
        // intent, result code and data, since no real activity stack carries it back.
        shadowOf(register).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("体验企业", ((TextView) register.findViewById(R.id.ed_orgnization_choose)).getText().toString());

        click(register, R.id.btn_register);
        assertEquals("注册成功，已申请加入体验企业，请等待管理员审核", toast());
        // An auditState of 0 leaves the membership awaiting the admin's approval, as the toast
        // above says.
        assertEquals(0, store.member(tenant("体验企业"), user("reg_joiner").id).auditState);
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        Store.User u = newUser("reset_sms", "13900000005", "oldpass5");
        click(login(), R.id.tv_forgot_password);
        Activity reset = Host.next();
        type(reset, R.id.ed_phone, "13900000005");
        click(reset, R.id.btn_send_code);
        type(reset, R.id.ed_code, backend.lastCode("13900000005"));
        click(reset, R.id.btn_reset_password);
        assertEquals("请输入新的重置密码", toast());
        // Without a new password nothing changes on the server.
        assertTrue(store.checkPassword(u, "oldpass5"));

        type(reset, R.id.ed_password, "newpass5");
        click(reset, R.id.btn_reset_password);
        assertEquals("密码已重置，请重新登录", toast());
        assertTrue(reset.isFinishing());
        assertTrue(store.checkPassword(u, "newpass5"));
        assertFalse(store.checkPassword(u, "oldpass5"));
    }

    @Test
    public void passwordIsResetByEmailCode() {
        Store.User demo = user("demo_user");
        Activity reset = Host.start(PWDResetActivity.class, new Intent());
        type(reset, R.id.ed_email, demo.email);
        click(reset, R.id.btn_send_code);
        type(reset, R.id.ed_password, "newpass49");
        type(reset, R.id.ed_password_confirm, "newpass4");
        // The mismatch hint appears as soon as the two fields differ, before any click.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tv_password_tips).getVisibility());
        click(reset, R.id.btn_reset);
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(store.checkPassword(demo, "YOUR_DEMO_PASSWORD"));

        type(reset, R.id.ed_password_confirm, "newpass49");
        assertEquals(View.GONE, reset.findViewById(R.id.tv_password_tips).getVisibility());
        type(reset, R.id.ed_code, backend.lastCode(demo.email));
        click(reset, R.id.btn_reset);
        // The demo password is restored in finally, because the shared store carries it on to the
        // other tests that log in as demo_user.
        try {
            assertTrue(reset.isFinishing());
            assertTrue(store.checkPassword(demo, "newpass49"));
        } finally {
            store.setPassword(demo, "YOUR_DEMO_PASSWORD");
        }
    }

    @Test
    public void profileCopiesTheIdChangesAvatarAndNicknameThenLogsOut() throws Exception {
        Store.User u = newUser("profile11", "13900000011", "secret11");
        signedIn(u);
        UserCenterActivity center = userCenter();
        assertEquals(u.no, SPStaticUtils.getString("user_no"));
        center.findViewById(R.id.sb_user_no).performLongClick();
        assertEquals(u.no, ClipboardUtils.getText().toString());

        // The permissions are granted up front so the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // PictureSelector ignores a tap within 600 ms of its last one, counted from the host's boot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        click(center, R.id.sb_change_portrait);
        // picked feeds a freshly made PNG into the picker's result callback. The avatar URL's last
        // path segment must then key exactly those bytes in the store's files.
        byte[] png = picked(center);
        assertEquals(u.avatar, SPStaticUtils.getString("avatar"));
        assertArrayEquals(png, store.files.get(u.avatar.substring(u.avatar.lastIndexOf('/') + 1)));

        click(center, R.id.sb_user_name);
        // Confirming while the input is still empty must be refused.
        clickInDialog(R.id.btn_confirm);
        assertEquals("请输入用户名", toast());
        click(center, R.id.sb_user_name);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("新昵称");
        clickInDialog(R.id.btn_confirm);
        assertEquals("新昵称", u.nickName);
        assertEquals("新昵称", SPStaticUtils.getString("nick_name"));
        // A successful rename closes the profile screen, so the logout below opens a new one.
        assertTrue(center.isFinishing());

        String token = SPStaticUtils.getString("token");
        click(userCenter(), R.id.sb_login_out);
        clickInDialog(R.id.btn_confirm);
        // Logout must revoke the token on the server as well as delete it locally.
        assertFalse(store.tokens.containsKey(token));
        assertFalse(SPStaticUtils.contains("token"));
        assertFalse(SPStaticUtils.getBoolean("isLogin"));
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    @Test
    public void closingTheAccountDeletesItAndClearsTheSession() {
        Store.User u = newUser("close12", "13900000012", "secret12");
        signedIn(u);
        SPStaticUtils.put("is_org_admin", true);
        click(userCenter(), R.id.sb_logoff);
        Activity logOff = Host.next();
        click(logOff, R.id.btn_commit);
        // Cancelling the confirmation dialog must keep the account.
        clickInDialog(R.id.tv_cancel);
        assertTrue(store.users.containsKey(u.id));

        click(logOff, R.id.btn_commit);
        // Delayed work on the main looper runs before the final confirm is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        clickInDialog(R.id.cv_confirm);
        assertFalse(store.users.containsKey(u.id));
        assertFalse(SPStaticUtils.contains("token") || SPStaticUtils.contains("user_no") || SPStaticUtils.contains("nick_name"));
        // The lookup defaults to true, so this passes only if the key was rewritten to false, not
        // merely removed; the same holds for isLogin below.
        assertFalse(SPStaticUtils.getBoolean("is_org_admin", true));
        assertFalse(SPStaticUtils.getBoolean("isLogin", true));

        LoginActivity login = (LoginActivity) Host.next();
        click(login, R.id.cb_agree);
        type(login, R.id.ed_phone, "13900000012");
        type(login, R.id.ed_code, "secret12");
        click(login, R.id.btn_login);
        // The deleted account's old credentials no longer log in.
        assertEquals("账号或密码错误", toast());
    }

    /** The login screen, as the app's start opens it for a user who is not logged in. */
    private static LoginActivity login() {
        // With consent set and no session, starting at the splash screen leads to the login
        // screen.
        Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return (LoginActivity) Host.next();
    }

    /** The profile screen, from the app's start: main screen, "my" tab, the header. */
    private static UserCenterActivity userCenter() {
        Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        FragmentActivity main = (FragmentActivity) Host.next();
        // The tab bar is taken as the third child of ns_home's parent, and its second tab opens
        // the fragment tagged my.
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.ns_home).getParent();
        ((TabBarView) screen.getChildAt(2)).getChildAt(1).performClick();
        // Idling runs the pending fragment work so the my fragment is visible before its header is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment my = main.getSupportFragmentManager().findFragmentByTag("my");
        assertTrue(my.isVisible());
        my.requireView().findViewById(R.id.cl_login).performClick();
        return (UserCenterActivity) Host.next();
    }

    /** A user with a password and an organisation of their own. */
    private static Store.User newUser(String account, String mobile, String pwd) {
        // Every user made here is also given an organisation named after the account, so signedIn
        // can always find a membership for them.
        synchronized (store) {
            Store.User u = store.addUser(account, mobile, pwd, account);
            store.createTenant(account + "的企业", u);
            return u;
        }
    }

    /** The user's session as login and the organisation pick store it; then a cold start. */
    private static void signedIn(Store.User u) {
        synchronized (store) {
            SPStaticUtils.put("token", store.login(u, 3));
            // The user's first membership supplies the tenant id; get throws if there is none,
            // which newUser rules out.
            SPStaticUtils.put("tenant_id", store.members.stream().filter(m -> m.userId.equals(u.id)).findFirst().get().tenantId);
        }
        SPStaticUtils.put("user_id", u.id);
        SPStaticUtils.put("isLogin", true);
        // Running the application's onCreate again makes it read the session just written, as a
        // cold start would.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** The gallery is a device: hands PictureSelector's result over as it would, a PNG the user picked. */
    private static byte[] picked(Activity activity) throws Exception {
        // An 8 by 8 solid-colour bitmap gives a small, fixed PNG whose bytes can be compared after
        // the upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        File file = new File(activity.getCacheDir(), "picked.png");
        Files.write(file.toPath(), out.toByteArray());
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        // The selector's result listener is called directly with a one-item list, the callback the
        // gallery would answer through.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        Host.settle();
        return out.toByteArray();
    }

    /** What the WeChat app sends back to WXEntryActivity once the user allows the sign-in. */
    private static Intent wechatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "com.dl.equipment";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + SPStaticUtils.getString("WxappId");
        int sdkVersion = 0x27000D00;
        // The checksum is computed from the same content, version and package that go into the
        // extras, so all three have to stay in step with it.
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Each click is followed by Host.settle, so the assertions see whatever the click
        // scheduled.
        Host.settle();
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Host.settle();
    }

    private static String toast() {
        // Only the latest toast is read, so each check has to come right after the action that
        // should produce it.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen the app asked for last, or null. */
    private static String nextScreen() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started screen.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Store.User user(String identifier) {
        synchronized (store) {
            return store.findUser(identifier);
        }
    }

    private static String tenant(String name) {
        synchronized (store) {
            return store.tenants.values().stream().filter(t -> t.name.equals(name)).findFirst().get().id;
        }
    }

    /** The server's user behind the token the app stored. */
    private static String tokenUser() {
        synchronized (store) {
            // Returns null when no token is stored or the server no longer knows the stored one.
            return store.tokens.get(SPStaticUtils.getString("token"));
        }
    }
}
