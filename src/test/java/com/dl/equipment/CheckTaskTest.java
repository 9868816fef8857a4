/*
 * Runs the spot-check task list and the ad-hoc patrol task screens against the shared backend.
 * Store changes go through EquipmentListTest.store, and reads go through EquipmentTest.row for the
 * signed-in tenant. The first test builds an item, a scheme and a plan over two pieces of
 * equipment, answers the task for one and deletes the task for the other. The second test makes
 * its own pump and creates a patrol task twice: once by picking the pump from a list and once by
 * scanning the motor's QR code. Host.settle runs after each action that reaches the backend and
 * before the screen or the store is checked.
 */
package com.dl.equipment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.EquipmentCheckTaskActivity;
import com.dl.equipment.activity.EquipmentSpotCheckTaskListActivity;
import com.dl.equipment.activity.EquipmentTempTaskActivity;
import com.dl.equipment.activity.EquipmentTempTaskEquipmentSelectActivity;
import com.king.zxing.CaptureActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Store;
import host.Host;

import static com.dl.equipment.EquipmentListTest.store;
import static com.dl.equipment.EquipmentListTest.tenant;
import static com.dl.equipment.EquipmentTest.dialog;
import static com.dl.equipment.EquipmentTest.row;
import static com.dl.equipment.EquipmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A planned spot check is listed, performed, submitted and another deleted and ad-hoc patrol tasks. */
@RunWith(RobolectricTestRunner.class)
public class CheckTaskTest {

    @BeforeClass
    public static void startBackend() {
        // Only the backend start-up is needed here; the store is reached later through
        // EquipmentListTest.store.
        Host.backend();
    }

    @Before
    public void signIn() {
        SPStaticUtils.clear();
        // StartTest.loggedIn leaves a tenant that already holds the pump and motor these tests
        // look up.
        StartTest.loggedIn();
    }

    @Test
    public void plannedSpotCheckIsPerformedAndAnotherDeleted() {
        Object pump = row("equipment", "equipment_name", "1号循环泵").get("equipment_id");
        Object motor = row("equipment", "equipment_name", "主驱动电机").get("equipment_id");
        // All setup rows are added in one locked block.
        store(s -> {
            Object item = s.add(tenant(), "item", Store.row("item_content", "检查泵体温度", "is_daily_item", 1)).get("item_id");
            Object scheme = s.add(tenant(), "scheme", Store.row("scheme_name", "日常点检")).get("scheme_id");
            s.add(tenant(), "scheme_item", Store.row("scheme_id", scheme, "item_id", item));
            Object plan = s.add(tenant(), "plan", Store.row("plan_name", "每日点检", "biz_type", 1, "scheme_id", scheme)).get("plan_id");
            s.add(tenant(), "plan_equipment", Store.row("plan_id", plan, "equipment_id", pump));
            s.add(tenant(), "plan_equipment", Store.row("plan_id", plan, "equipment_id", motor));
        });
        Activity list = Host.start(EquipmentSpotCheckTaskListActivity.class, new Intent());
        // Lets the list load the plan's tasks before its texts are read.
        Host.settle();
        assertTrue(Host.texts(list).containsAll(java.util.Arrays.asList("1号循环泵", "主驱动电机")));

        tap(list, "1号循环泵");
        Activity task = Host.next();
        assertEquals(EquipmentCheckTaskActivity.class, task.getClass());
        Host.settle();
        assertTrue(Host.texts(task).contains("检查泵体温度"));
        // an unanswered item is refused and the task stays open
        task.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        // row returns the stored map itself, so the same map read after the second submit shows
        // the store's updated values.
        Map<String, Object> done = row("equipment_check_task", "equipment_id", pump);
        // The submit with an unanswered item left the task uncompleted.
        assertEquals(0, done.get("is_completed"));
        RecyclerView options = task.findViewById(R.id.rv_inspection_options);
        // Marks the first option OK so the item counts as answered.
        options.getChildAt(0).findViewById(R.id.ll_ok).performClick();
        ((android.widget.EditText) task.findViewById(R.id.ed_inspection_remark)).setText("泵体温度正常");
        task.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertEquals(Arrays.asList(1, "泵体温度正常"), Arrays.asList(done.get("is_completed"), done.get("description")));
        // The result comes back as the double 1.0, so it is compared with 1.0 rather than the
        // integer 1.
        assertEquals(1.0, ((Map<?, ?>) ((List<?>) done.get("item_list")).get(0)).get("check_result"));

        // Goes back to the list that is still open and opens the motor's task.
        tap(list, "主驱动电机");
        Activity other = Host.next();
        Host.settle();
        ((com.dl.equipment.base.BaseActivity) other).getTitleBar().getRightView().performClick();
        // Confirming the dialog opened from the title bar deletes the motor's task and closes the
        // screen.
        dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertNull(row("equipment_check_task", "equipment_id", motor));
        assertTrue(other.isFinishing());
    }

