/*
 * Checks the equipment list, its details editor, the check-items tab, deleting and refreshing on a
 * bus event, and the home fragment's counts and menus. It also supplies store and tenant, which
 * the other test classes import. store runs a change on the backend store while holding its lock,
 * and tenant reads the signed-in tenant id from preferences.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.EquipmentDetailsActivity;
import com.dl.equipment.activity.EquipmentListActivity;
import com.dl.equipment.activity.LocationManageActivity;
import com.dl.equipment.fragment.HomeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Store;
import host.Host;

import static com.dl.equipment.EquipmentTest.dialog;
import static com.dl.equipment.EquipmentTest.menu;
import static com.dl.equipment.EquipmentTest.pickLocation;
import static com.dl.equipment.EquipmentTest.row;
import static com.dl.equipment.EquipmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The equipment list, details, edit and check items, and the v1 home dashboard, as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentListTest {

    @BeforeClass
    public static void startBackend() {
        Host.backend();
    }

    @Before
    public void signIn() {
        SPStaticUtils.clear();
        StartTest.loggedIn();
    }

    @Test
    public void equipmentIsListedViewedEditedAndDeleted() throws Exception {
        Object pumps = row("equipment_class", "name", "泵类").get("equipment_class_id");
        // One daily item and one patrol item for the pump class; the details page must list only
        // the daily one.
        store(s -> {
            s.add(tenant(), "item", Store.row("equipment_class_id", pumps, "item_content", "检查泵体温度", "is_daily_item", 1, "is_patrol_item", 0, "is_maintenance_item", 0));
            s.add(tenant(), "item", Store.row("equipment_class_id", pumps, "item_content", "巡视密封泄漏", "is_daily_item", 0, "is_patrol_item", 1, "is_maintenance_item", 0));
        });
        Activity list = Host.start(EquipmentListActivity.class, new Intent());
        assertTrue(Host.texts(list).containsAll(Arrays.asList("1号循环泵", "2号循环泵", "主驱动电机")));

        tap(list, "1号循环泵");
        Activity details = Host.next();
        assertEquals(EquipmentDetailsActivity.class, details.getClass());
        assertTrue(Host.texts(details).containsAll(Arrays.asList("设备信息", "点检项目", "泵类", "A线", "XB-200")));
        ((EditText) details.findViewById(R.id.et_equipment_brand)).setText("东方泵业");
        pickLocation(details, "二号车间");
        details.findViewById(R.id.sb_equipment_status).performClick();
        Host.settle();
        // Picks the stopped state from the status dialog.
        tap(dialog(), "停机");
        RepairTest.photo(details.findViewById(R.id.rv_equipment_images)); // two photos, picked one after the other
        RepairTest.photo(details.findViewById(R.id.rv_equipment_images));
        details.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        Map<String, Object> pump = row("equipment", "equipment_name", "1号循环泵");
        assertEquals("东方泵业", pump.get("brand"));
        // Two photos picked one after another are both stored.
        assertEquals(2, RepairTest.stored(pump.get("equipment_attachment_id")));
        // row returns the stored map itself, so removing the key here, under the lock, changes the
        // stored pump.
        store(s -> pump.remove("equipment_attachment_id")); // the other tests' lists show the pump without a photo
        // The stored state value must belong to the state named 停机 in the init list the backend
        // serves.
        assertTrue(((List<?>) Host.backend().store().init.get("equipment_state_list")).contains(Store.row("state_name", "停机", "state_val", pump.get("state"))));
        assertEquals(row("equipment_location", "location_name", "二号车间").get("equipment_location_id"), pump.get("equipment_location_id"));

        ((ViewPager2) details.findViewById(R.id.vp_equipment)).setCurrentItem(2, false);
        Host.settle();
        // Page index 2 of the details pager shows the daily item but not the patrol item.
        List<String> texts = Host.texts(details);
        assertTrue(texts.contains("检查泵体温度"));
        assertFalse(texts.contains("巡视密封泄漏"));

        // Deletes the second pump through its row menu and the confirm dialog.
        menu(list, "2号循环泵", "删除");
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertNull(row("equipment", "equipment_name", "2号循环泵"));
        assertFalse(Host.texts(list).contains("2号循环泵"));

        // A row added straight to the store shows up only after the refresh event is posted.
        store(s -> s.add(tenant(), "equipment", Store.row("equipment_name", "冷却塔风机", "equipment_class_id", pumps)));
        BusUtils.post("equipment_add_refresh");
        Host.settle();
        assertTrue(Host.texts(list).contains("冷却塔风机"));
    }

    @Test
    public void homeShowsCountsAndTheMenusOfAnAdmin() {
        // Two maintenance rows with step code 10 and one with 30, which the home page shows as an
        // accept count of 2 and a confirm count of 1.
        store(s -> {
            Store.User applicant = s.addUser("applicant", "13900000001", "pwd123", "申请人");
            s.join(tenant(), applicant.id, 0, 0);
            s.add(tenant(), "maintenance", Store.row("step_code", 10));
            s.add(tenant(), "maintenance", Store.row("step_code", 10));
            s.add(tenant(), "maintenance", Store.row("step_code", 30));
        });
        SPStaticUtils.put("nick_name", "体验用户");
        SPStaticUtils.put("org_name", "体验企业");
        // HomeFragment is hosted in a bare FragmentActivity and committed at once so its views
        // exist before Host.settle.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        Host.settle();

        assertEquals("2", ((android.widget.TextView) host.findViewById(R.id.tv_accept_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) host.findViewById(R.id.tv_confirm_count)).getText().toString());
        List<String> texts = Host.texts(host);
        assertTrue(texts.containsAll(Arrays.asList("体验用户", "所属组织：体验企业", "管理员", "设备管理", "位置管理", "点检", "报修维修")));
        // Loading home leaves the admin flag set in preferences.
        assertTrue(SPStaticUtils.getBoolean("is_org_admin"));
        View unread = ((View) EquipmentTest.find(host.getWindow().getDecorView(), "用户管理").getParent()).findViewById(R.id.v_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());

        tap(host, "位置管理");
        assertEquals(LocationManageActivity.class, Host.next().getClass());
    }

    /**
     * A change to apply to the store while its lock is held.
     */
    interface Change {
        void on(Store store);
    }

    /**
     * Runs the change inside synchronized (store) so it does not interleave with other store
     * access.
     */
    static void store(Change change) {
        Store store = Host.backend().store();
        synchronized (store) {
            change.on(store);
        }
    }

    static String tenant() {
        // The tenant id written to preferences at sign-in.
        return SPStaticUtils.getString("tenant_id");
    }
}
