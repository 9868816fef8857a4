/*
 * Exercises the main web screen and its JavaScript bridge, QR scanning from a camera frame and
 * from a gallery image, and filing a repair work order, all under Robolectric with native graphics
 * so bitmaps can be drawn and decoded. The store from Host.backend is read and written directly,
 * always inside a lock on it. No camera is used: qr draws a code with ZXing, then either the
 * capture's analyzeFrame gets it or pick and gallery pass it as a PNG to the picture selector's
 * result listener. Screens opened for a result finish, and back hands their result to the screen
 * that opened them. Preferences and the picker's last-tap time are reset before each test.
 */
package com.dl.equipment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.CommonWebviewActivity;
import com.dl.equipment.activity.SplashActivity;
import com.dl.equipment.activity.qrcode.QRCodeActivity;
import com.dl.equipment.activity.qrcode.QRCodeEquResultActivity;
import com.dl.equipment.activity.task.CreateRepairTaskActivity;
import com.dl.equipment.utils.MyJavascriptInterface;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.CaptureActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main web page and its bridge, QR scans (camera to the page, gallery to the server) and the repair work order. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanRepairTest {
    /**
     * Kept so helpers can read rows and add users without going through the app; every helper that
     * uses it synchronizes on it.
     */
    private static Store store;

    @BeforeClass
    public static void startBackend() {
        store = Host.backend().store();
    }

    @Before
    public void freshInstall() throws Exception {
        SPStaticUtils.clear();
        // a fresh process: PictureSelector's double-tap guard keeps the time of the last tap in a static
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // setLong with a null target writes the static field, and zero means the first tap of each
        // test is not taken as a repeat.
        lastTap.setLong(null, 0);
    }

    @Test
    public void pageCallsTheNativeHandlers() throws Exception {
        synchronized (store) {
            // The share URL is put into the store's init data before the app starts, so the share
            // text built later contains it.
            store.init.put("share_url", "https://app.example/share");
        }
        MainActivity main = home();
        WebView web = main.findViewById(R.id.commom_webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page URL carries the signed-in tenant_id and token as parameters; the timestamp
        // after them is not checked.
        assertTrue(page, page.startsWith("https://app.example/app/ewb_app/#/?platform=webpc&appid=webpc&tenant_id="
                + SPStaticUtils.getString("tenant_id") + "&__requestverificationtoken=" + SPStaticUtils.getString("token") + "&timestamp="));
        View titleBar = fragment(main, "home").getView().findViewById(R.id.tb_main);

        // Type 0 hides the native title bar and the reply names the callback cb_appTitleBarShow;
        // type 1 shows the bar again.
        String reply = bridge(web, "appTitleBarShow", "{\"type\":\"0\"}");
        assertTrue(reply, reply.contains("cb_appTitleBarShow") && reply.contains("隐藏原生标题成功!"));
        assertEquals(View.GONE, titleBar.getVisibility());
        bridge(web, "appTitleBarShow", "{\"type\":\"1\"}");
        assertEquals(View.VISIBLE, titleBar.getVisibility());
        // share starts a chooser around an ACTION_SEND of plain text; joining the fields with |
        // checks them all in one assertion.
        assertTrue(bridge(web, "share", "{}").contains("share success"));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(String.join("|", Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain", "设备E维保", "设备巡检、保养、报修一站式管理\nhttps://app.example/share"),
                String.join("|", chooser.getAction(), sent.getAction(), sent.getType(), sent.getStringExtra(Intent.EXTRA_SUBJECT), sent.getStringExtra(Intent.EXTRA_TEXT)));

        // The one-second idle runs pending main-thread work and moves the clock on before
        // chooseImage opens the picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        bridge(web, "chooseImage", "{}");
        byte[] png = gallery(qr("photo"));
        String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        // The last script calls a function with one JSON string argument; wrapping the text
        // between its outer parentheses in [] lets JSONArray parse and unescape it into the reply
        // object.
        JSONObject answer = new JSONObject(new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]").getString(0));
        assertEquals("cb_chooseImage", answer.getString("responseId"));
        // The image comes back as a data URL whose base64 is exactly the PNG bytes that gallery
        // wrote.
        assertEquals("data:image/png;base64," + Base64.getEncoder().encodeToString(png),
                new JSONObject(answer.getString("responseData")).getJSONArray("data").getString(0));

        // With two history entries, back goes to the earlier page and keeps the activity open;
        // only appClosePage finishes it.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory("https://app.example/app/ewb_app/#/equipment");
        main.onBackPressed();
        assertEquals(page, web.getUrl());
        assertFalse(main.isFinishing());
        assertTrue(bridge(web, "appClosePage", "{}").contains("cb_appClosePage"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void deniedCameraKeepsTheScannerClosed() {
        MainActivity main = home();
        // The scan first asks for CAMERA, and denying it shows a toast and starts no scanner.
        scanClick(main);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Host.settle();
        assertEquals("拒绝了权限，无法使用扫一扫", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
    }

    @Test
    public void cameraCodeGoesToThePageAndGalleryCodeToTheServer() throws Exception {
        MainActivity main = home();
        // Both permissions are granted first, so the scan click opens the scanner straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanClick(main);
        Activity scanner = Host.next();
        assertEquals(QRCodeActivity.class, scanner.getClass());
        ((CaptureActivity) scanner).getCameraScan().analyzeFrame(qr("SN-2024-0001"));
        assertTrue(scanner.isFinishing());
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("javascript:getQRCodeResult(\"SN-2024-0001\")", shadowOf((WebView) main.findViewById(R.id.commom_webview)).getLastLoadedUrl());

        // From the gallery it goes another way: an image of an equipment's qr_code opens the
        // equipment result screen with that row's fields.
        Map<String, Object> pump = equipment("1号循环泵");
        scanner = Host.start(QRCodeActivity.class, new Intent());
        pick(scanner, qr((String) pump.get("qr_code")));
        Activity shown = Host.next();
        assertEquals(QRCodeEquResultActivity.class, shown.getClass());
        assertTrue(Host.texts(shown).containsAll(java.util.Arrays.asList("1号循环泵", "P-001", "泵类", "A线", "XB-200")));
    }

    @Test
    public void imageWithoutCodeIsRefused() throws Exception {
        loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity scanner = Host.start(QRCodeActivity.class, new Intent());
        // A plain white image holds no code, so there is a toast, no new screen, and the scanner
        // stays open.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(scanner, blank);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertNull(Host.next());
        assertFalse(scanner.isFinishing());
    }


    @Test
    public void repairOrderFromAnEquipmentCode() throws Exception {
        MainActivity main = home();
        String tenantId = SPStaticUtils.getString("tenant_id");
        // A new team member is added so that owner_user_id can be checked against a known id.
        Store.User fitter = teamMember(tenantId, "维修二组", "李师傅");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        scanClick(main);
        Activity scanner = Host.next();
        pick(scanner, qr((String) equipment("1号循环泵").get("qr_code")));
        // Confirming on the equipment result opens the work order form, filled in with the
        // equipment name and its line.
        Host.next().findViewById(R.id.btn_confirm).performClick();
        Activity form = Host.next();
        assertEquals(CreateRepairTaskActivity.class, form.getClass());
        assertTrue(Host.texts(form).containsAll(java.util.Arrays.asList("1号循环泵", "A线")));

        ((EditText) form.findViewById(R.id.et_task_name)).setText("1号泵异响报修");
        // Confirming the template picker with nothing chosen brings back no template, so the form
        // still lacks 紧急抢修 until row 1 is picked.
        Activity picker = open(form, R.id.sb_template);
        picker.findViewById(R.id.btn_confirm).performClick();
        back(form, picker);
        assertFalse(Host.texts(form).contains("紧急抢修"));
        choose(form, R.id.sb_template, R.id.rv_template, 1);
        // The date dialog is clicked through start, end and confirm with no change, so both
        // planned dates are today.
        form.findViewById(R.id.sb_plan_date_time).performClick();
        for (int id : new int[]{R.id.ll_start_date, R.id.ll_end_date, R.id.tv_confirm}) {
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
        }
        choose(form, R.id.sb_owner_team_id, R.id.rv_template, 1);
        form.findViewById(R.id.sb_dispatch_mode).performClick();
        clickText("派给负责人");
        choose(form, R.id.sb_owner_user_id, R.id.rv_template, 1);
        choose(form, R.id.sb_apply_user, R.id.rv_template, 0);
        ((EditText) form.findViewById(R.id.et_apply_user_phone)).setText("13912345678");
        // The target equipment is replaced: type row 2, then the first equipment in it, which the
        // store check below expects to be 主驱动电机.
        picker = open(form, R.id.sb_target_equ_id);
        row(picker.getWindow().getDecorView(), R.id.rv_equipment_type, 2).performClick();
        Host.settle();
        row(picker.getWindow().getDecorView(), R.id.rv_equipment_list, 0).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        back(form, picker);
        form.findViewById(R.id.sb_target_location_id).performClick();
        Host.settle();
        // Row 0 of the location tree is opened to show its children, then row 1 is picked, which
        // the check expects to be B线.
        row(dialogView(), R.id.rv_location, 0).findViewById(R.id.ll_open).performClick();
        Host.settle();
        row(dialogView(), R.id.rv_location, 1).findViewById(R.id.tv_location_name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        form.findViewById(R.id.rb_p2).performClick();
        form.findViewById(R.id.sb_fault_id).performClick();
        clickText("异响振动");
        ((EditText) form.findViewById(R.id.et_fault_description)).setText("运行时有周期性异响");
        form.findViewById(R.id.btn_confirm).performClick();
        Host.settle();

        assertTrue(form.isFinishing());
        String today = java.time.LocalDate.now().toString();
        Map<String, Object> task = lastTask(tenantId);
        // The stored values are strings, so the text fields are compared at once, e.g.
        // task_biz_type "7" and dispatch_mode "1".
        assertEquals("1号泵异响报修|7|0|1|P2-高|13912345678|运行时有周期性异响|" + today + "|" + today,
                String.join("|", (String) task.get("task_name"), (String) task.get("task_biz_type"), (String) task.get("target_type"),
                        (String) task.get("dispatch_mode"), (String) task.get("service_level"), (String) task.get("apply_user_phone"),
                        (String) task.get("fault_description"), (String) task.get("plan_start_date_time"), (String) task.get("plan_end_date_time")));
        // Ids are compared with those looked up by name in the store.
        assertEquals(id(tenantId, "template", "template_name", "紧急抢修"), task.get("template_id"));
        assertEquals(id(tenantId, "team", "team_name", "维修二组"), task.get("owner_team_id"));
        assertEquals(fitter.id, task.get("owner_user_id"));
        assertEquals(SPStaticUtils.getString("user_id"), task.get("apply_user_id"));
        assertEquals("体验用户", task.get("apply_user_name"));
        assertEquals(equipment("主驱动电机").get("equipment_id"), task.get("equipment_id"));
        assertEquals(id(tenantId, "equipment_location", "location_name", "B线"), task.get("equipment_location_id"));
        assertEquals(id(tenantId, "fault", "fault_name", "异响振动"), task.get("fault_id"));
    }

    @Test
    public void locationCodeFilesWithoutEquipmentAndTheOrderCodeOpensItsPage() throws Exception {
        loggedIn();
        String tenantId = SPStaticUtils.getString("tenant_id");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity scanner = Host.start(QRCodeActivity.class, new Intent());
        // A location code is the prefix location: followed by the location's id.
        String hall = id(tenantId, "equipment_location", "location_name", "二号车间");
        pick(scanner, qr("location:" + hall));
        Activity form = Host.next();
        // The form hides the equipment row, and the task is stored with dispatch_mode "3", the
        // location and no equipment_id.
        assertEquals(View.GONE, form.findViewById(R.id.sb_target_equ_id).getVisibility());
        assertTrue(Host.texts(form).contains("二号车间"));
        form.findViewById(R.id.sb_dispatch_mode).performClick();
        clickText("派单到工单池");
        form.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        Map<String, Object> task = lastTask(tenantId);
        assertEquals(hall, task.get("equipment_location_id"));
        assertEquals("3", task.get("dispatch_mode"));
        assertNull(task.get("equipment_id"));

        // The scanner that is still open then reads the new task's own qr_code and opens a web
        // screen on that task's page.
        pick(scanner, qr((String) task.get("qr_code")));
        Activity page = Host.next();
        assertEquals(CommonWebviewActivity.class, page.getClass());
        assertTrue(Host.texts(page).contains("工单详情"));
        String url = shadowOf((WebView) page.findViewById(R.id.commom_webview)).getLastLoadedUrl();
        // The URL carries check_task_id, tenant, token, list_type=0 and task_biz_type=7; the
        // timestamp after them is not checked.
        assertTrue(url, url.startsWith("https://app.example/app/task_implement/#/pages/taskInfo/taskInfo?check_task_id=" + task.get("check_task_id")
                + "&platform=webpc&appid=webpc&tenant_id=" + tenantId + "&__requestverificationtoken=" + SPStaticUtils.getString("token")
                + "&list_type=0&task_biz_type=7&timestamp="));
    }

    // ---- helpers ----

    private static void loggedIn() {
        StartTest.loggedIn();
    }

    /** The main screen from the app's start, signed in as the demo user. */
    private static MainActivity home() {
        loggedIn();
        // The splash is started with ACTION_MAIN, and the next activity it starts must be
        // MainActivity or the cast fails.
        Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return (MainActivity) Host.next();
    }

    private static Fragment fragment(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The page's window.scanInterface.scanClick(). */
    private static void scanClick(MainActivity main) {
        WebView web = main.findViewById(R.id.commom_webview);
        ((MyJavascriptInterface) shadowOf(web).getJavascriptInterface("scanInterface")).scanClick();
        Host.settle();
    }

    /** Sends one bridge message as the page's WebViewJavascriptBridge.callHandler does; returns the script run in reply. */
    static String bridge(WebView web, String handler, String data) throws Exception {
        // callbackId is cb_ plus the handler name, which is what callers look for in the reply.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_" + handler);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode(new JSONArray().put(message).toString()));
        Host.settle();
        // String.valueOf turns a missing script into the text "null" rather than throwing.
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    /** A QR code image of the text, as a camera frame or a photo would hold it. */
    static Bitmap qr(String text) throws Exception {
        // The 240 by 240 matrix gets one pixel per cell: black where the cell is set, white
        // elsewhere.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return b;
    }

    /** Taps the gallery button and hands the image over as the picker would. */
    static void pick(Activity scanner, Bitmap image) throws Exception {
        // One second of idling runs pending work and moves the clock on before the gallery button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scanner.findViewById(R.id.iv_image).performClick();
        gallery(image);
    }

    /** The opened picker hands the image over as the gallery would, a PNG file; returns its bytes. */
    static byte[] gallery(Bitmap image) throws Exception {
        // The tap must have started an activity; getNextStartedActivity also takes it off the
        // started list.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        File png = File.createTempFile("qrcode", ".png");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The same PNG bytes are written to the file and returned, so callers can compare them
        // with what the page got.
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        Files.write(png.toPath(), out.toByteArray());
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getAbsolutePath());
        picked.setMimeType("image/png");
        // The list goes straight to the picker's result listener, as in RepairTest.photo.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        Host.settle();
        return out.toByteArray();
    }

    /** Clicks the form's row and starts the picker it asks for. */
    private static Activity open(Activity form, int rowId) {
        form.findViewById(rowId).performClick();
        return Host.next();
    }

    /** Picks the list's row in the picker the form's row opens, confirms, and hands the result back. */
    private static void choose(Activity form, int rowId, int listId, int position) {
        Activity picker = open(form, rowId);
        // row forces a layout first, so the picked row exists as a view.
        row(picker.getWindow().getDecorView(), listId, position).performClick();
        picker.findViewById(R.id.btn_confirm).performClick();
        back(form, picker);
    }

    /** The picker's result, delivered to the screen that started it. */
    private static void back(Activity form, Activity picker) {
        // The picker must have finished itself before its result is handed back.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.settle();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void clickText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // The text is searched in the latest dialog only, and get(0) throws if no view has it.
        dialogView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Host.settle();
    }

    /** The row at the position, after a layout pass of the list. */
    private static View row(View root, int list, int position) {
        RecyclerView rv = root.findViewById(list);
        // Measuring and laying out at 1080 by 1920 makes the layout manager bind rows;
        // findViewByPosition gives null for a row that does not fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** A new approved member of the tenant who is in the team. */
    private static Store.User teamMember(String tenantId, String team, String nick) {
        synchronized (store) {
            // The user joins the tenant, then a team_user row links them to the team found by
            // name.
            Store.User u = store.addUser(null, null, null, nick);
            store.join(tenantId, u.id, 0, 1);
            store.add(tenantId, "team_user", Store.row("team_id", id(tenantId, "team", "team_name", team), "user_id", u.id));
            return u;
        }
    }

    private static String id(String tenantId, String kind, String key, String value) {
        synchronized (store) {
            // The id column is the kind plus _id, e.g. team gives team_id; get() throws if no row
            // matches.
            return (String) store.rows(tenantId, kind).stream().filter(r -> value.equals(r.get(key))).findFirst().get().get(kind + "_id");
        }
    }

    private static Map<String, Object> lastTask(String tenantId) {
        synchronized (store) {
            java.util.List<Map<String, Object>> tasks = store.rows(tenantId, "check_task");
            // The last check_task row is the task the test has just filed.
            return tasks.get(tasks.size() - 1);
        }
    }

    /** The demo tenant's equipment row of that name. */
    static Map<String, Object> equipment(String name) {
        synchronized (store) {
            // The tenant is the signed-in one from preferences; get() throws if no equipment has
            // that name.
            return store.rows(SPStaticUtils.getString("tenant_id"), "equipment").stream()
                    .filter(e -> name.equals(e.get("equipment_name"))).findFirst().get();
        }
    }
}
