/*
 * Drives the inspection item, scheme and plan screens under Robolectric, checking the rows each
 * action leaves in the backend store. Each test signs in an admin through MemberTest, keeps that
 * tenant in t, and seeds or clears rows straight in the store under its lock before opening a list
 * screen. Screens are chained in call order: next asserts the class of the screen just launched,
 * while tap, pick and the MemberTest helpers act on views before anything is checked. Generated
 * names carry the static seq counter so they stay unique in a backend the tests share.
 */
package com.dl.equipment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.InspectionItemAddActivity;
import com.dl.equipment.activity.InspectionItemEditActivity;
import com.dl.equipment.activity.InspectionItemListActivity;
import com.dl.equipment.activity.InspectionPlanAddAndEditActivity;
import com.dl.equipment.activity.InspectionPlanApplyToEquipmentActivity;
import com.dl.equipment.activity.InspectionPlanEquipmentSelectActivity;
import com.dl.equipment.activity.InspectionPlanListActivity;
import com.dl.equipment.activity.InspectionProjectAddActivity;
import com.dl.equipment.activity.InspectionProjectDetailsActivity;
import com.dl.equipment.activity.InspectionProjectItemAddListActivity;
import com.dl.equipment.activity.InspectionProjectListActivity;
import com.dl.equipment.activity.RepairManListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Store;
import host.Host;

