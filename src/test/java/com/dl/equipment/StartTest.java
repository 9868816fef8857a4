/*
 * Tests of the app's start from the splash screen cover the consent dialog, the configuration
 * loaded after consent, routing to login or the main screen, and the upgrade prompt. Each test
 * begins with cleared preferences. loggedIn writes the demo user's session as the login screen
 * would and reruns Application.onCreate, and the VIP and work-order tests reuse it. upgrade places
 * the upgrade record in the backend's store before the app asks for it.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.SplashActivity;
import com.dl.equipment.activity.login.LoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** First launch (consent, App/Init, routing) and the update prompt, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Host.backend();
    }

    /** utilcode keeps its SharedPreferences in a static, so what one test stored would reach the next. */
    @Before
    public void freshInstall() {
        SPStaticUtils.clear();
    }

    /** Logs the demo user in on the server and stores the session as the login screen does; then a cold start. */
    public static void loggedIn() {
        // The tenant comes from the demo user's first membership; get() throws if the user belongs
        // to none.
        Store store = Host.backend().store();
        synchronized (store) {
            Store.User demo = store.findUser("demo_user");
            SPStaticUtils.put("token", store.login(demo, 3));
            SPStaticUtils.put("user_id", demo.id);
            SPStaticUtils.put("isLogin", true);
            SPStaticUtils.put("tenant_id", store.members.stream().filter(m -> m.userId.equals(demo.id)).findFirst().get().tenantId);
        }
        SPStaticUtils.put("agree", true);
        // The application restarts after the preferences are in place, as a cold start would see
        // them.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void firstLaunchAsksConsentThenLoadsConfigAndOpensLogin() {
        Activity splash = Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(Host.texts(splash).contains("同意并继续"));
        // Agreeing sets the "agree" flag and lets startup continue, which loads the values checked
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        Host.settle();

        assertTrue(SPStaticUtils.getBoolean("agree"));
        // These preferences are filled from the backend's init configuration, so they show that
        // configuration was loaded after consent.
        assertEquals("设备巡检、保养、报修一站式管理", SPStaticUtils.getString("share_description"));
        assertTrue(SPStaticUtils.getString("equipment_state_list").contains("停机"));
        assertEquals(LoginActivity.class, Host.next().getClass());
    }

    @Test
    public void disagreeClosesTheApp() {
        Activity splash = Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash without writing the "agree" key, so the next launch asks
        // again.
        assertFalse(SPStaticUtils.contains("agree"));
    }

    @Test
    public void forcedUpgradeIsPromptedAtEveryStart() {
        // With forced_upgrade set to 1, the prompt offers only 立即更新 and has no way to skip.
        upgrade(1);
        loggedIn();
        Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity main = Host.next();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(Host.texts(main).contains("立即更新"));
        assertFalse(Host.texts(main).contains("暂不更新"));
    }

    @Test
    public void optionalUpgradeIsPromptedAtMostOnceAnHour() {
        upgrade(0);
        loggedIn();
        Activity main = Host.start(MainActivity.class, new Intent());
        assertTrue(Host.texts(main).contains("暂不更新"));
        // The prompt is dismissed, and a second start straight after finds no optional prompt.
        ShadowDialog.getLatestDialog().dismiss();

        Activity again = Host.start(MainActivity.class, new Intent());
        assertFalse(Host.texts(again).contains("暂不更新"));
    }

    private static void upgrade(int forced) {
        // The app reads these three fields from the record the store returns.
        Map<String, Object> record = new HashMap<>();
        record.put("forced_upgrade", forced);
        record.put("update_content", "修复已知问题");
        record.put("url", "https://app.example/download");
        synchronized (backend.store()) {
            backend.store().upgrade = record;
        }
    }
}
