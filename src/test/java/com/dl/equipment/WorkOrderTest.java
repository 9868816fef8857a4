/*
 * Work orders (check tasks) are tested through the screens the host starts: lists by state, the
 * status and details pages, template filling, dispatch, creation and the equipment-state setting.
 * Orders that a screen only displays are created or moved on by HTTP calls to the backend as the
 * demo user. Those calls carry the token header and the tenant id. Results are then checked by
 * reading the store directly under its lock. One team member, 张三 in 维修一组, is created the first
 * time it is needed and reused by later tests.
 */
package com.dl.equipment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPStaticUtils;
import com.dl.equipment.activity.config.ConfigMainActivity;
import com.dl.equipment.activity.config.EquipmentStatusActivity;
import com.dl.equipment.activity.task.CheckTaskDetailsActivity;
import com.dl.equipment.activity.task.CheckTaskStatusActivity;
import com.dl.equipment.activity.task.CreateCheckTaskActivity;
import com.dl.equipment.activity.task.DispatchTaskActivity;
import com.dl.equipment.activity.task.DispatchingActivity;
import com.dl.equipment.activity.task.HistoryTaskListActivity;
import com.dl.equipment.activity.task.MyTaskActivity;
import com.dl.equipment.activity.task.ProcessingTaskActivity;
import com.dl.equipment.activity.task.ReceivingCenterTaskListActivity;
import com.dl.equipment.activity.task.RepairTaskDetailsActivity;
import com.dl.equipment.activity.task.WaitingForRateTaskListActivity;
import com.dl.equipment.activity.template.TemplateDetailsActivity;
import com.dl.equipment.fragment.MainFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import backend.Store;
import host.Host;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Work orders from the screens the host starts; orders the screens only read are made
 * through the server's API, as another client would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class WorkOrderTest {
    /**
     * The store is static and lives for the whole class, so rows and users made by one test remain
     * for the next.
     */
    private static Store store;
    private static Store.User member;
    /**
     * These are taken from the session that StartTest.loggedIn writes, so HTTP calls act as the
     * same demo user the screens use.
     */
    private String tenant, demoToken;

    @BeforeClass
    public static void startBackend() {
        store = Host.backend().store();
    }

    @Before
    public void loggedIn() {
        SPStaticUtils.clear();
        StartTest.loggedIn();
        tenant = SPStaticUtils.getString("tenant_id");
        demoToken = SPStaticUtils.getString("token");
        synchronized (store) {
            // The member is created only once, and later tests find the existing user instead of
            // adding a duplicate.
            if (store.findUser("wo_member") == null) {
                Store.User fitter = store.addUser("wo_member", "13900000001", "pwd12345", "张三");
                store.join(tenant, fitter.id, 0, 1);
                // Adding the member to 维修一组 lets the owner picker list 张三 once that team is
                // chosen.
                store.add(tenant, "team_user", Store.row("team_id", ref("team", "team_name", "维修一组"), "user_id", fitter.id));
            }
            member = store.findUser("wo_member");
        }
    }

    @Test
    public void homeMenuComesFromTheServerAndRoutesByModule() {
        SPStaticUtils.put("nick_name", "体验用户");
        // A bare FragmentActivity hosts the home fragment, so the fragment's own menu is tested
        // without the main screen around it.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
        Host.settle();
        // The menu entries come from the server's configuration, as does the user name read from
        // preferences.
        assertTrue(Host.texts(home).containsAll(Arrays.asList("体验用户", "我的工单", "待派工单", "在途工单", "配置")));
        click(home, "我的工单");
        assertEquals(MyTaskActivity.class, Host.next().getClass());
    }

    @Test
    public void listsAnswerTheOrdersInEachState() {
        String id = order("17号泵点检", "dispatch_mode", "5");
        // List rows show the task name followed by its type in full-width brackets.
        String row = "17号泵点检（点检工单）";
        assertTrue(shows(DispatchingActivity.class, row));
        assertTrue(shows(MyTaskActivity.class, row));
        // Before dispatch, the order is in the dispatching and my-task lists but not in the pool.
        assertFalse(shows(ReceivingCenterTaskListActivity.class, row));

        post(demoToken, "CheckTaskV2/DispatchCheckTask", "check_task_id", id, "dispatch_mode", "3");
        // After DispatchCheckTask with dispatch_mode 3, the order moves to the pool and the
        // in-progress list and leaves the dispatching list.
        assertTrue(shows(ReceivingCenterTaskListActivity.class, row));
        assertTrue(shows(ProcessingTaskActivity.class, row));
        assertFalse(shows(DispatchingActivity.class, row));

        post(demoToken, "CheckTaskV2/ReceiveCheckTask", "check_task_id", id);
        fill(demoToken, id);
        // All items are filled before completion, because completion is refused until they are.
        post(demoToken, "CheckTaskV2/SetCheckTaskCompleted", "check_task_id", id);
        assertTrue(shows(WaitingForRateTaskListActivity.class, row));
        assertTrue(shows(HistoryTaskListActivity.class, row));
        // A completed order moves to the rating and history lists and leaves my-task.
        assertFalse(shows(MyTaskActivity.class, row));
    }

    @Test
    public void statusPageReceivesAnOrderOfThePoolAndCompletesItOnceFilled() {
        String id = order("18号泵点检", "dispatch_mode", "3", "owner_team_id", ref("team", "team_name", "维修一组"));
        Activity status = open(ReceivingCenterTaskListActivity.class, "18号泵点检（点检工单）");
        assertEquals(CheckTaskStatusActivity.class, status.getClass());
        assertTrue(Host.texts(status).containsAll(Arrays.asList("设备列表", "1号循环泵", "未完成", "接单")));
        // "完成" is only offered once the order has been received, so before receiving it is absent.
        assertFalse(Host.texts(status).contains("完成"));
        click(status, "接单");
        click(status, "确定");
        assertTrue(status.isFinishing());
        // Receiving from the pool sets the status to 30.
        assertEquals(30, task(id).get("status"));

        status = open(MyTaskActivity.class, "18号泵点检（点检工单）");
        click(status, "完成");
        click(status, "确定");
        // Completion is refused until every item is filled, and the toast names the first item
        // still empty.
        assertEquals("检查项「设备外观」未填写", ShadowToast.getTextOfLatestToast());
        assertFalse(status.isFinishing());

        fill(demoToken, id);
        click(status, "完成");
        click(status, "确定");
        assertTrue(status.isFinishing());
        // One step is recorded for each stage the order passed through, which gives 10, 20, 30 and
        // 40 in that order.
        assertEquals(Arrays.asList(10, 20, 30, 40), steps(id));
    }

    @Test
    public void templateIsFilledWithOptionTextDateAndPhoto() throws Exception {
        String id = order("19号泵点检", "dispatch_mode", "3");
        post(demoToken, "CheckTaskV2/ReceiveCheckTask", "check_task_id", id);
        Activity status = open(MyTaskActivity.class, "19号泵点检（点检工单）");
        click(status, "编辑");
        Activity details = Host.next();
        assertEquals(CheckTaskDetailsActivity.class, details.getClass());
        assertTrue(Host.texts(details).containsAll(Arrays.asList("19号泵点检", "通用报修", "点检", "派单到工单池", "1号循环泵")));
        click(details, "通用报修");
        Activity template = Host.next();
        assertEquals(TemplateDetailsActivity.class, template.getClass());

        // "异常" is the second option of the first item, the one that the check at the end reads at
        // index 1.
        click(template, "异常");
        EditText temperature = template.findViewById(R.id.et_content);
        // The field gets focus before its text is set, so the screen's text watcher stores the
        // value.
        temperature.requestFocus();
        temperature.setText("65");
        click(template, "3. 检查时间");
        List<NumberPicker> wheels = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        // The wheels are taken in layout order as year, month, day, hour and minute. 2024, 5, 6, 8
        // and 30 give the stored "2024-05-06 08:30".
        int[] picked = {2024, 5, 6, 8, 30};
        for (int i = 0; i < picked.length; i++) {
            wheels.get(i).setValue(picked[i]);
        }
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // the gallery ignores a tap within 600 ms of its last one, which it remembers from other tests while the
        // host's clock starts again at each test
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last tap far in the past, while subtracting it from the
        // current time still fits in a long.
        lastTap.setLong(null, Long.MIN_VALUE / 2);
        click(template, "4. 现场照片");
        File photo = File.createTempFile("photo", ".png");
        // The app's launcher icon supplies a real PNG. The relative path depends on the directory
        // the tests run from.
        Files.write(photo.toPath(), Files.readAllBytes(new File("../src/main/res/mipmap/ic_launcher.png").toPath()));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Arrays.asList(media)));
        Host.settle();
        click(template, "提交");
        assertTrue(template.isFinishing());

        List<Map<String, Object>> items = items(id);
        // A chosen option is stored as that option's id, not as its text.
        Object abnormal = ((Map<?, ?>) ((List<?>) items.get(0).get("item_control_data_source_list")).get(1)).get("check_task_item_control_data_source_id");
        assertEquals(abnormal, items.get(0).get("check_result_content"));
        assertEquals("65", items.get(1).get("check_result_content"));
        assertEquals("2024-05-06 08:30", items.get(2).get("check_result_content"));
        String url = (String) items.get(3).get("check_result_content");
        synchronized (store) {
            // The photo's URL ends in the key the backend filed the upload under.
            assertTrue(store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void dispatchAsksForTheTeamFirstThenGoesToTheMember() {
        String id = order("20号泵点检", "dispatch_mode", "5");
        Activity status = open(DispatchingActivity.class, "20号泵点检（点检工单）");
        click(status, "派单");
        Activity dispatch = Host.next();
        assertEquals(DispatchTaskActivity.class, dispatch.getClass());
        click(dispatch, "负责人");
        // Choosing an owner before a team is refused with a toast, and no picker activity is
        // started.
        assertEquals("请先选择负责团队", ShadowToast.getTextOfLatestToast());
        // No activity was started, which shows that the picker was not opened.
        assertNull(shadowOf(dispatch).getNextStartedActivity());

        pick(dispatch, "负责团队", "维修一组");
        click(dispatch, "派单方式");
        click(dispatch, "派给负责人");
        pick(dispatch, "负责人", "张三");
        ((EditText) dispatch.findViewById(R.id.eg_remark)).setText("请今天处理");
        click(dispatch, "确认派单");
        assertTrue(dispatch.isFinishing());
        Map<String, Object> task = task(id);
        assertEquals(member.id, task.get("owner_user_id"));
        assertEquals("请今天处理", task.get("dispatch_comments"));
        // Dispatching straight to a member records steps 10 and 20 only.
        assertEquals(Arrays.asList(10, 20), steps(id));
    }

    @Test
    public void createCheckOrderTakesItsTemplateItemsAndGoesToThePool() {
        Activity create = Host.start(CreateCheckTaskActivity.class, new Intent());
        click(create, "确认创建");
        // The check waits up to 20 settle rounds for the first toast, because the refusal may come
        // only after the screen finishes loading.
        for (int i = 0; i < 20 && ShadowToast.shownToastCount() == 0; i++) {
            Host.settle();
        }
        assertEquals("工单类型错误", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        ((EditText) create.findViewById(R.id.et_task_name)).setText("21号泵点检");
        pick(create, "工单模板", "通用报修");
        click(create, "单据类型");
        click(create, "点检");
        click(create, "关联设备");
        // The device chooser is opened by its own view. pick is then given null, so it only
        // handles the start that is already waiting.
        create.findViewById(R.id.sb_target_type_id).performClick();
        pick(create, null, "1号循环泵");
        pick(create, "负责团队", "维修一组");
        click(create, "派单方式");
        click(create, "派单到工单池");
        click(create, "P2-高");
        click(create, "确认创建");
        assertTrue(create.isFinishing());

        Map<String, Object> task = taskNamed("21号泵点检");
        String id = (String) task.get("check_task_id");
        assertEquals("P2-高", task.get("service_level"));
        assertEquals(Arrays.asList("设备外观", "运行温度(℃)", "检查时间", "现场照片"),
                items(id).stream().map(i -> i.get("item_content")).collect(Collectors.toList()));
        // A new order sent to the pool has steps 10 and 20, and the pool list shows it straight
        // away.
        assertEquals(Arrays.asList(10, 20), steps(id));
        assertTrue(shows(ReceivingCenterTaskListActivity.class, "21号泵点检（点检工单）"));
    }

    @Test
    public void repairOrderIsShownReadOnlyWithItsTemplate() {
        order("22号泵异响", "task_biz_type", "7", "template_id", ref("template", "template_name", "紧急抢修"),
                "fault_id", ref("fault", "fault_name", "异响振动"), "fault_description", "轴承异响", "apply_user_phone", "13800000000",
                "dispatch_mode", "3", "service_level", "P1-紧急");
        Activity details = open(MyTaskActivity.class, "22号泵异响（报修维修工单）");
        assertEquals(RepairTaskDetailsActivity.class, details.getClass());
        assertTrue(Host.texts(details).containsAll(Arrays.asList("22号泵异响", "紧急抢修", "异响振动", "轴承异响", "1号循环泵", "派单到工单池")));
        // Service level P1-紧急 is shown by checking rb_p1.
        assertTrue(((RadioButton) details.findViewById(R.id.rb_p1)).isChecked());
        // The confirm button is hidden, so the repair order cannot be changed from this page.
        assertEquals(View.GONE, details.findViewById(R.id.btn_confirm).getVisibility());
        click(details, "紧急抢修");
        Activity template = Host.next();
        assertTrue(Host.texts(template).containsAll(Arrays.asList("1. 故障原因", "已修复", "待跟进")));
    }

    @Test
    public void configListsTheEquipmentStates() {
        // The seeded state list is kept so it can be restored after the first load has been given
        // an empty list.
        Object seeded = Host.backend().store().init.get("equipment_state_list");
        EquipmentListTest.store(s -> s.init.put("equipment_state_list", new ArrayList<>())); // the first load finds none
        Activity config = Host.start(ConfigMainActivity.class, new Intent());
        click(config, "设备状态");
        Activity states = Host.next();
        assertEquals(EquipmentStatusActivity.class, states.getClass());
        assertTrue(Host.texts(states).contains("暂无数据"));
        EquipmentListTest.store(s -> s.init.put("equipment_state_list", seeded));
        // The list is pulled to refresh after the seed is restored, so the three states come from
        // that reload.
        assertFalse(EquipmentTest.pull(states.getWindow().getDecorView(), R.id.srf_equ_status));
        assertTrue(Host.texts(states).containsAll(Arrays.asList("正常", "带病生产", "停机")));
        assertFalse(Host.texts(states).contains("暂无数据"));
    }

    // ---- helpers ----

    /** Creates a spot-check order of the 1号循环泵 with the template 通用报修 as the demo user; later pairs override. */
    private String order(String name, String... extra) {
        // Every order defaults to a spot check (task_biz_type 1) of 1号循环泵 with the 通用报修 template
        // and a plan covering May 2024.
        List<String> form = new ArrayList<>(Arrays.asList("task_name", name, "task_biz_type", "1", "target_type", "1",
                "template_id", ref("template", "template_name", "通用报修"), "equipment_id", ref("equipment", "equipment_name", "1号循环泵"),
                "plan_start_date_time", "2024-05-01", "plan_end_date_time", "2024-05-31"));
        form.addAll(Arrays.asList(extra));
        JsonObject answer = post(demoToken, "CheckTaskV2/CreateCheckTask", form.toArray(new String[0]));
        // The new order's id is read from the data object of the JSON answer.
        return answer.getAsJsonObject("data").get("check_task_id").getAsString();
    }

    /** Fills every item of the order with a valid result, as the receiver. */
    private void fill(String token, String id) {
        JsonArray list = new JsonArray();
        for (Map<String, Object> item : items(id)) {
            JsonObject sent = new JsonObject();
            sent.addProperty("check_task_item_id", (String) item.get("check_task_item_id"));
            List<?> options = (List<?>) item.get("item_control_data_source_list");
            // An item with options gets its first option's id, a date item gets a fixed date, and
            // any other item gets "正常".
            sent.addProperty("check_result_content", options.isEmpty()
                    ? ("date".equals(item.get("control_type")) ? "2024-05-06 08:30" : "正常")
                    : (String) ((Map<?, ?>) options.get(0)).get("check_task_item_control_data_source_id"));
            list.add(sent);
        }
        JsonObject body = new JsonObject();
        body.addProperty("check_task_id", id);
        body.add("check_task_item_list", list);
        // Item results are sent as a JSON body rather than a form.
        JsonObject answer = send(token, MyApplication.configUrl("CheckTaskV2/PostCheckTaskItem"), RequestBody.create(MediaType.get("application/json"), body.toString()));
        // The assertion message is the whole answer, so a failure shows what the server said.
        assertTrue(answer.toString(), answer.get("success").getAsBoolean());
    }

    private JsonObject post(String token, String path, String... form) {
        JsonObject answer = call(token, path, form);
        assertTrue(answer.toString(), answer.get("success").getAsBoolean());
        return answer;
    }

    private JsonObject call(String token, String path, String... form) {
        // tenant_id is always sent first. The remaining values are name and value pairs, so an odd
        // count would index past the end of the array.
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder().add("tenant_id", tenant);
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return send(token, path, body.build());
    }

    private JsonObject send(String token, String path, RequestBody body) {
        // The base address comes from the equipment.api.host system property, and the token is
        // sent in the __requestverificationtoken header.
        Request request = new Request.Builder().url(System.getProperty("equipment.api.host") + path)
                .header("__requestverificationtoken", token).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body must parse as a JSON object; anything else, or any I/O failure, ends up in
            // the IllegalStateException below.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String ref(String kind, String key, String value) {
        synchronized (store) {
            // The first row whose field equals the value gives its id under the kind plus "_id".
            // get() throws if no row matches.
            return (String) store.rows(tenant, kind).stream().filter(r -> value.equals(r.get(key))).findFirst().get().get(kind + "_id");
        }
    }

    private Map<String, Object> task(String id) {
        synchronized (store) {
            return store.find(tenant, "check_task", id);
        }
    }

    private Map<String, Object> taskNamed(String name) {
        synchronized (store) {
            // get() throws if no task has the name; if several do, the first wins.
            return store.rows(tenant, "check_task").stream().filter(t -> name.equals(t.get("task_name"))).findFirst().get();
        }
    }

    private List<Map<String, Object>> items(String id) {
        synchronized (store) {
            return store.rows(tenant, "check_task_item").stream().filter(i -> id.equals(i.get("check_task_id"))).collect(Collectors.toList());
        }
    }

    private List<Object> steps(String id) {
        synchronized (store) {
            return store.rows(tenant, "check_task_step").stream().filter(s -> id.equals(s.get("check_task_id")))
                    .map(s -> s.get("step_code")).collect(Collectors.toList());
        }
    }

    private static boolean shows(Class<? extends Activity> list, String text) {
        // Each call starts a new instance of the list screen, so what it shows reflects the
        // server's current state.
        return Host.texts(Host.start(list, new Intent())).contains(text);
    }

    /** Opens a list and taps the row with the text; answers the screen it starts. */
    private static Activity open(Class<? extends Activity> list, String row) {
        // The list opens in a new instance, and the screen that the row's click starts is
        // returned.
        click(Host.start(list, new Intent()), row);
        return Host.next();
    }

    /** Taps the row (opening the picker, unless null), the entry in the picker and 确定; hands the result back. */
    private static void pick(Activity caller, String row, String entry) {
        if (row != null) {
            click(caller, row);
        }
        // The pending start is consumed rather than launched. The picker is started by hand with
        // the same intent, and its result is fed back to the caller through receiveResult.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity picker = Host.start(pickerClass(asked), asked);
        click(picker, entry);
        click(picker, "确定");
        shadowOf(caller).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Host.settle();
    }

    private static Class<? extends Activity> pickerClass(Intent intent) {
        try {
            // The picker class is loaded by the name in the intent's component.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the visible text (in the window or the dialog on top): the nearest view that handles clicks. */
    private static void click(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog that contains the text takes priority; otherwise the activity window is
        // searched.
        if (dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
            click(dialog.getWindow().getDecorView(), text);
        } else {
            click(activity.getWindow().getDecorView(), text);
        }
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        // The click goes to the nearest clickable ancestor. If none is found, the top View reached
        // is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Host.settle();
    }

    private static View find(View view, String text) {
        // Views that are not visible are skipped with all their children, so hidden labels are
        // never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only exact text matches, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Views are gathered before their children, in layout order, which is the order in which
        // the date wheels are set above.
        if (type.isInstance(view)) {
            list.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return list;
    }
}
