/*
 * Drives the customer, supplier, stock-bill and claim screens under Robolectric against the
 * in-process backend store, and checks both what the screens show and the rows the store holds.
 * Each test signs in a fresh user who owns a new tenant. All reads and writes here go through
 * tenantId, so rows made by one test are not read by another. The helpers bill and partners walk
 * the create, search, edit and delete flows with the SpareTest view helpers. After each action
 * that opens a screen they take that screen with Host.next. The helpers add, all, find and stock
 * read and write the store while holding its lock.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.sparepart.customer.CustomerListActivity;
import com.dl.equipment.activity.sparepart.supplier.SupplierListActivity;
import com.dl.equipment.activity.sparepart.wmsbilloutin.WMSBillOutInListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Store;
import host.Host;

import static com.dl.equipment.SpareTest.click;
import static com.dl.equipment.SpareTest.clickable;
import static com.dl.equipment.SpareTest.confirm;
import static com.dl.equipment.SpareTest.dialog;
import static com.dl.equipment.SpareTest.menu;
import static com.dl.equipment.SpareTest.plus;
import static com.dl.equipment.SpareTest.row;
import static com.dl.equipment.SpareTest.rows;
import static com.dl.equipment.SpareTest.tap;
import static com.dl.equipment.SpareTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Customers, suppliers, stock bills and claims, each started as the host
 * would, in an organisation of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /**
     * Set once per class in startBackend; every access in this class is wrapped in synchronized
     * (store).
     */
    private static Store store;
    /**
     * Incremented on each sign-in so every test gets its own user name, phone and tenant name; the
     * third sign-in, for example, makes "bills3" with phone "137" + "00000003" = "13700000003".
     */
    private static int seq;
    /**
     * The tenant created for the current test; add and all scope every store call to it.
     */
    private String tenantId;

    @BeforeClass
    public static void startBackend() {
        store = Host.backend().store();
    }

    @Before
    public void signIn() {
        // Drops any preferences left by an earlier test before the new session values are written.
        SPStaticUtils.clear();
        // User, tenant and token are created under one lock so no other store access can
        // interleave with them.
        synchronized (store) {
            Store.User u = store.addUser("bills" + (++seq), "137" + String.format("%08d", seq), "pwd12345", "库管" + seq);
            tenantId = store.createTenant("票据厂" + seq, u).id;
            SPStaticUtils.put("token", store.login(u, 3));
            SPStaticUtils.put("user_id", u.id);
        }
        SPStaticUtils.put("isLogin", true);
        SPStaticUtils.put("tenant_id", tenantId);
        SPStaticUtils.put("agree", true);
        // Runs the application start-up again so it sees the preferences written just above.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void customersAreAddedSearchedEditedAndDeleted() {
        // The same flow serves customers and suppliers; only the screen, the list, the table name
        // and the field ids differ.
        partners(CustomerListActivity.class, R.id.rv_customer, "customer", R.id.et_customer_name, R.id.et_customer_phone);
    }

    @Test
    public void suppliersAreAddedSearchedEditedAndDeleted() {
        partners(SupplierListActivity.class, R.id.rv_supplier, "supplier", R.id.et_supplier_name, R.id.et_supplier_phone);
    }

    @Test
    public void inAndOutBillsChangeTheStockAndEditingOrDeletingTakesItBack() {
        // The part gets no stock row here, so its stock in this warehouse starts at 0.
        String warehouse = add("warehouse", Store.row("warehouse_name", "主仓"));
        String category = add("spare_part_category", Store.row("spare_part_category_name", "传动件"));
        String part = add("spare_part", Store.row("name", "轴承", "spare_part_no", "ZC-1", "spec", "", "unit", "个",
                "is_open_stock_warn", 0, "spare_part_category_id", category));
        // The "type" extra picks the list mode: this test uses 1 for in-bills and 3 for out-bills,
        // and the claim test uses 5. The stored bill's type field carries the same value.
        Activity in = Host.start(WMSBillOutInListActivity.class, new Intent().putExtra("type", 1));
        bill(in, "RK-001", "采购入库", R.id.et_out_in_no, R.id.sb_out_in_warehouse, R.id.sb_out_in_type, R.id.et_out_in_company, "华东机电");
        // bill adds two of the part, so the stock goes from 0 to 2.
        assertEquals(2, stock(part, warehouse));
        Map<String, Object> bill = find("spare_part_bill_out_in", "RK-001", "bill_out_in_no");
        // Joins the fields into one string so a single assertion checks the type from the intent,
        // the stored biz_type and the vendor name.
        assertEquals("1|101|主仓|华东机电", bill.get("type") + "|" + bill.get("biz_type") + "|主仓|" + bill.get("vendor_name"));
        // The bill number must show exactly once in the in-bill list.
        assertEquals(Arrays.asList("RK-001"), texts(in, "RK-001"));

        Activity out = Host.start(WMSBillOutInListActivity.class, new Intent().putExtra("type", 3));
        bill(out, "CK-001", "领料出库", R.id.et_out_in_no, R.id.sb_out_in_warehouse, R.id.sb_out_in_type, R.id.et_out_in_company, "华东机电");
        // The out-bill takes the same two back out: 2 - 2 = 0.
        assertEquals(0, stock(part, warehouse));

        tap(in, R.id.rv_in_repertory_list, "RK-001");
        Activity edit = Host.next();
        assertTrue(Host.texts(edit).containsAll(Arrays.asList("主仓", "采购入库", "轴承")));
        tap(edit, R.id.rv_sale_products, "轴承");
        type(null, R.id.et_counts, "5");
        confirm();
        click(edit, R.id.btn_save);
        assertTrue(edit.isFinishing());
        // Raising the in-bill from 2 to 5 adds the difference of 3 to the 0 left after the
        // out-bill.
        assertEquals(3, stock(part, warehouse));

        tap(out, R.id.rv_in_repertory_list, "CK-001");
        Activity gone = Host.next();
        click(gone, R.id.btn_delete);
        confirm();
        assertTrue(gone.isFinishing());
        // Deleting the out-bill returns its 2: 3 + 2 = 5.
        assertEquals(5, stock(part, warehouse));
        // Only RK-001 is left in the store.
        assertEquals(1, all("spare_part_bill_out_in").size());
    }

    @Test
    public void aClaimTakesStockAndAnEditBeyondTheStockIsRefusedThenDeletingGivesItBack() {
        String warehouse = add("warehouse", Store.row("warehouse_name", "主仓"));
        String category = add("spare_part_category", Store.row("spare_part_category_name", "传动件"));
        String part = add("spare_part", Store.row("name", "轴承", "spare_part_no", "ZC-1", "spec", "", "unit", "个",
                "is_open_stock_warn", 0, "spare_part_category_id", category));
        // This time the stock is seeded directly with 3 before the claim.
        add("spare_part_stock", Store.row("spare_part_id", part, "warehouse_id", warehouse, "quantity", 3));
        Activity list = Host.start(WMSBillOutInListActivity.class, new Intent().putExtra("type", 5));
        bill(list, "LY-001", "维修", R.id.et_claim_no, R.id.sb_claim_warehouse, R.id.sb_claim_type, R.id.et_claim_apply_user, "王工");
        Map<String, Object> bill = find("spare_part_bill_out_in", "LY-001", "bill_out_in_no");
        assertEquals("5|3|501|王工", bill.get("type") + "|" + bill.get("use_type") + "|" + bill.get("biz_type") + "|" + bill.get("apply_user_name"));
        // A claim of two takes stock: 3 - 2 = 1.
        assertEquals(1, stock(part, warehouse));

        tap(list, R.id.rv_in_repertory_list, "LY-001");
        Activity edit = Host.next();
        assertTrue(Host.texts(edit).containsAll(Arrays.asList("主仓", "维修", "王工", "轴承")));
        tap(edit, R.id.rv_sale_products, "轴承");
        type(null, R.id.et_counts, "9");
        confirm();
        click(edit, R.id.btn_save);
        // Asking for 9 exceeds the 3 available (1 on hand plus the 2 the bill already holds), so
        // the save is refused with a toast.
        assertEquals("轴承库存不足", ShadowToast.getTextOfLatestToast());
        // A refused edit leaves the stock unchanged.
        assertEquals(1, stock(part, warehouse));
        click(edit, R.id.btn_delete);
        confirm();
        assertTrue(edit.isFinishing());
        // Deleting the claim gives its 2 back: 1 + 2 = 3.
        assertEquals(3, stock(part, warehouse));
        assertTrue(all("spare_part_bill_out_in").isEmpty());
    }

    // ---- helpers ----

    /** Creates a bill from the list: first saves without a warehouse (refused), then picks warehouse, type and two of the part. */
    private void bill(Activity list, String no, String bizType, int noId, int warehouseId, int typeId, int textId, String text) {
        plus(list);
        Activity create = Host.next();
        type(create, noId, no);
        type(create, textId, text);
        // The first save has no warehouse chosen. It must show the warning toast and store no bill
        // under this number.
        click(create, R.id.btn_save);
        assertEquals("请选择仓库", ShadowToast.getTextOfLatestToast());
        assertTrue(all("spare_part_bill_out_in").stream().noneMatch(b -> no.equals(b.get("bill_out_in_no"))));
        click(create, warehouseId);
        tap(Host.next(), R.id.rv_warehouse, "主仓");
        click(create, typeId);
        // The business type is picked by its text in the dialog, through the clickable view that
        // holds it.
        clickable(SpareTest.find(dialog(), bizType)).performClick();
        click(create, R.id.iv_add_product);
        Activity select = Host.next();
        // Ticking the row at index 1 of the material list and tapping add gives a quantity of two,
        // which is what the stock assertions in the tests count on.
        View row = row(select, R.id.rv_material, 1);
        row.findViewById(R.id.cb_select).performClick();
        row.findViewById(R.id.tv_add).performClick();
        click(select, R.id.btn_go_to_pay);
        // After returning from the part picker, the form must show the warehouse, the business
        // type and the part.
        assertTrue(Host.texts(create).containsAll(Arrays.asList("主仓", bizType, "轴承")));
        click(create, R.id.btn_save);
        // A successful save closes the create screen.
        assertTrue(create.isFinishing());
    }

    /**
     * Sums quantity over every stock row for this part and warehouse; with no matching row the sum
     * is 0.
     */
    private int stock(String part, String warehouse) {
        return all("spare_part_stock").stream().filter(s -> part.equals(s.get("spare_part_id")) && warehouse.equals(s.get("warehouse_id")))
                .mapToInt(s -> (Integer) s.get("quantity")).sum();
    }

    private static List<String> texts(Activity a, String text) {
        // Returns an empty list when the bill list has no rows. Otherwise it returns every text on
        // the screen equal to the given one, so a single entry means the number shows once.
        return rows(a, R.id.rv_in_repertory_list).isEmpty() ? new ArrayList<>() : Host.texts(a).stream().filter(text::equals).collect(Collectors.toList());
    }

    /**
     * kind is both the table name and the prefix of the name column, e.g. "customer" with
     * "customer_name".
     */
    private void partners(Class<? extends Activity> screen, int list, String kind, int name, int phone) {
        // A seeded partner ensures the list holds two rows once the new one is added.
        add(kind, Store.row(kind + "_name", "华北贸易", "contact", "李四", "phone", "13800000002"));
        Activity a = Host.start(screen, new Intent());
        plus(a);
        Activity add = Host.next();
        type(add, name, "华东机电");
        type(add, R.id.et_contacts, "张三");
        type(add, phone, "13900000001");
        // On the add screen the plus helper acts as save; success finishes the screen.
        plus(add);
        assertTrue(add.isFinishing());
        Map<String, Object> row = find(kind, "华东机电");
        assertEquals("张三|13900000001", row.get("contact") + "|" + row.get("phone"));
        // The seeded partner is listed before the one just added.
        assertEquals(Arrays.asList("华北贸易", "华东机电"), rows(a, list));

        EditText search = a.findViewById(R.id.et_search);
        search.setText("张三");
        // The Enter key starts the search; filtering by the contact name leaves only the new
        // partner.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Arrays.asList("华东机电"), rows(a, list));
        // The search text is cleared again; the later list checks expect both partners.
        search.setText("");

        tap(a, list, "华东机电");
        Activity edit = Host.next();
        assertTrue(Host.texts(edit).containsAll(Arrays.asList("华东机电", "张三", "13900000001")));
        // Only the name is changed, so the contact must survive the edit.
        type(edit, name, "华东机电公司");
        plus(edit);
        assertTrue(edit.isFinishing());
        assertEquals("张三", find(kind, "华东机电公司").get("contact"));
        assertEquals(Arrays.asList("华北贸易", "华东机电公司"), rows(a, list));

        // Deletes the seeded partner through its row menu and the confirm dialog.
        menu(a, list, "华北贸易", "删除");
        confirm();
        assertEquals(Arrays.asList("华东机电公司"), rows(a, list));
        // The store, not only the list, is left with a single partner.
        assertEquals(1, all(kind).size());
    }

    private String add(String kind, Map<String, Object> row) {
        synchronized (store) {
            // Returns the generated id, read under the key kind + "_id", e.g. "warehouse_id".
            return (String) store.add(tenantId, kind, row).get(kind + "_id");
        }
    }

    private List<Map<String, Object>> all(String kind) {
        synchronized (store) {
            // Copies the rows while holding the lock so callers can stream over them after it is
            // released.
            return new ArrayList<>(store.rows(tenantId, kind));
        }
    }

    private Map<String, Object> find(String kind, String name) {
        // Looks rows up by the kind + "_name" column, e.g. "supplier_name".
        return find(kind, name, kind + "_name");
    }

    private Map<String, Object> find(String kind, String value, String key) {
        // Returns the first row whose key equals value, or null when none does.
        return all(kind).stream().filter(r -> value.equals(r.get(key))).findFirst().orElse(null);
    }
}
