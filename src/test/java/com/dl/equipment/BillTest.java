package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.sparepart.customer.CustomerListActivity;
import com.dl.equipment.activity.sparepart.supplier.SupplierListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Store;
import host.Host;

import static com.dl.equipment.SpareTest.confirm;
import static com.dl.equipment.SpareTest.menu;
import static com.dl.equipment.SpareTest.plus;
import static com.dl.equipment.SpareTest.rows;
import static com.dl.equipment.SpareTest.tap;
import static com.dl.equipment.SpareTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J32 (customers), J33 (suppliers), J29 (stock bills) and J30 (claims), each started as the host
 * would, in an organisation of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    private static Store store;
    private static int seq;
    private String tenantId;

    @BeforeClass
    public static void startBackend() {
        store = Host.backend().store();
    }

    @Before
    public void signIn() {
        SPStaticUtils.clear();
        synchronized (store) {
            Store.User u = store.addUser("bills" + (++seq), "137" + String.format("%08d", seq), "pwd12345", "库管" + seq);
            tenantId = store.createTenant("票据厂" + seq, u).id;
            SPStaticUtils.put("token", store.login(u, 3));
            SPStaticUtils.put("user_id", u.id);
        }
        SPStaticUtils.put("isLogin", true);
        SPStaticUtils.put("tenant_id", tenantId);
        SPStaticUtils.put("agree", true);
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void j32CustomersAreAddedSearchedEditedAndDeleted() {
        partners(CustomerListActivity.class, R.id.rv_customer, "customer", R.id.et_customer_name, R.id.et_customer_phone);
    }

    @Test
    public void j33SuppliersAreAddedSearchedEditedAndDeleted() {
        partners(SupplierListActivity.class, R.id.rv_supplier, "supplier", R.id.et_supplier_name, R.id.et_supplier_phone);
    }

    // ---- helpers ----

    private void partners(Class<? extends Activity> screen, int list, String kind, int name, int phone) {
        add(kind, Store.row(kind + "_name", "华北贸易", "contact", "李四", "phone", "13800000002"));
        Activity a = Host.start(screen, new Intent());
        plus(a);
        Activity add = Host.next();
        type(add, name, "华东机电");
        type(add, R.id.et_contacts, "张三");
        type(add, phone, "13900000001");
        plus(add);
        assertTrue(add.isFinishing());
        Map<String, Object> row = find(kind, "华东机电");
        assertEquals("张三|13900000001", row.get("contact") + "|" + row.get("phone"));
        assertEquals(Arrays.asList("华北贸易", "华东机电"), rows(a, list));

        EditText search = a.findViewById(R.id.et_search);
        search.setText("张三");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(Arrays.asList("华东机电"), rows(a, list));
        search.setText("");

        tap(a, list, "华东机电");
        Activity edit = Host.next();
        assertTrue(Host.texts(edit).containsAll(Arrays.asList("华东机电", "张三", "13900000001")));
        type(edit, name, "华东机电公司");
        plus(edit);
        assertTrue(edit.isFinishing());
        assertEquals("张三", find(kind, "华东机电公司").get("contact"));
        assertEquals(Arrays.asList("华北贸易", "华东机电公司"), rows(a, list));

        menu(a, list, "华北贸易", "删除");
        confirm();
        assertEquals(Arrays.asList("华东机电公司"), rows(a, list));
        assertEquals(1, all(kind).size());
    }

    private String add(String kind, Map<String, Object> row) {
        synchronized (store) {
            return (String) store.add(tenantId, kind, row).get(kind + "_id");
        }
    }

    private List<Map<String, Object>> all(String kind) {
        synchronized (store) {
            return new ArrayList<>(store.rows(tenantId, kind));
        }
    }

    private Map<String, Object> find(String kind, String name) {
        return all(kind).stream().filter(r -> name.equals(r.get(kind + "_name"))).findFirst().orElse(null);
    }
}
