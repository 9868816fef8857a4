package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend.
 * v1 check tasks (CheckTask/*): spot check 1, patrol 3, maintenance 5. A plan's equipment gives one
 * open task each (items from the plan's scheme); an ad-hoc submission is stored as a completed task.
 */
class CheckTaskV1Api {
    static final String[] FLAGS = {"", "is_daily_item", "", "is_patrol_item", "", "is_maintenance_item"};

    static void register(Backend b) {
        b.user("CheckTask/GetCheckTaskList", c -> {
            String tenantId = c.tenant().id;
            fromPlans(c, tenantId);
            int type = c.num("task_biz_type", 1);
            String equipmentId = c.opt("equipment_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : c.store.rows(tenantId, "equipment_check_task")) {
                if (t.get("task_biz_type").equals(type) && (equipmentId == null || equipmentId.equals(t.get("equipment_id")))) {
                    list.add(task(c, tenantId, t));
                }
            }
            return list;
        });
        b.user("CheckTask/GetCheckTaskInfoWithItems", c -> task(c, c.tenant().id, find(c, c.tenant().id)));
        b.user("CheckTask/DeleteCheckTask", c -> {
            String tenantId = c.tenant().id;
            c.store.rows(tenantId, "equipment_check_task").remove(find(c, tenantId));
            c.message = "删除成功";
            return null;
        });
        b.user("CheckTask/GetEquipmentInfoWithItems", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> e = EquipmentApi.equipment(c, tenantId, c.need("equipment_id", "请选择设备"));
            Map<String, Object> row = WorkApi.equipmentRow(c, tenantId, e);
            row.put("location_name", row.get("equipment_location_name"));
            row.put("file_url", row.get("equipment_attachment_url"));
            row.put("item_list", items(c, tenantId, e, c.num("task_biz_type", 0), null));
            row.put("attachment_id", c.store.issue());
            return row;
        });
        b.user("CheckTask/PostCheckTask", c -> {
            String tenantId = c.tenant().id;
            JsonObject body = c.json;
            List<?> items = body.has("item_list") ? new Gson().fromJson(body.get("item_list"), List.class) : new ArrayList<>();
            for (Object item : items) {
                Object result = ((Map<?, ?>) item).get("check_result");
                if (result == null || "".equals(result)) {
                    throw Call.fail("请完成所有检查项目");
                }
            }
            Map<String, Object> t;
            if (body.has("check_task_id") && !body.get("check_task_id").isJsonNull()) {
                c.params.put("check_task_id", java.util.Collections.singletonList(body.get("check_task_id").getAsString()));
                t = find(c, tenantId);
            } else {
                Map<String, Object> e = EquipmentApi.equipment(c, tenantId, body.has("equipment_id") ? body.get("equipment_id").getAsString() : "");
                t = newTask(c, tenantId, e, body.has("task_biz_type") ? body.get("task_biz_type").getAsInt() : 1, null);
                t.put("data_source", "temp");
            }
            t.put("item_list", items);
            String attachmentId = body.has("attachment_id") && !body.get("attachment_id").isJsonNull() ? body.get("attachment_id").getAsString() : null;
            List<Object> photos = new ArrayList<>();
            for (Map<String, Object> item : c.store.rows(tenantId, "attachment_item")) {
                if (item.get("attachment_id").equals(attachmentId)) {
                    photos.add(item);
                }
            }
            t.put("attachment_list", body.has("attachment_list") ? new Gson().fromJson(body.get("attachment_list"), List.class) : photos);
            t.put("description", body.has("description") && !body.get("description").isJsonNull() ? body.get("description").getAsString() : "");
            t.put("is_completed", 1);
            t.put("operator_user_id", c.user.id);
            t.put("operator_user_name", c.user.nickName);
            t.put("completed_date_time", LocalDateTime.now().format(Store.TIME));
            c.message = "提交成功";
            return null;
        });
    }

    /** One open task per planned equipment that has not had one yet (a deleted task stays deleted). */
    static void fromPlans(Call c, String tenantId) {
        for (Map<String, Object> link : c.store.rows(tenantId, "plan_equipment")) {
            boolean made = link.put("task_made", 1) != null;
            Map<String, Object> plan = c.store.find(tenantId, "plan", link.get("plan_id"));
            Map<String, Object> e = c.store.find(tenantId, "equipment", link.get("equipment_id"));
            if (!made && plan != null && e != null) {
                Map<String, Object> t = newTask(c, tenantId, e, (Integer) plan.get("biz_type"), plan);
                t.put("plan_equipment_id", link.get("plan_equipment_id"));
                t.put("item_list", items(c, tenantId, e, (Integer) plan.get("biz_type"), plan.get("scheme_id")));
            }
        }
    }

    static Map<String, Object> newTask(Call c, String tenantId, Map<String, Object> e, int type, Map<String, Object> plan) {
        Map<String, Object> t = Store.row("task_no", String.format("RW%04d", c.store.rows(tenantId, "equipment_check_task").size() + 1),
                "task_name", plan == null ? "临时任务" : plan.get("plan_name"), "task_biz_type", type, "equipment_id", e.get("equipment_id"),
                "is_completed", 0, "task_created_date_time", LocalDateTime.now().format(Store.TIME));
        if (plan != null) {
            t.put("plan_start_date_time", plan.get("plan_start_date_time"));
            t.put("plan_end_date_time", plan.get("plan_end_date_time"));
        }
        c.store.add(tenantId, "equipment_check_task", t).put("check_task_id", t.get("equipment_check_task_id"));
        return t;
    }

    /** The scheme's items (or, without a scheme, the class's items flagged for the type, or all for type 0), unanswered. */
    static List<Object> items(Call c, String tenantId, Map<String, Object> e, int type, Object schemeId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> item : c.store.rows(tenantId, "item")) {
            boolean in = false;
            if (schemeId != null) {
                for (Map<String, Object> link : c.store.rows(tenantId, "scheme_item")) {
                    in |= schemeId.equals(link.get("scheme_id")) && item.get("item_id").equals(link.get("item_id"));
                }
            } else {
                in = String.valueOf(e.get("equipment_class_id")).equals(String.valueOf(item.get("equipment_class_id")))
                        && (type == 0 || "1".equals(String.valueOf(item.get(FLAGS[type]))));
            }
            if (in) {
                list.add(Store.row("item_id", item.get("item_id"), "part", item.get("part"), "item_content", item.get("item_content"),
                        "unit", item.get("unit"), "is_must_take_photo", item.get("is_must_take_photo"), "display_order", list.size() + 1));
            }
        }
        return list;
    }

    static Map<String, Object> find(Call c, String tenantId) {
        String id = c.need("check_task_id", "任务不存在");
        return c.store.rows(tenantId, "equipment_check_task").stream().filter(t -> id.equals(t.get("check_task_id")))
                .findFirst().orElseThrow(() -> Call.fail("任务不存在"));
    }

    static Map<String, Object> task(Call c, String tenantId, Map<String, Object> t) {
        Map<String, Object> row = new LinkedHashMap<>(t);
        Map<String, Object> e = c.store.find(tenantId, "equipment", t.get("equipment_id"));
        if (e != null) {
            Map<String, Object> eq = WorkApi.equipmentRow(c, tenantId, e);
            for (String k : new String[]{"equipment_name", "equipment_no", "equipment_location_name", "equipment_class_id", "equipment_class_name"}) {
                row.put(k, eq.get(k));
            }
            row.put("equipment_file_url", eq.get("equipment_attachment_url"));
        }
        return row;
    }
}