import static com.dl.equipment.MemberTest.click;
import static com.dl.equipment.MemberTest.confirm;
import static com.dl.equipment.MemberTest.returnTo;
import static com.dl.equipment.MemberTest.right;
import static com.dl.equipment.MemberTest.rowWith;
import static com.dl.equipment.MemberTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Inspection items, schemes and their items, plans and the equipment each covers, from the lists the host starts. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest {
    /**
     * Fetched once for the class; every read or write below holds its lock.
     */
    private static Store store;
    /**
     * Appended to each generated name; being static it keeps rising across tests, so the first
     * call yields "轴承温度1" and the next a different suffix.
     */
    private static int seq;
    /**
     * Admin tenant of the current test; row, item, scheme and linked all scope their reads to
     * t.id.
     */
    private Store.Tenant t;

    @BeforeClass
    public static void startBackend() {
        store = Host.backend().store();
    }

    @Before
    public void signIn() {
        SPStaticUtils.clear();
        // Preferences are cleared first so nothing from the previous sign-in carries over.
        t = MemberTest.adminSignedIn();
    }

    @Test
    public void itemsAddEditDelete() {
        String name = "轴承温度" + (++seq);
        Activity list = Host.start(InspectionItemListActivity.class, new Intent());
        right(list);
        // right(list) must lead to the add screen, as next checks.
        Activity add = next(InspectionItemAddActivity.class);
        type(add, R.id.et_inspection_item_title, name);
        click(add, R.id.sb_equipment_type);
        pick("泵类");
        click(add, R.id.btn_confirm);
        // With no business box checked the save is refused by a toast and no row is written.
        assertEquals("请至少选择一项适用业务", ShadowToast.getTextOfLatestToast());
        assertNull(row("item", "item_content", name));

        click(add, R.id.cb_spot_check);
        click(add, R.id.cb_maintain);
        click(add, R.id.btn_confirm);
        Map<String, Object> item = row("item", "item_content", name);
        // Spot check and maintain map to is_daily_item and is_maintenance_item, giving 1, 0, 1.
        assertEquals(Arrays.asList("泵类", 1, 0, 1), Arrays.asList(className(item), item.get("is_daily_item"), item.get("is_patrol_item"), item.get("is_maintenance_item")));
        returnTo(list, add);

        tap(rowWith(list, R.id.rv_inspection_item, name), name);
        Activity edit = next(InspectionItemEditActivity.class);
        assertTrue(Host.texts(edit).containsAll(Arrays.asList(name, "泵类")));
        // The edit screen prefills the stored flags, so the maintain box starts checked.
        assertTrue(((CheckBox) edit.findViewById(R.id.cb_maintain)).isChecked());
        type(edit, R.id.et_inspection_item_title, name + "复核");
        // Unchecking maintain and checking inspection turns the flags into 1, 1, 0, so
        // cb_inspection drives is_patrol_item.
        click(edit, R.id.cb_maintain);
        click(edit, R.id.cb_inspection);
        click(edit, R.id.sb_equipment_type);
        pick("电机类");
        click(edit, R.id.btn_confirm);
        // item is the stored map itself, so it shows the edit without another lookup.
        assertEquals(Arrays.asList(name + "复核", "电机类", 1, 1, 0), Arrays.asList(item.get("item_content"), className(item),
                item.get("is_daily_item"), item.get("is_patrol_item"), item.get("is_maintenance_item")));
        returnTo(list, edit);

        tap(rowWith(list, R.id.rv_inspection_item, name + "复核"), name + "复核");
        edit = next(InspectionItemEditActivity.class);
        click(edit, R.id.btn_delete);
        confirm();
        assertNull(row("item", "item_content", name + "复核"));

        // Seeded straight into the store; a fresh list screen is started so it loads the new row.
        String other = item("振动检查");
        list = Host.start(InspectionItemListActivity.class, new Intent());
        // The 删除 inside the item's own row deletes it, and the list stays open.
        tap(rowWith(list, R.id.rv_inspection_item, other), "删除");
        confirm();
        assertNull(row("item", "item_content", other));
        assertFalse(list.isFinishing());
    }

    @Test
    public void schemeWithItemsEditAndDelete() {
        String a = item("外观检查"), b = item("润滑检查"), name = "泵房日检" + (++seq);
        synchronized (store) {
            // tests share one backend: this scheme is the tenant's only one, so deleting it empties the list
            store.rows(t.id, "scheme").clear();
        }
        Activity list = Host.start(InspectionProjectListActivity.class, new Intent());
        right(list);
        Activity add = next(InspectionProjectAddActivity.class);
        type(add, R.id.et_scheme_title, name);
        click(add, R.id.btn_scheme_save);
        // Saving with no business checked is refused by a toast.
        assertEquals("请选择方案适用的业务", ShadowToast.getTextOfLatestToast());
        click(add, R.id.cb_spot_check);
        click(add, R.id.btn_scheme_save);
        Map<String, Object> scheme = row("scheme", "scheme_name", name);
        // The spot check box lands as is_daily_check 1.
        assertEquals(1, scheme.get("is_daily_check"));
        type(add, R.id.et_scheme_title, name + "A");
        // A second save on the same screen updates the same row instead of adding one, so the
        // earlier scheme map shows the new name.
        click(add, R.id.btn_scheme_save);
        assertEquals(name + "A", scheme.get("scheme_name"));
        // the list reloads on the add screen's refresh post
        assertTrue(Host.texts(list).contains(name + "A"));

        click(add, R.id.btn_item_add);
        Activity pickItems = next(InspectionProjectItemAddListActivity.class);
        tap(rowWith(pickItems, R.id.rv_inspection_item, a), a);
        tap(rowWith(pickItems, R.id.rv_inspection_item, b), b);
        click(pickItems, R.id.btn_confirm);
        // Link rows are read in store order, so a then b is the expected order.
        assertEquals(Arrays.asList(a, b), schemeItems(scheme));
        assertTrue(Host.texts(add).containsAll(Arrays.asList(a, b)));

        // The list screen is still live behind the add screen; tapping the scheme opens its
        // details.
        tap(rowWith(list, R.id.rv_project, name + "A"), name + "A");
        Activity details = next(InspectionProjectDetailsActivity.class);
        assertTrue(Host.texts(details).containsAll(Arrays.asList(name + "A", a, b)));
        tap(rowWith(details, R.id.rv_project_item, a), a);
        // Tapping a first selects it, so remove and confirm unlink only a.
        click(details, R.id.btn_item_remove);
        confirm();
        assertEquals(Arrays.asList(b), schemeItems(scheme));

        tap(rowWith(list, R.id.rv_project, name + "A"), "删除");
        confirm();
        assertNull(row("scheme", "scheme_name", name + "A"));
        // The scheme list was emptied at the start, so deleting this one leaves the adapter with
        // no rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_project)).getAdapter().getItemCount());
    }

    @Test
    public void planOverTwoPiecesOfEquipmentEditAndDelete() {
        // The seeded scheme is patrol only; old plans are cleared so the list is empty at the end.
        String scheme = scheme(), name = "泵组巡检" + (++seq);
        synchronized (store) {
            store.rows(t.id, "plan").clear();
        }
        Activity list = Host.start(InspectionPlanListActivity.class, new Intent());
        right(list);
        Activity form = next(InspectionPlanAddAndEditActivity.class);
        fill(form, name);
        click(form, R.id.btn_confirm);
        // fill sets everything except the scheme and the charge man, so the first save stops on
        // the scheme.
        assertEquals("请选择方案", ShadowToast.getTextOfLatestToast());
        click(form, R.id.sb_plan_project);
        pick(scheme);
        click(form, R.id.sb_charge_man);
        Activity people = next(RepairManListActivity.class);
        tap(rowWith(people, R.id.rv_repair_man, "体验用户"), "体验用户");
        // The chosen person is handed back to the form before saving.
        returnTo(form, people);
        click(form, R.id.btn_confirm);
        Map<String, Object> plan = row("plan", "plan_name", name);
        // The 日 choice, the cycle 2 typed in fill, the 巡检 choice and the person land as 3, 2, 3
        // and 体验用户.
        assertEquals(Arrays.asList(3, 2, 3, "体验用户"), Arrays.asList(plan.get("cycle_type"), plan.get("cycle"), plan.get("biz_type"), plan.get("owner_user_name")));
        assertEquals(row("scheme", "scheme_name", scheme).get("scheme_id"), plan.get("scheme_id"));
        assertTrue(Host.texts(list).contains(name));

        // Saving the new plan goes on to the apply-to-equipment screen.
        Activity apply = next(InspectionPlanApplyToEquipmentActivity.class);
        synchronized (store) { // every piece linked already: the picker first finds none
            store.rows(t.id, "equipment").forEach(e -> store.add(t.id, "plan_equipment", Store.row("plan_id", plan.get("plan_id"), "equipment_id", e.get("equipment_id"))));
        }
        click(apply, R.id.btn_add_equipment);
        Activity pickEquipment = next(InspectionPlanEquipmentSelectActivity.class);
        assertTrue(Host.texts(pickEquipment).contains("暂无数据"));
        // After the links are removed, only a pull to refresh reloads the picker, and pull must
        // end with the spinner stopped.
        synchronized (store) {
            store.rows(t.id, "plan_equipment").removeIf(r -> plan.get("plan_id").equals(r.get("plan_id")));
        }
        assertFalse(EquipmentTest.pull(pickEquipment.getWindow().getDecorView(), R.id.srl_equipment));
        assertFalse(Host.texts(pickEquipment).contains("暂无数据"));
        tap(rowWith(pickEquipment, R.id.rv_equipment, "1号循环泵"), "1号循环泵");
        tap(rowWith(pickEquipment, R.id.rv_equipment, "主驱动电机"), "主驱动电机");
        click(pickEquipment, R.id.btn_confirm);
        // Both chosen pieces are now linked to the plan, in link-row order.
        assertEquals(Arrays.asList("1号循环泵", "主驱动电机"), planEquipment(plan));
        assertTrue(Host.texts(apply).containsAll(Arrays.asList("1号循环泵", "主驱动电机")));

        // Tapping a plan opens the same form in edit mode, prefilled with 日, 巡检 and the scheme
        // name.
        tap(rowWith(list, R.id.rv_plan, name), name);
        form = next(InspectionPlanAddAndEditActivity.class);
        assertTrue(Host.texts(form).containsAll(Arrays.asList("日", "巡检", scheme)));
        type(form, R.id.et_plan_title, name + "B");
        click(form, R.id.btn_confirm);
        // Saving an edit updates the stored plan and opens the apply screen again.
        assertEquals(name + "B", plan.get("plan_name"));
        apply = next(InspectionPlanApplyToEquipmentActivity.class);
        tap(rowWith(apply, R.id.rv_equipment_list, "主驱动电机"), "主驱动电机");
        // The selected 主驱动电机 is removed after confirmation, leaving one link.
        click(apply, R.id.btn_remove_equipment);
        confirm();
        assertEquals(Arrays.asList("1号循环泵"), planEquipment(plan));

        tap(rowWith(list, R.id.rv_plan, name + "B"), "删除");
        confirm();
        assertNull(row("plan", "plan_name", name + "B"));
        // Deleting the plan also removes its plan_equipment rows.
        assertTrue(planEquipment(plan).isEmpty());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_plan)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** Title, both dates, a daily cycle every 2 days and the patrol type. */
    private static void fill(Activity form, String name) {
        type(form, R.id.et_plan_title, name);
        click(form, R.id.sb_plan_start_time);
        // The start date is confirmed as the dialog shows it.
        pick("确定");
        click(form, R.id.sb_plan_end_time);
        // The first NumberPicker in the end-date dialog, found depth-first, is set to the current
        // year before confirming.
        NumberPicker year = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        year.setValue(Calendar.getInstance().get(Calendar.YEAR));
        pick("确定");
        click(form, R.id.sb_plan_recycle_counts);
        pick("日");
        type(form, R.id.et_plan_cycle, "2");
        click(form, R.id.sb_plan_type);
        pick("巡检");
    }

    private static Activity next(Class<? extends Activity> expected) {
        // The class check fails at once if the action opened a different screen.
        Activity next = Host.next();
        assertEquals(expected, next.getClass());
        return next;
    }

    /** Taps the view showing the text in the showing dialog. */
    private static void pick(String text) {
        // Acts on the latest dialog, so it is called right after the click that opens the one
        // wanted.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps what shows the text inside the view, as a finger does: the nearest part that handles taps. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs to the first ancestor with a click listener, so text inside a clickable row
        // clicks the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Host.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition ends the search at a leaf; children are
        // searched depth-first in order, and the first exact match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself is tested first, then its subtree depth-first; the first instance of the
        // type is returned.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The stored row of the kind in the demo tenant with the value under the key, or null. */
    private Map<String, Object> row(String kind, String key, Object value) {
        // The tenant is t.id rather than the preference EquipmentTest.row reads; value must not be
        // null, since equals is called on it.
        synchronized (store) {
            return store.rows(t.id, kind).stream().filter(r -> value.equals(r.get(key))).findFirst().orElse(null);
        }
    }

    private Object className(Map<String, Object> item) {
        synchronized (store) {
            // Follows the item's equipment_class_id to the class row and returns that row's name.
            return store.find(t.id, "equipment_class", item.get("equipment_class_id")).get("name");
        }
    }

    /** A spot-check item of the tenant's first class, as the item screens store it. */
    private String item(String content) {
        String name = content + (++seq);
        synchronized (store) {
            // Uses the tenant's first equipment class row, with only the daily flag set.
            store.add(t.id, "item", Store.row("item_content", name, "equipment_class_id", store.rows(t.id, "equipment_class").get(0).get("equipment_class_id"),
                    "is_daily_item", 1, "is_patrol_item", 0, "is_maintenance_item", 0));
        }
        return name;
    }

    private String scheme() {
        String name = "巡检方案" + (++seq);
        synchronized (store) {
            // Patrol only, matching the 巡检 type that fill picks for plans.
            store.add(t.id, "scheme", Store.row("scheme_name", name, "is_daily_check", 0, "is_patrol_check", 1, "is_maintenance_check", 0));
        }
        return name;
    }

    private List<Object> schemeItems(Map<String, Object> scheme) {
        return linked("scheme_item", "scheme_id", scheme, "item_id", "item", "item_content");
    }

    private List<Object> planEquipment(Map<String, Object> plan) {
        return linked("plan_equipment", "plan_id", plan, "equipment_id", "equipment", "equipment_name");
    }

    private List<Object> linked(String kind, String ownerKey, Map<String, Object> owner, String key, String targetKind, String name) {
        synchronized (store) {
            // Keeps the link rows whose owner key equals the owner's, then maps each to the target
            // row's name field, in link-row order; for schemeItems, the scheme_item rows holding
            // the scheme's scheme_id become the item_content of each linked item.
            return store.rows(t.id, kind).stream().filter(r -> owner.get(ownerKey).equals(r.get(ownerKey)))
                    .map(r -> store.find(t.id, targetKind, r.get(key)).get(name)).collect(Collectors.toList());
        }
    }
}
