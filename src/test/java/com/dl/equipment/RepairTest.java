/*
 * Drives the fault report and repair ticket screens under Robolectric against the backend that
 * Host starts, then checks the stored maintenance rows directly. Each test signs in fresh, acts
 * through real activities and fragments, and calls Host.settle after each click so queued work is
 * done before the store is read. The step_code column carries the ticket's stage: 10 when filed,
 * 20 once accepted or sent back, 30 after repair and 40 after confirmation. The helpers are shared
 * by the tests: photo feeds an image through the picker, stored counts attachment rows, and page
 * opens the details screen on one tab.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.EquipmentListSelectActivity;
import com.dl.equipment.activity.EquipmentReportToRepairActivity;
import com.dl.equipment.activity.RepairTaskAcceptActivity;
import com.dl.equipment.activity.RepairTaskDetailsActivity;
import com.dl.equipment.activity.RepairTaskListActivity;
import com.dl.equipment.fragment.RepairTaskCompleteFragment;
import com.dl.equipment.fragment.RepairTaskConfirmFragment;
import com.dl.equipment.fragment.RepairTaskDetailsFragment;
import com.dl.equipment.fragment.RepairTaskLogFragment;
import com.dl.equipment.fragment.RepairTaskReportDetailsFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Store;
import host.Host;

import static com.dl.equipment.EquipmentTest.row;
import static com.dl.equipment.EquipmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a fault, and repair tickets through their steps, then deleted, as the host starts them. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * Runs once before any test of the class, so the backend is up before the first screen is
     * started.
     */
    @BeforeClass
    public static void startBackend() {
        Host.backend();
    }

    @Before
    public void signIn() {
        // Shared preferences are cleared first, so no session left by an earlier test is seen
        // before StartTest.loggedIn sets this test's one.
        SPStaticUtils.clear();
        StartTest.loggedIn();
    }

    @org.junit.After
    public void dropTickets() {
        // the home counters of other tests count this tenant's tickets
        EquipmentListTest.store(s -> s.rows(EquipmentListTest.tenant(), "maintenance").clear());
    }

    @Test
    public void faultIsReportedFromTheRepairList() throws Exception {
        // The list stays open through the whole test, and its texts are read again at the end to
        // find the new ticket.
        Activity list = Host.start(RepairTaskListActivity.class, new Intent());
        Host.settle();
        ((com.dl.equipment.base.BaseActivity) list).getTitleBar().getRightView().performClick();
        // Host.next returns the activity started by the title bar's right view, which must be the
        // report screen.
        Activity report = Host.next();
        assertEquals(EquipmentReportToRepairActivity.class, report.getClass());
        report.findViewById(R.id.sb_equipment_select).performClick();
        // The equipment row opens the selection list, and picking the pump and confirming brings
        // its name back onto the report.
        Activity pick = Host.next();
        assertEquals(EquipmentListSelectActivity.class, pick.getClass());
        Host.settle();
        tap(pick, "1号循环泵");
        pick.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertTrue(Host.texts(report).contains("1号循环泵"));
        // The status row opens a dialog, and the option tapped there is the equipment state shown
        // later on the report tab.
        report.findViewById(R.id.sb_equipment_status).performClick();
        Host.settle();
        tap(EquipmentTest.dialog(), "停机");
        // two photos, picked one after the other
        photo(report.findViewById(R.id.rv_fault_image));
        photo(report.findViewById(R.id.rv_fault_image));
        // Two photos plus the add tile make three items, which holds only while the add tile stays
        // last after each pick.
        assertEquals(3, ((RecyclerView) report.findViewById(R.id.rv_fault_image)).getAdapter().getItemCount());

        report.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        // Confirming without a fault description sends nothing, so there is still no maintenance
        // row for the pump's equipment_id.
        assertNull(row("maintenance", "equipment_id", row("equipment", "equipment_name", "1号循环泵").get("equipment_id")));

        ((EditText) report.findViewById(R.id.et_fault_description)).setText("泵体漏水");
        // With the description filled in, the same confirm is sent and stored.
        report.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        Map<String, Object> ticket = row("maintenance", "fault_description", "泵体漏水");
        // A new ticket starts at step 10, and its apply attachment group holds both photos.
        assertEquals(10, ticket.get("step_code"));
        assertEquals(2, stored(ticket.get("apply_attachment_id")));
        assertTrue(report.isFinishing());
        // The report screen finishes and the list that stayed open now shows the ticket as 未受理.
        assertTrue(Host.texts(list).contains("未受理"));
        // Tab 0 of the new ticket's details shows the status that was chosen on the report.
        assertTrue(Host.texts((Activity) page((String) ticket.get("maintenance_id"), 0, RepairTaskReportDetailsFragment.class, null).getContext()).contains("停机"));
    }

    @Test
    public void ticketIsAcceptedRepairedRejectedApprovedAndLogged() throws Exception {
        // The ticket is put straight into the store at step 10, so the test starts at acceptance.
        Object pump = row("equipment", "equipment_name", "2号循环泵").get("equipment_id");
        EquipmentListTest.store(s -> s.add(EquipmentListTest.tenant(), "maintenance",
                Store.row("equipment_id", pump, "fault_description", "轴承异响", "step_code", 10, "priority", 1, "fault_type", 1, "apply_equipment_state", 1)));
        String id = (String) row("maintenance", "fault_description", "轴承异响").get("maintenance_id");

        // Accepting on tab 0 moves the ticket from step 10 to 20.
        page(id, 0, RepairTaskReportDetailsFragment.class, null).findViewById(R.id.btn_accepted).performClick();
        Host.settle();
        assertEquals(20, row("maintenance", "maintenance_id", id).get("step_code"));

        // Tab 1 opens with a remark typed; one photo and then completing moves the ticket to 30
        // with one stored repair attachment.
        View repair = page(id, 1, RepairTaskDetailsFragment.class, "更换轴承");
        photo(repair.findViewById(R.id.rv_images));
        repair.findViewById(R.id.btn_completed).performClick();
        Host.settle();
        assertEquals(30, row("maintenance", "maintenance_id", id).get("step_code"));
        assertEquals(1, stored(row("maintenance", "maintenance_id", id).get("repair_attachment_id")));

        // Reassigning on tab 2 with a remark sends the ticket back to 20; a second repair and a
        // confirmation then take it to 40.
        page(id, 2, RepairTaskConfirmFragment.class, "仍有异响").findViewById(R.id.btn_reassign).performClick();
        Host.settle();
        assertEquals(20, row("maintenance", "maintenance_id", id).get("step_code"));
        page(id, 1, RepairTaskDetailsFragment.class, "再次更换轴承").findViewById(R.id.btn_completed).performClick();
        Host.settle();
        page(id, 2, RepairTaskConfirmFragment.class, "正常").findViewById(R.id.btn_completed).performClick();
        Host.settle();
        assertEquals(40, row("maintenance", "maintenance_id", id).get("step_code"));
        // Once the ticket is at 40, none of the completion buttons on tabs 1, 2 and 3 is shown.
        assertTrue(!page(id, 1, RepairTaskDetailsFragment.class, null).findViewById(R.id.btn_completed).isShown()
                && !page(id, 2, RepairTaskConfirmFragment.class, null).findViewById(R.id.btn_completed).isShown()
                && !page(id, 3, RepairTaskCompleteFragment.class, null).findViewById(R.id.btn_completed).isShown());

        // a stale screen: accepting a ticket that has moved on is refused and changes nothing
        page(id, 0, RepairTaskReportDetailsFragment.class, null).findViewById(R.id.btn_accepted).performClick();
        Host.settle();
        assertEquals(40, row("maintenance", "maintenance_id", id).get("step_code"));

        // The log on tab 4 lists the earlier steps with their remarks, while the row's
        // step_description holds only the latest one.
        View log = page(id, 4, RepairTaskLogFragment.class, null);
        assertTrue(Host.texts((Activity) log.getContext()).containsAll(java.util.Arrays.asList("维修完成：更换轴承", "驳回重修：仍有异响")));
        assertEquals("确认完成：正常", row("maintenance", "maintenance_id", id).get("step_description"));
        // a reload that fails shows the empty state, and the next one that succeeds shows the log again
        Map<String, Object> ticket = row("maintenance", "maintenance_id", id);
        // Removing the row makes the next pull-to-refresh find no ticket; putting the same map
        // back lets the following one find it again.
        EquipmentListTest.store(s -> s.rows(EquipmentListTest.tenant(), "maintenance").remove(ticket));
        assertFalse(EquipmentTest.pull(log, R.id.srf_log));
        assertTrue(Host.texts((Activity) log.getContext()).contains("暂无数据"));
        EquipmentListTest.store(s -> s.rows(EquipmentListTest.tenant(), "maintenance").add(ticket));
        assertFalse(EquipmentTest.pull(log, R.id.srf_log));
        assertFalse(Host.texts((Activity) log.getContext()).contains("暂无数据"));

        ((com.dl.equipment.base.BaseActivity) log.getContext()).getTitleBar().getRightView().performClick();
        EquipmentTest.dialog().findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertNull(row("maintenance", "maintenance_id", id));
    }

    @Test
    public void ticketIsAcceptedWithAnUrgencyAndARepairer() {
        // MemberTest.adminSignedIn switches the session before the accept screen is started.
        MemberTest.adminSignedIn();
        Object motor = row("equipment", "equipment_name", "主驱动电机").get("equipment_id");
        EquipmentListTest.store(s -> s.add(EquipmentListTest.tenant(), "maintenance",
                Store.row("equipment_id", motor, "fault_description", "电机过热", "step_code", 10)));
        String id = (String) row("maintenance", "fault_description", "电机过热").get("maintenance_id");
        // The accept screen gets the ticket through the maintenance_id extra.
        Activity accept = Host.start(RepairTaskAcceptActivity.class, new Intent().putExtra("maintenance_id", id));
        accept.findViewById(R.id.sb_repair_man).performClick();
        Activity men = Host.next();
        tap(men, "体验用户");
        // receiveResult hands the member screen's result code and intent to the accept screen,
        // which is how the chosen repairer reaches it here.
        shadowOf(accept).receiveResult(men.getIntent(), shadowOf(men).getResultCode(), shadowOf(men).getResultIntent());
        // no urgency chosen yet: nothing is sent
        accept.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        assertEquals(10, row("maintenance", "maintenance_id", id).get("step_code"));

        // Once the urgency is picked, the confirm goes through and stores accepted_state 5 with
        // the repairer's name.
        accept.findViewById(R.id.sb_repair_level).performClick();
        MemberTest.pick("次要(三日内维修)");
        accept.findViewById(R.id.btn_confirm).performClick();
        Host.settle();
        Map<String, Object> ticket = row("maintenance", "maintenance_id", id);
        assertEquals(20, ticket.get("step_code"));
        assertEquals(5, ticket.get("accepted_state"));
        assertEquals("体验用户", ticket.get("accepted_user_name"));
        assertTrue(accept.isFinishing());
    }

    /** Taps the photo grid's add tile (its last) and hands a photo over as the picker would. */
    static void photo(RecyclerView grid) throws Exception {
        // Clearing the guard and moving the clock on one second keep this click from being taken
        // as a repeat of the last one.
        EquipmentTest.clearDoubleTapGuard();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The add tile is the grid's last item, at getItemCount() - 1.
        MemberTest.row(grid, grid.getAdapter().getItemCount() - 1).findViewById(R.id.riv_image).performClick();
        File png = File.createTempFile("photo", ".png");
        // The launcher icon is copied to a temp file so the picked path is a real PNG; the
        // relative path needs the tests to run from a directory next to src.
        Files.copy(new File("../src/main/res/mipmap/ic_launcher.png").toPath(), png.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia picked = new LocalMedia();
        picked.setPath(png.getPath());
        // The list goes straight to the picker's result listener, so no picker screen is ever run.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(picked)));
        Host.settle();
    }

    /** The number of photos stored in the attachment group. */
    static long stored(Object group) {
        // A one-element array lets the lambda given to store write the count back out.
        long[] n = {0};
        // equals is called on each row's attachment_id, so a row that lacks one cannot be
        // compared.
        EquipmentListTest.store(s -> n[0] = s.rows(EquipmentListTest.tenant(), "attachment_item").stream().filter(r -> r.get("attachment_id").equals(group)).count());
        return n[0];
    }

    /** Opens the ticket's details on a tab and returns that tab's view, with its remark typed. */
    private static View page(String id, int index, Class<? extends Fragment> tab, String remark) {
        // Each call starts a new details activity with the id and tab index, so the view shows the
        // ticket as it is stored at that moment.
        FragmentActivity details = (FragmentActivity) Host.start(RepairTaskDetailsActivity.class,
                new Intent().putExtra("maintenance_id", id).putExtra("index", index));
        Host.settle();
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            // The tab is matched by exact class, and if no attached fragment matches, the loop
            // ends in the AssertionError below.
            if (f.getClass() == tab) {
                // A null remark leaves the field as it is.
                if (remark != null) {
                    ((EditText) f.getView().findViewById(R.id.ed_remark)).setText(remark);
                }
                return f.getView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }
}
