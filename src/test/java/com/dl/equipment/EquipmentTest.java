/*
 * Drives the equipment type, location, equipment add and QR label export screens under
 * Robolectric, acting as a finger would and checking both what the screens show and the rows that
 * land in the backend store. Each test wipes shared preferences, signs in again, then walks the
 * screens in order: Host.start opens the first screen, Host.next takes the one it launched, and
 * Host.settle runs after each action before anything is checked. The static helpers find views by
 * their exact text and click them; pull is also used by InspectionTest.
 */
package com.dl.equipment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.BrowserActivity;
import com.dl.equipment.activity.EquipmentAddActivity;
import com.dl.equipment.activity.EquipmentTypeActivity;
import com.dl.equipment.activity.ExportEquipmentTagActivity;
import com.dl.equipment.activity.LocationAddActivity;
import com.dl.equipment.activity.LocationEditActivity;
import com.dl.equipment.activity.LocationManageActivity;
import com.dl.equipment.activity.QRCodeSizeActivity;
import com.dl.equipment.activity.QRCodeTemplateActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding equipment, types, locations and QR labels, from the intents the host sends. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {

    @BeforeClass
    public static void startBackend() {
        // Reached once before any test; the tests below then read that same backend through
        // Host.backend().store().
        Host.backend();
    }

    @Before
    public void signIn() {
        // Preferences are wiped before signing in, so no value from an earlier test carries over,
        // including the tenant_id that row() reads.
        SPStaticUtils.clear();
        StartTest.loggedIn();
    }

    @Test
    public void typesAreAddedRenamedAndDeleted() {
        Activity types = Host.start(EquipmentTypeActivity.class, new Intent());
        // The seeded types 泵类 and 电机类 must already be listed before anything is added.
        assertTrue(Host.texts(types).containsAll(Arrays.asList("泵类", "电机类")));
        types.findViewById(R.id.btn_add_type).performClick();
        confirmInput("阀门类");
        // The new type is checked in the store and on screen, so a store write without a list
        // reload would fail.
        assertNotNull(row("equipment_class", "name", "阀门类"));
        assertTrue(Host.texts(types).contains("阀门类"));

        // Tapping a type opens the same input dialog, prefilled with its current name, which
        // confirmInput overwrites; a rename replaces the name on the existing row instead of
        // adding one, so the old name no longer matches.
        tap(types, "阀门类");
        assertEquals("阀门类", ((EditText) dialog().findViewById(R.id.et_input)).getText().toString());
        confirmInput("阀门");
        assertNull(row("equipment_class", "name", "阀门类"));

        // find matches whole text only, so "阀门" here cannot hit a leftover "阀门类" row.
        menu(types, "阀门", "删除");
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertNull(row("equipment_class", "name", "阀门"));
        assertFalse(Host.texts(types).contains("阀门"));
    }

    @Test
    public void aTypeInUseIsNotDeleted() {
        Activity types = Host.start(EquipmentTypeActivity.class, new Intent());
        // Deleting a type that still has equipment is refused: the toast says so and the row stays
        // in the store.
        menu(types, "泵类", "删除");
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertEquals("该类型下还有设备，不能删除", ShadowToast.getTextOfLatestToast());
        assertNotNull(row("equipment_class", "name", "泵类"));
    }

    @Test
    public void locationsAreBrowsedAddedEditedAndDeleted() {
        LocationManageActivity manage = Host.start(LocationManageActivity.class, new Intent());
        assertTrue(Host.texts(manage).containsAll(Arrays.asList("全部", "一号车间", "二号车间")));
        // Opening the children of 一号车间 lists A线 and B线 next to it.
        openBelow(manage, "一号车间");
        assertTrue(Host.texts(manage).containsAll(Arrays.asList("一号车间", "A线", "B线")));

        manage.findViewById(R.id.btn_location_add).performClick();
        Activity add = Host.next();
        assertEquals(LocationAddActivity.class, add.getClass());
        ((EditText) add.findViewById(R.id.et_location_name)).setText("C线");
        // The location add screen has sb_location_parent, so pickLocation opens that row's dialog
        // here.
        pickLocation(add, "一号车间");
        add.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        Map<String, Object> line = row("equipment_location", "location_name", "C线");
        // The new location's parent_id must be the id of the picked 一号车间 row.
        assertEquals(row("equipment_location", "location_name", "一号车间").get("equipment_location_id"), line.get("parent_id"));
        assertTrue(add.isFinishing());

        // The finished add screen's result is handed back so the manage list reloads and shows C线
        // for the next tap.
        back(manage, add);
        tap(manage, "C线");
        Activity edit = Host.next();
        assertEquals(LocationEditActivity.class, edit.getClass());
        assertTrue(Host.texts(edit).contains("一号车间"));
        ((EditText) edit.findViewById(R.id.et_location_name)).setText("C线库房");
        edit.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        // row returns the stored map itself, so the map fetched before the edit already shows the
        // new name.
        assertEquals("C线库房", line.get("location_name"));

        back(manage, edit);
        tap(manage, "C线库房");
        // Tapping the renamed row opens its edit screen again, which carries the delete button.
        Activity delete = Host.next();
        delete.findViewById(R.id.btn_delete).performClick();
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertNull(row("equipment_location", "location_name", "C线库房"));
        back(manage, delete);
        assertFalse(Host.texts(manage).contains("C线库房"));
    }

    @Test
    public void equipmentIsAddedWithTypeStateLocationAndPhoto() throws Exception {
        Activity add = Host.start(EquipmentAddActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_equipment_name)).setText("3号循环泵");
        ((EditText) add.findViewById(R.id.et_equipment_model)).setText("XB-300");
        // Each option row opens a choice dialog, and tap then picks an entry in that latest
        // dialog.
        add.findViewById(R.id.sb_equipment_type).performClick();
        Host.settle();
        tap(dialog(), "泵类");
        add.findViewById(R.id.sb_equipment_status).performClick();
        Host.settle();
        tap(dialog(), "停机");
        // This screen has no sb_location_parent, so pickLocation falls back to
        // sb_equipment_location.
        pickLocation(add, "二号车间");
        // the picker ignores a tap within 600 ms of boot or of the last tap, which it keeps in a static
        // that outlives a test: cleared before and after, as a new app process has it, a while after boot
        for (int pick = 0; pick < 2; pick++) { // two picks: both photos join one group and the grid
            clearDoubleTapGuard();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            add.findViewById(R.id.sb_equipment_image).performClick();
            clearDoubleTapGuard();
            // Each pass writes the decoded bytes to a new temp file and wraps its path in a
            // LocalMedia as one selected photo.
            File photo = File.createTempFile("pump", ".png");
            Files.write(photo.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPath());
            // Feeds the one-photo list straight to the result listener in the selector config, so
            // the screen receives it as a finished selection.
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
            Host.settle();
        }
        assertEquals(3, ((RecyclerView) add.findViewById(R.id.rv_equipment_images)).getAdapter().getItemCount()); // 2 photos + add cell
        add.findViewById(R.id.btn_confirm).performClick();
        Host.settle();

        Map<String, Object> pump = row("equipment", "equipment_name", "3号循环泵");
        // The model text is stored under equipment_mode.
        assertEquals("XB-300", pump.get("equipment_mode"));
        assertEquals(row("equipment_class", "name", "泵类").get("equipment_class_id"), pump.get("equipment_class_id"));
        assertEquals(row("equipment_location", "location_name", "二号车间").get("equipment_location_id"), pump.get("equipment_location_id"));
        // The 停机 choice is stored as state 9.
        assertEquals(9, pump.get("state"));
        // Both photos must be stored under the single attachment id on the equipment row.
        assertEquals(2, RepairTest.stored(pump.get("equipment_attachment_id")));
        assertTrue(add.isFinishing());
    }

    @Test
    public void equipmentWithoutTypeIsNotSent() {
        Activity add = Host.start(EquipmentAddActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_equipment_name)).setText("无类型设备");
        // Only the name is set, so the save stops on the missing type: a toast and no row.
        add.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertEquals("请选择设备类型", ShadowToast.getTextOfLatestToast());
        assertNull(row("equipment", "equipment_name", "无类型设备"));
    }

    @Test
    public void labelsOfTwoPiecesAreExported() throws Exception {
        Activity tags = Host.start(ExportEquipmentTagActivity.class, new Intent());
        int all;
        synchronized (Host.backend().store()) {
            // The expected count is read from the store under its lock, so the header must count
            // every equipment row of the tenant.
            all = Host.backend().store().rows(SPStaticUtils.getString("tenant_id"), "equipment").size();
        }
        assertTrue(Host.texts(tags).contains("共" + all + "条设备标签数据"));
        tags.findViewById(R.id.btn_export).performClick();
        // Exporting with nothing selected only shows a toast.
        assertEquals("请选择要导出的设备", ShadowToast.getTextOfLatestToast());
        // Tapping a row selects that piece; two are selected before the export.
        tap(tags, "1号循环泵");
        tap(tags, "2号循环泵");
        tags.findViewById(R.id.btn_export).performClick();
        Activity templates = Host.next();
        assertEquals(QRCodeTemplateActivity.class, templates.getClass());
        ((ViewGroup) templates.findViewById(R.id.rv_code_template)).getChildAt(0).performClick();
        templates.findViewById(R.id.btn_confirm).performClick();
        Activity sizes = Host.next();
        assertEquals(QRCodeSizeActivity.class, sizes.getClass());
        assertTrue(Host.texts(sizes).contains("40X30mm"));
        tap(sizes, "40X30mm");
        sizes.findViewById(R.id.btn_confirm).performClick();
        Host.settle();

        // The sizes screen ends by starting BrowserActivity with a url extra; the url's last path
        // segment is the key of the generated image in the store's files map.
        Intent download = shadowOf(sizes).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), download.getComponent().getClassName());
        String url = download.getStringExtra("url");
        byte[] png;
        synchronized (Host.backend().store()) {
            png = Host.backend().store().files.get(url.substring(url.lastIndexOf('/') + 1));
        }
        BufferedImage sheet = ImageIO.read(new ByteArrayInputStream(png));
        // The sheet stacks one 320 by 240 band per label, so two labels give 2 * 240 = 480 rows.
        assertEquals(320, sheet.getWidth());
        assertEquals(2 * 240, sheet.getHeight());
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Band i starts at y = i * 240: band 0 covers rows 0 to 239 and band 1 rows 240 to
            // 479; the scan width equals the sheet width, 320.
            int[] argb = sheet.getRGB(0, i * 240, 320, 240, null, 0, 320);
            codes.add(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(320, 240, argb)))).getText());
        }
        // The codes read top to bottom must equal the two rows' qr_code values in the order the
        // pieces were selected.
        assertEquals(Arrays.asList(row("equipment", "equipment_name", "1号循环泵").get("qr_code"),
                row("equipment", "equipment_name", "2号循环泵").get("qr_code")), codes);
    }

    // ---- helpers ----

    /** The first row of the signed-in tenant's kind whose field equals the value (the stored row itself), or null. */
    static Map<String, Object> row(String kind, String field, Object value) {
        // The filter calls value.equals, so value must not be null, and a row without the field
        // never matches; row("equipment_class", "name", "泵类") gives the first class row named
        // exactly 泵类.
        Store store = Host.backend().store();
        synchronized (store) {
            // The tenant is read from preferences at call time, so it follows whoever is signed in
            // at that moment.
            String tenant = SPStaticUtils.getString("tenant_id");
            return store.rows(tenant, kind).stream().filter(r -> value.equals(r.get(field))).findFirst().orElse(null);
        }
    }

    static void clearDoubleTapGuard() throws Exception {
        // Reflection writes 0 into the static lastClickTime; setLong takes null as its target
        // because the field is static.
        Field field = DoubleUtils.class.getDeclaredField("lastClickTime");
        field.setAccessible(true);
        field.setLong(null, 0);
    }

    static Dialog dialog() {
        // The most recently created dialog, so callers read it right after the action that opens
        // the one they want.
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the showing input dialog and confirms. */
    static void confirmInput(String text) {
        ((EditText) dialog().findViewById(R.id.et_input)).setText(text);
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
    }

    /** Taps the visible text as a finger would: the nearest clickable view around it gets the click. */
    static void tap(Object where, String text) {
        // where must be an Activity or a Dialog; anything else fails the cast.
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : ((Dialog) where).getWindow().getDecorView();
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        // Climbs from the text view to the first ancestor with a click listener, so a label inside
        // a clickable row clicks the row.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.settle();
    }

    static View find(View view, String text) {
        // Only an exact match of the whole text counts.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched depth-first in order and the first match returned, so with
            // duplicate texts the earlier one in the tree wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a swipe menu item of the list row that shows the text. */
    static void menu(Activity activity, String rowText, String item) {
        View row = find(activity.getWindow().getDecorView(), rowText);
        // Climbs to the view whose parent is the RecyclerView, the whole list row, so the menu
        // item is searched only inside that row.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View menuItem = find(row, item);
        ((View) menuItem.getParent()).performClick();
        Host.settle();
    }

    /** Opens the children of a location row ("下级"). */
    static void openBelow(Activity manage, String name) {
        View row = find(manage.getWindow().getDecorView(), name);
        // ll_open is looked up under the text view's direct parent, so it must sit in the same
        // container as the name.
        row = (View) row.getParent();
        row.findViewById(R.id.ll_open).performClick();
        Host.settle();
    }

    /** Picks a location in the location dialog of the parent row, going down through the path. */
    static void pickLocation(Activity activity, String... path) {
        // A screen with sb_location_parent uses that row; any other uses sb_equipment_location.
        activity.findViewById(activity.findViewById(R.id.sb_location_parent) != null ? R.id.sb_location_parent : R.id.sb_equipment_location).performClick();
        Host.settle();
        Dialog picker = dialog();
        // Every path entry but the last is opened through its ll_open, and the last is tapped to
        // select it; with one entry, as in both calls here, the loop does nothing.
        for (int i = 0; i < path.length - 1; i++) {
            ((View) find(picker.getWindow().getDecorView(), path[i]).getParent()).findViewById(R.id.ll_open).performClick();
            Host.settle();
        }
        tap(picker, path[path.length - 1]);
        // dialog() is read again, so the confirm goes to whichever dialog is latest after the tap.
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
    }

    /** Pulls the refresh layout down as a finger would and lets the reload and its spinner run out; returns whether it still spins. */
    static boolean pull(View where, int layout) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = where.findViewById(layout);
        // autoRefresh starts the pull without any touch events.
        refresh.autoRefresh();
        // Three rounds of one second of main-looper time, each followed by settle, give the reload
        // and the spinner animation time to end; true means it was still spinning after those 3
        // seconds.
        for (int i = 0; i < 3; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Host.settle();
        }
        return refresh.isRefreshing();
    }

    /** Hands the finished screen's result back to the screen that launched it. */
    static void back(Activity launcher, Activity finished) {
        // The launcher receives the finished screen's result code and data, with an intent naming
        // the finished screen's class, as if that screen had just returned to it.
        shadowOf(launcher).receiveResult(new Intent(launcher, finished.getClass()),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Host.settle();
    }
}