    @Test
    public void adHocPatrolTaskIsMadeForPickedAndScannedEquipment() throws Exception {
        // a pump of its own: other tests delete or fill the seeded ones
        Map<String, Object> pump = new java.util.LinkedHashMap<>(row("equipment", "equipment_name", "1号循环泵"));
        // Renamed copy of the seeded pump; it keeps the original's class, so the patrol item below
        // applies to it.
        pump.put("equipment_name", "4号循环泵");
        // Holds the motor's QR code, not its id; the scan step feeds it to the camera.
        Object motor = row("equipment", "equipment_name", "主驱动电机").get("qr_code"); // as the label export prints it
        store(s -> {
            s.add(tenant(), "equipment", pump);
            // A patrol item for the copy's class, which the task screen must list.
            s.add(tenant(), "item", Store.row("item_content", "听泵体异响", "is_patrol_item", 1, "equipment_class_id", pump.get("equipment_class_id")));
        });
        // The biz type passed here is what the stored task carries, as the check on task_biz_type
        // shows.
        Intent intent = new Intent().putExtra("task_biz_type", 3);
        Activity select = Host.start(EquipmentTempTaskEquipmentSelectActivity.class, intent);
        select.findViewById(R.id.tv_select).performClick();
        Activity pick = Host.next();
        tap(pick, "4号循环泵");
        pick.findViewById(R.id.btn_confirm).performClick();
        Activity task = Host.next();
        assertEquals(EquipmentTempTaskActivity.class, task.getClass());
        assertTrue(Host.texts(task).containsAll(java.util.Arrays.asList("创建临时巡检任务", "4号循环泵", "听泵体异响")));
        // an unanswered item is refused and nothing is stored
        task.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        // A refused submit stores no task for this pump.
        assertNull(row("equipment_check_task", "equipment_id", pump.get("equipment_id")));
        RecyclerView items = task.findViewById(R.id.rv_options);
        // Marks every listed item OK so the submit is accepted.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            MemberTest.row(items, i).findViewById(R.id.ll_ok).performClick();
        }
        RecyclerView grid = task.findViewById(R.id.rv_images);
        RepairTest.photo(grid);
        RepairTest.photo(grid); // a second pick adds to the grid
        // Two picked photos plus the trailing add cell make 3 adapter items.
        assertEquals(3, grid.getAdapter().getItemCount()); // 2 photos + add cell
        task.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        Map<String, Object> done = row("equipment_check_task", "equipment_id", pump.get("equipment_id"));
        assertEquals(3, done.get("task_biz_type"));
        assertEquals(1, done.get("is_completed"));
        // Both photos are stored as attachments of the task.
        assertEquals(2, ((List<?>) done.get("attachment_list")).size());

        // The camera permission is granted before the scan so the capture screen can analyse
        // frames.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        select.findViewById(R.id.tv_scan).performClick();
        Activity scanner = Host.next();
        ((CaptureActivity) scanner).getCameraScan().analyzeFrame(ScanRepairTest.qr((String) motor));
        // Lets the decoded code be looked up before the next screen is taken.
        Host.settle();
        Activity scanned = Host.next();
        // The scanned code opens the same temporary task screen, now for the motor.
        assertEquals(EquipmentTempTaskActivity.class, scanned.getClass());
        assertTrue(Host.texts(scanned).contains("主驱动电机"));
    }
}
