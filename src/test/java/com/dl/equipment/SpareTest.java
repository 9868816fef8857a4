/*
 * Robolectric tests drive the spare-part screens against the in-process backend that Host
 * supplies, checking both what the screens show and the rows they leave in the store. Each test
 * signs in a new user who owns a new tenant. Rows that a screen only reads are seeded straight
 * into the store, activities are started with Host.start or picked up with Host.next, and helpers
 * tap, type and confirm dialogs. Screens that return a result post it on the bus, and two
 * subscriber methods keep the last post in fields for the assertions. Every read or write of the
 * shared store holds its monitor.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.sparepart.MaterialAddActivity;
import com.dl.equipment.activity.sparepart.MaterialClassifyActivity;
import com.dl.equipment.activity.sparepart.MaterialEditActivity;
import com.dl.equipment.activity.sparepart.MaterialInitQuantityActivity;
import com.dl.equipment.activity.sparepart.MaterialSelectActivity;
import com.dl.equipment.activity.sparepart.MaterialUnitActivity;
import com.dl.equipment.activity.sparepart.SpareListActivity;
import com.dl.equipment.activity.sparepart.SparePartActivity;
import com.dl.equipment.activity.sparepart.WarehouseSelectActivity;
import com.dl.equipment.activity.sparepart.wmsbilloutin.WarehouseListActivity;
import com.dl.equipment.bean.InitQuantityConfigBean;
import com.dl.equipment.bean.WarehouseWmsMaterialListBean;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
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
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Store;
import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard, list and search; adding, editing and deleting a part with a photo; categories,
 * units, warehouses and initial stock, each started as the host would, in an
 * organisation of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SpareTest {
    /**
     * One store object serves every test in the class. It is fetched once before the first test,
     * and each access below locks on it, so a test's reads and writes don't interleave with other
     * code that also locks it.
     */
    private static Store store;
    /**
     * The counter keeps each test's user name, phone and tenant name apart from those of earlier
     * tests. For example, the third sign-in gives "spare3", phone "136" plus "00000003" (eleven
     * digits), and tenant "备件厂3".
     */
    private static int seq;
    /**
     * Every helper filters by this id, so the rows that earlier tests left in the shared store are
     * never counted.
     */
    private String tenantId;
    /** What the initial-stock screen posted: the test stands in for the screen that would receive it. */
    private InitQuantityConfigBean posted;
    /**
     * This holds the last list posted under "material_select". It stays null until the material
     * picker posts.
     */
    private List<WarehouseWmsMaterialListBean> picked;

    @BeforeClass
    public static void startBackend() {
        store = Host.backend().store();
    }

    @Before
    public void signIn() {
        // Preferences are cleared before the session is written, so no token or tenant from a
        // previous test survives.
        SPStaticUtils.clear();
        synchronized (store) {
            Store.User u = store.addUser("spare" + (++seq), "136" + String.format("%08d", seq), "pwd12345", "库管" + seq);
            // The new user owns a tenant of their own, and its id is what the app will send with
            // each request.
            tenantId = store.createTenant("备件厂" + seq, u).id;
            // The token is obtained while the store is still locked, from the same user that was
            // just created.
            SPStaticUtils.put("token", store.login(u, 3));
            SPStaticUtils.put("user_id", u.id);
        }
        SPStaticUtils.put("isLogin", true);
        SPStaticUtils.put("tenant_id", tenantId);
        SPStaticUtils.put("agree", true);
        // Application.onCreate runs again after the preferences are written, so startup code sees
        // this test's session rather than the previous one.
        RuntimeEnvironment.getApplication().onCreate();
        // Registering lets the two @Bus methods receive posts. Unregistering after each test stops
        // a finished instance from collecting posts meant for the next one.
        BusUtils.register(this);
    }

    @After
    public void unregister() {
        BusUtils.unregister(this);
    }

    /**
     * The tag must match the one the initial-stock screen posts under, or this method never runs
     * and posted stays null.
     */
    @BusUtils.Bus(tag = "init_quantity_warehouse")
    public void initQuantity(InitQuantityConfigBean bean) {
        posted = bean;
    }

    @BusUtils.Bus(tag = "material_select")
    public void materials(List<WarehouseWmsMaterialListBean> picked) {
        this.picked = picked;
    }

    @Test
    public void dashboardCountsLackAndOverStockAndTheListSearches() {
        String warehouse = add("warehouse", Store.row("warehouse_name", "主仓"));
        // Stock 2 is below the minimum of 5, so this part counts as short.
        part("液压油", "YY-1", 5, 20, warehouse, 2);
        // Stock 9 is above the maximum of 3, so this part counts as overstocked.
        part("滤芯", "LX-1", 1, 3, warehouse, 9);
        // With no limits, part() stores the warning flag as 0, so this part falls in neither
        // count. That leaves one short part and one overstocked part on the dashboard.
        part("皮带", "PD-1", null, null, warehouse, 4);

        Activity dashboard = Host.start(SparePartActivity.class, new Intent());
        assertEquals("1", text(dashboard, R.id.tv_warehouse_lack));
        assertEquals("1", text(dashboard, R.id.tv_warehouse_over));
        click(dashboard, R.id.ll_lack);
        Activity lack = Host.next();
        // Only the part below its minimum appears in the shortage list.
        assertEquals(Arrays.asList("液压油"), rows(lack, R.id.rv_material_list));

        click(dashboard, R.id.tv_spare_list);
        Activity list = Host.next();
        assertEquals(Arrays.asList("液压油", "滤芯", "皮带"), rows(list, R.id.rv_material_list));
        EditText search = list.findViewById(R.id.et_search);
        // "LX" matches the part number LX-1, not a name, so the search also covers part numbers.
        search.setText("LX");
        // The search runs only on an Enter key event; setting the text alone is not enough.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Arrays.asList("滤芯"), rows(list, R.id.rv_material_list));
        // Row text includes the stock quantity, which is 9 for 滤芯.
        assertTrue(Host.texts(list).contains("9"));
        // Clearing the box, with no Enter key, brings all three rows back.
        search.setText("");
        assertEquals(3, rows(list, R.id.rv_material_list).size());
    }

    @Test
    public void addAPartWithAPhotoAndPickedCategoryAndUnitThenEditAndDeleteIt() throws Exception {
        Activity add = Host.start(MaterialAddActivity.class, new Intent());
        click(add, R.id.sb_material_classify);
        Activity classify = Host.next();
        // The title bar's right button opens an input dialog. Because no dialog exists yet, type
        // must be given null for the activity.
        plus(classify);
        type(null, R.id.et_input, "轴承");
        confirm();
        // Tapping a category row picks it and closes the picker. The add screen then shows the
        // name, as the check after the unit pick confirms.
        tap(classify, R.id.rv_material_classify, "轴承");
        assertTrue(classify.isFinishing());
        click(add, R.id.sb_material_unit);
        Activity unit = Host.next();
        plus(unit);
        type(null, R.id.et_input, "个");
        confirm();
        tap(unit, R.id.rv_material_unit, "个");
        assertTrue(Host.texts(add).containsAll(Arrays.asList("轴承", "个")));
        // The photo is picked before saving, so the new part is stored with an attachment.
        pickPhoto(add);
        type(add, R.id.et_material_name, "深沟球轴承");
        type(add, R.id.et_material_spec, "6205");
        type(add, R.id.tv_material_no, "BJ-001");
        // Turning the switch on makes the minimum and maximum fields count. That is why
        // is_open_stock_warn is expected to be 1 below.
        click(add, R.id.sw_safe_inventory);
        type(add, R.id.et_material_min_inventory, "2");
        type(add, R.id.et_material_max_inventory, "10");
        click(add, R.id.btn_save);
        assertTrue(add.isFinishing());
        Map<String, Object> part = only("spare_part");
        // The seven fields are joined with "|" so one assertion covers them all. The final 1|2|10
        // are the warning flag and the two limits.
        assertEquals("深沟球轴承|6205|BJ-001|个|1|2|10", String.join("|", part.get("name").toString(), part.get("spec").toString(),
                part.get("spare_part_no").toString(), part.get("unit").toString(), part.get("is_open_stock_warn").toString(),
                part.get("min_quantity").toString(), part.get("max_quantity").toString()));
        // The category is stored as the id of the row the picker created, not as its name.
        assertEquals(find("spare_part_category", "轴承").get("spare_part_category_id"), part.get("spare_part_category_id"));
        // The part and the attachment item share one attachment_id, which links the saved photo to
        // the part.
        assertEquals(part.get("attachment_id"), only("attachment_item").get("attachment_id"));

        Activity list = Host.start(SpareListActivity.class, new Intent());
        tap(list, R.id.rv_material_list, "深沟球轴承");
        Activity edit = Host.next();
        assertEquals(MaterialEditActivity.class, edit.getClass());
        assertTrue(Host.texts(edit).containsAll(Arrays.asList("深沟球轴承", "BJ-001", "轴承", "个", "2", "10")));
        // After one picked photo, the edit screen's image list holds two entries.
        assertEquals(2, ((RecyclerView) edit.findViewById(R.id.rv_material_image)).getAdapter().getItemCount());
        type(edit, R.id.et_material_name, "深沟球轴承6205-2RS");
        // A second tap on the switch turns the warning off, which is stored as 0.
        click(edit, R.id.sw_safe_inventory);
        click(edit, R.id.btn_save);
        assertTrue(edit.isFinishing());
        assertEquals("深沟球轴承6205-2RS", only("spare_part").get("name"));
        assertEquals(0, only("spare_part").get("is_open_stock_warn"));
        // The list started before editing now shows the new name, so it reloaded when the edit
        // screen closed.
        assertEquals(Arrays.asList("深沟球轴承6205-2RS"), rows(list, R.id.rv_material_list));

        tap(list, R.id.rv_material_list, "深沟球轴承6205-2RS");
        Activity again = Host.next();
        click(again, R.id.btn_delete);
        // Deleting asks first, and nothing is removed until the dialog is confirmed.
        confirm();
        assertTrue(again.isFinishing());
        assertTrue(all("spare_part").isEmpty());
        // Once the only part is gone, the list shows its empty-state text.
        assertTrue(Host.texts(list).contains("暂无数据"));
    }

    @Test
    public void categoriesAreCreatedRenamedAndDeleted() {
        createRenameDelete(MaterialClassifyActivity.class, R.id.rv_material_classify, "spare_part_category", "密封件", "密封圈");
    }

    @Test
    public void unitsAreCreatedRenamedAndDeleted() {
        createRenameDelete(MaterialUnitActivity.class, R.id.rv_material_unit, "unit", "套", "盒");
    }

    @Test
    public void warehousesAreCreatedInThePickerThenRenamedAndDeletedInTheList() {
        Activity select = Host.start(WarehouseSelectActivity.class, new Intent());
        plus(select);
        // Warehouse dialogs use et_title for the name, where the category and unit dialogs use
        // et_input.
        type(null, R.id.et_title, "一号仓");
        confirm();
        assertNotNull(find("warehouse", "一号仓"));
        // The new warehouse appears in the picker straight away, without restarting it.
        assertEquals(Arrays.asList("一号仓"), rows(select, R.id.rv_warehouse));

        Activity list = Host.start(WarehouseListActivity.class, new Intent());
        tap(list, R.id.rv_warehouse, "一号仓");
        // Tapping a row in the warehouse list opens the edit dialog with the current name already
        // filled in.
        assertEquals("一号仓", ((EditText) dialog().findViewById(R.id.et_title)).getText().toString());
        type(null, R.id.et_title, "总仓");
        confirm();
        assertEquals("总仓", only("warehouse").get("warehouse_name"));
        assertEquals(Arrays.asList("总仓"), rows(list, R.id.rv_warehouse));
        // Deleting from this list goes through the row's swipe menu, unlike editing.
        menu(list, R.id.rv_warehouse, "总仓", "删除");
        confirm();
        assertTrue(all("warehouse").isEmpty());
    }

    @Test
    public void initialStockTakesAPickedWarehouseAndTappingItAgainClearsIt() {
        Activity init = Host.start(MaterialInitQuantityActivity.class, new Intent());
        click(init, R.id.sb_in_repertory_warehouse);
        Activity picker = Host.next();
        plus(picker);
        type(null, R.id.et_title, "备件仓");
        confirm();
        tap(picker, R.id.rv_warehouse, "备件仓");
        // Picking a warehouse finishes the picker and returns the choice to the initial-stock
        // screen.
        assertTrue(picker.isFinishing());
        assertTrue(Host.texts(init).contains("备件仓"));
        type(init, R.id.et_source_no, "8");
        click(init, R.id.btn_save);
        assertTrue(init.isFinishing());
        String id = (String) find("warehouse", "备件仓").get("warehouse_id");
        // The post carries the stored warehouse id, its name and the typed quantity. Here that
        // gives "<id>|备件仓|8".
        assertEquals(id + "|备件仓|8", posted.getWareHouseId() + "|" + posted.getWareHouseName() + "|" + posted.getInitQuantity());

        // These extras reopen the screen with an earlier choice, using the same keys the screen
        // reads.
        Intent extras = new Intent().putExtra("wareHouseId", id).putExtra("wareHouseName", "备件仓").putExtra("initQuantity", 8);
        Activity reopened = Host.start(MaterialInitQuantityActivity.class, extras);
        assertTrue(Host.texts(reopened).containsAll(Arrays.asList("备件仓", "8")));
        click(reopened, R.id.sb_in_repertory_warehouse);
        tap(Host.next(), R.id.rv_warehouse, "备件仓");
        // Picking the warehouse that is already chosen clears the choice instead of keeping it.
        assertFalse(Host.texts(reopened).contains("备件仓"));
        click(reopened, R.id.btn_save);
        // After clearing, the warehouse id is posted empty while the quantity stays 8, which gives
        // "|8".
        assertEquals("|8", posted.getWareHouseId() + "|" + posted.getInitQuantity());
    }

    @Test
    public void anEmptyNameOrAMissingStockLimitIsRefusedOnScreen() {
        Activity add = Host.start(MaterialAddActivity.class, new Intent());
        click(add, R.id.btn_save);
        // Saving with an empty name is refused with a toast, before any other check.
        assertEquals("备件名称不能为空！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_material_name, "齿轮");
        click(add, R.id.sw_safe_inventory);
        click(add, R.id.btn_save);
        // With warnings on and a name given, the missing minimum is the next refusal. The screen
        // stays open and no part is stored.
        assertEquals("请输入最小库存量", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(all("spare_part").isEmpty());
    }

    @Test
    public void theMaterialPickerListsEachCategoryOnceAndPostsTheCheckedPartsWithTheirCounts() {
        // Two categories and three parts are seeded so that one category holds two parts.
        String tools = add("spare_part_category", Store.row("spare_part_category_name", "工具"));
        String oils = add("spare_part_category", Store.row("spare_part_category_name", "油品"));
        String warehouse = add("warehouse", Store.row("warehouse_name", "三号仓"));
        part("扳手", "BS-1", null, null, warehouse, 6).put("spare_part_category_id", tools);
        part("机油", "JY-1", null, null, warehouse, 2).put("spare_part_category_id", oils);
        part("螺丝刀", "LS-1", null, null, warehouse, 5).put("spare_part_category_id", tools);

        Activity select = Host.start(MaterialSelectActivity.class, new Intent());
        // Each category appears once as a header, with its parts listed after it. 工具 holds 扳手 and
        // 螺丝刀 even though 机油 was stored between them.
        assertEquals(Arrays.asList("工具", "扳手", "螺丝刀", "油品", "机油"), rows(select, R.id.rv_material));
        // Position 1 is the first part under 工具, which is 扳手.
        View wrench = row(select, R.id.rv_material, 1);
        wrench.findViewById(R.id.cb_select).performClick();
        wrench.findViewById(R.id.tv_add).performClick();
        // One tap on add after checking the part makes the total read 2.
        assertEquals("2", text(select, R.id.tv_total_price));
        wrench.findViewById(R.id.tv_num).performClick(); // an empty count is not taken
        Host.settle();
        type(null, R.id.et_input, "");
        confirm();
        // Confirming an empty count leaves the earlier count of 2 in place.
        assertEquals("2", ((TextView) wrench.findViewById(R.id.tv_num)).getText().toString());
        click(select, R.id.btn_go_to_pay);
        assertTrue(select.isFinishing());
        // Only the checked part is posted, with its name, part number and chosen count.
        assertEquals(1, picked.size());
        assertEquals("扳手|BS-1|2", picked.get(0).getName() + "|" + picked.get(0).getSpare_part_no() + "|" + picked.get(0).getQuantity());
    }

    // ---- helpers ----

    private void createRenameDelete(Class<? extends Activity> screen, int list, String kind, String name, String renamed) {
        // One flow serves both categories and units. The kind is used as the table name and as the
        // prefix of the name column, so "unit" reads "unit_name" and "spare_part_category" reads
        // "spare_part_category_name".
        Activity a = Host.start(screen, new Intent());
        plus(a);
        type(null, R.id.et_input, name);
        confirm();
        assertNotNull(find(kind, name));
        assertEquals(Arrays.asList(name), rows(a, list));
        // Editing is reached through the swipe menu. Its dialog reuses et_input and the confirm
        // button.
        menu(a, list, name, "编辑");
        type(null, R.id.et_input, renamed);
        confirm();
        assertEquals(renamed, only(kind).get(kind + "_name"));
        assertEquals(Arrays.asList(renamed), rows(a, list));
        menu(a, list, renamed, "删除");
        confirm();
        assertTrue(all(kind).isEmpty());
        // After the only row is deleted, the screen shows its empty-state text.
        assertTrue(Host.texts(a).contains("暂无数据"));
    }

    /** Stores a part as the screens would, with stock in the warehouse as the stock bills would leave it. */
    private Map<String, Object> part(String name, String no, Integer min, Integer max, String warehouse, int stock) {
        // A null minimum turns warnings off and stores both limits as 0. Otherwise the flag is 1
        // and the given limits are kept, with a null maximum stored as 0.
        synchronized (store) {
            Map<String, Object> part = store.add(tenantId, "spare_part", Store.row("name", name, "spare_part_no", no, "spec", "",
                    "unit", "件", "is_open_stock_warn", min == null ? 0 : 1, "min_quantity", min == null ? 0 : min, "max_quantity", max == null ? 0 : max));
            // The stock row links the part to the warehouse with the given quantity, which is what
            // the lack and over counts compare against the limits.
            store.add(tenantId, "spare_part_stock", Store.row("spare_part_id", part.get("spare_part_id"), "warehouse_id", warehouse, "quantity", stock));
            return part;
        }
    }

    private String add(String kind, Map<String, Object> row) {
        synchronized (store) {
            // Stored rows carry their id under the kind plus "_id", for example "warehouse_id".
            return (String) store.add(tenantId, kind, row).get(kind + "_id");
        }
    }

    private List<Map<String, Object>> all(String kind) {
        synchronized (store) {
            // The rows are copied into a new list while the lock is held, so callers iterate a
            // list the store does not change afterwards.
            return new ArrayList<>(store.rows(tenantId, kind));
        }
    }

    private Map<String, Object> only(String kind) {
        List<Map<String, Object>> rows = all(kind);
        // This fails unless exactly one row exists, so it also checks that nothing was duplicated
        // or lost.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private Map<String, Object> find(String kind, String name) {
        // The name is read from the kind plus "_name". The first match is returned, or null when
        // nothing matches.
        return all(kind).stream().filter(r -> name.equals(r.get(kind + "_name"))).findFirst().orElse(null);
    }

    /** Picks an image in the gallery (a device): the picker's result as the host hands it over. */
    static void pickPhoto(Activity a) throws Exception {
        // The picker ignores a tap within 600 ms of its last one, by a clock that each test starts afresh.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The static field is zeroed and then the main looper's clock moves forward one second.
        // That puts the next tap past the ignore window, whatever earlier tests left in the field.
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first image cell opens the picker.
        row(a, R.id.rv_material_image, 0).findViewById(R.id.riv_image).performClick();
        File png = File.createTempFile("part", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 8 by 8 PNG is written so that the path handed to the screen points to a
            // readable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getAbsolutePath());
        // The result listener is called directly with a one-item list, which is the point where a
        // real gallery selection would return.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(picked)));
        Host.settle();
    }

    static View dialog() {
        // This assumes a dialog has been shown; with none, getLatestDialog gives nothing to read.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void confirm() {
        // The confirm button of the latest dialog is clicked, then the main looper settles so the
        // dialog's work finishes before the next check.
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
    }

    /**
     * The plus action is the title bar's right view, not a view with its own id.
     */
    static void plus(Activity a) {
        ((TitleBar) a.findViewById(R.id.tb_base)).getRightView().performClick();
        Host.settle();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.settle();
    }

    static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the view of the activity, or of the showing dialog when a is null. */
    static void type(Activity a, int id, String text) {
        ((EditText) (a != null ? a.getWindow().getDecorView() : dialog()).findViewById(id)).setText(text);
    }

    /** The first text of each row of the list, after a layout pass. */
    static List<String> rows(Activity a, int list) {
        // A fixed-size layout pass comes first, so that row views exist for findViewByPosition.
        RecyclerView rv = laidOut(a, list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Text is collected depth first, and the first non-empty text stands for the row. A
            // row with no text would make texts.get(0) fail.
            collect(rv.getLayoutManager().findViewByPosition(i), texts);
            rows.add(texts.get(0));
        }
        return rows;
    }

    static void collect(View v, List<String> texts) {
        // Empty TextViews are skipped, so a blank label never becomes a row's first text.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            texts.add(((android.widget.TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    /** Taps the row showing the text. */
    static void tap(Activity a, int list, String text) {
        // The row is found by exact text and the click goes to the nearest ancestor that has a
        // click listener, which is usually the row itself.
        clickable(find(laidOut(a, list), text)).performClick();
        Host.settle();
    }

    /** Taps the swipe-menu item of the row showing the text. */
    static void menu(Activity a, int list, String rowText, String item) {
        View row = find(laidOut(a, list), rowText);
        // The climb stops at the row's item view, so the menu item is searched only within that
        // row. Every row has its own "删除".
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        clickable(find(row, item)).performClick();
        Host.settle();
    }

    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches parts of text, so "深沟球轴承" would also find "深沟球轴承6205-2RS". The
        // exact filter removes such extra matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        List<View> exact = found.stream().filter(v -> text.equals(((android.widget.TextView) v).getText().toString())).collect(Collectors.toList());
        // Exactly one exact match is required, and the message names the text that failed.
        assertEquals(text, 1, exact.size());
        return exact.get(0);
    }

    static View clickable(View v) {
        // Labels often have no click listener of their own, so the walk climbs to the parent that
        // has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View row(Activity a, int list, int position) {
        return laidOut(a, list).getLayoutManager().findViewByPosition(position);
    }

    static RecyclerView laidOut(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // The RecyclerView is measured and laid out at 1080 by 1920 pixels. This binds its rows
        // even if the window has not been laid out, but rows beyond that height have no views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }
}
