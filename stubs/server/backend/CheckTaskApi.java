package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;

/**
 * Part of the stand-in backend.
 * Work orders (CheckTaskV2/*): an order's state is its last step (10 created, 20 dispatched
 * to a member or to the pool, 30 received, 40 completed, 50 rated), each step kept as a row with who
 * and when. Orders take their template's items on creation; the lists answer the orders in one state
 * that the user may see; each action checks the state and the user. Also the home menu and the
 * equipment states.
 */
class CheckTaskApi {
    static final Map<Integer, String> STATUS = Map.of(10, "待派单", 20, "待接单", 30, "处理中", 40, "待评价", 50, "已评价");
    /** list path -> which orders of the tenant it answers for the user */
    static final Map<String, BiPredicate<Call, Map<String, Object>>> LISTS = new LinkedHashMap<>();
    /** home-menu module -> the list whose size is its badge */
    static final Map<String, String> BADGES = Map.of("my_checktask_list", "GetMyCheckTaskList",
            "waitingfordispatch_checktask_list", "GetWaitingForDispatchCheckTaskList", "inprogress_checktask_list", "GetInProgressCheckTaskList",
            "waitingrate_checktask_list", "GetWaitingForRateCheckTaskList", "receivingcenter_checktask_list", "GetReceivingCenterCheckTaskList");

    static {
        LISTS.put("GetMyCheckTaskList", (c, t) -> status(t) < 40 && involved(c, t));
        LISTS.put("GetWaitingForDispatchCheckTaskList", (c, t) -> status(t) == 10 && mayDispatch(c, t));
        LISTS.put("GetReceivingCenterCheckTaskList", (c, t) -> num(t.get("dispatch_mode")) == 3 && mayReceive(c, t));
        LISTS.put("GetInProgressCheckTaskList", (c, t) -> (status(t) == 20 || status(t) == 30) && visible(c, t));
        LISTS.put("GetWaitingForRateCheckTaskList", (c, t) -> status(t) == 40 && c.user.id.equals(t.get("created_user_id")));
        LISTS.put("GetHistoryCheckTaskList", (c, t) -> status(t) >= 40 && visible(c, t));
    }

    static void register(Backend b) {
        for (String path : LISTS.keySet()) {
            b.user("CheckTaskV2/" + path, c -> list(c, path));
        }
        Backend.Handler create = b.signedIn.get("CheckTaskV2/CreateCheckTask");
        b.user("CheckTaskV2/CreateCheckTask", c -> {
            checkOwner(c, c.num("dispatch_mode", 0), c.opt("owner_team_id"), c.opt("owner_user_id"));
            Object answer = create.handle(c);
            String tenantId = c.tenant().id;
            Map<String, Object> task = c.store.find(tenantId, "check_task", ((Map<?, ?>) answer).get("check_task_id"));
            for (Map<String, Object> item : c.store.rows(tenantId, "template_item")) {
                if (item.get("template_id").equals(task.get("template_id"))) {
                    List<Object> options = new ArrayList<>();
                    for (Object o : (List<?>) item.get("options")) {
                        options.add(Store.row("check_task_item_control_data_source_id", UUID.randomUUID().toString(),
                                "option_content", ((Map<?, ?>) o).get("option_content")));
                    }
                    c.store.add(tenantId, "check_task_item", Store.row("check_task_id", task.get("check_task_id"),
                            "item_content", item.get("item_content"), "control_type", item.get("control_type"),
                            "display_order", item.get("display_order"), "check_result_content", null, "item_control_data_source_list", options));
                }
            }
            Map<String, Object> equipment = c.store.find(tenantId, "equipment", task.get("equipment_id"));
            Map<String, Object> location = c.store.find(tenantId, "equipment_location", task.get("equipment_location_id"));
            if (equipment != null) {
                c.store.add(tenantId, "check_task_equipment", Store.row("check_task_id", task.get("check_task_id"),
                        "equipment_id", equipment.get("equipment_id"), "equipment_name", equipment.get("equipment_name")));
            }
            if (location != null) {
                c.store.add(tenantId, "check_task_location", Store.row("check_task_id", task.get("check_task_id"),
                        "equipment_location_id", location.get("equipment_location_id"), "location_name", location.get("location_name")));
            }
            step(c, task, 10, "发起工单", null);
            int mode = num(task.get("dispatch_mode"));
            if (mode == 1 || mode == 3) {
                dispatched(c, task, mode, c.opt("owner_team_id"), c.opt("owner_user_id"), null);
            }
            return answer;
        });
        b.user("CheckTaskV2/GetCheckTaskStepList", c -> children(c, task(c), "check_task_step"));
        b.user("CheckTaskV2/GetCheckTaskEquipmentList", c -> targets(c, "check_task_equipment"));
        b.user("CheckTaskV2/GetCheckTaskLocationList", c -> targets(c, "check_task_location"));
        b.user("CheckTaskV2/GetCheckTaskInfoWithItems", c -> {
            Map<String, Object> task = task(c);
            String[][] filters = {{"equipment_id", "check_task_equipment", "设备"}, {"equipment_location_id", "check_task_location", "位置"}};
            for (String[] f : filters) {
                Map<String, Object> target = c.opt(f[0]) == null ? null : c.store.find(c.tenant().id, f[1], c.opt(f[0]));
                if (c.opt(f[0]) != null && (target == null || !task.get("check_task_id").equals(target.get("check_task_id")))) {
                    throw Call.fail(f[2] + "不在该工单中");
                }
            }
            Map<String, Object> answer = out(c, task);
            answer.put("item_list", children(c, task, "check_task_item"));
            return answer;
        });
        b.user("CheckTaskV2/DispatchCheckTask", c -> {
            Map<String, Object> task = task(c);
            if (!mayDispatch(c, task)) {
                throw Call.fail("只有工单发起人或管理员可以派单");
            }
            if (status(task) != 10 && status(task) != 20) {
                throw Call.fail("工单已接单，不能再派单");
            }
            int mode = c.num("dispatch_mode", 0);
            if (mode != 1 && mode != 3) {
                throw Call.fail("请选择派单方式");
            }
            dispatched(c, task, mode, c.opt("owner_team_id"), c.opt("owner_user_id"), c.opt("comments"));
            c.message = "派单成功";
            return null;
        });
        b.user("CheckTaskV2/ReceiveCheckTask", c -> {
            Map<String, Object> task = task(c);
            if (!mayReceive(c, task)) {
                throw Call.fail(status(task) != 20 ? "工单当前状态不能接单" : "该工单未派给您");
            }
            task.put("owner_user_id", c.user.id);
            task.put("received_user_id", c.user.id);
            task.put("received_user_name", c.user.nickName);
            task.put("received_date_time", now());
            step(c, task, 30, "接单", c.opt("comments"));
            c.message = "接单成功";
            return null;
        });
        b.user("CheckTaskV2/SetCheckTaskCompleted", c -> {
            Map<String, Object> task = task(c);
            checkReceiver(c, task);
            for (Object item : children(c, task, "check_task_item")) {
                if (((Map<?, ?>) item).get("check_result_content") == null) {
                    throw Call.fail("检查项「" + ((Map<?, ?>) item).get("item_content") + "」未填写");
                }
            }
            step(c, task, 40, "完成工单", c.opt("comments"));
            c.message = "工单已完成";
            return null;
        });
        b.user("CheckTaskV2/PostCheckTaskItem", c -> {
            Map<String, Object> task = task(c);
            checkReceiver(c, task);
            JsonElement list = c.json == null ? null : c.json.get("check_task_item_list");
            if (list == null || !list.isJsonArray()) {
                throw Call.fail("请填写检查项");
            }
            List<Object[]> results = new ArrayList<>();
            for (JsonElement e : (JsonArray) list) {
                JsonObject sent = e.getAsJsonObject();
                Map<String, Object> item = c.store.find(c.tenant().id, "check_task_item", text(sent, "check_task_item_id"));
                if (item == null || !task.get("check_task_id").equals(item.get("check_task_id"))) {
                    throw Call.fail("检查项不存在");
                }
                results.add(new Object[]{item, valid(item, text(sent, "check_result_content")), text(sent, "check_comments")});
            }
            for (Object[] r : results) {
                @SuppressWarnings("unchecked") Map<String, Object> item = (Map<String, Object>) r[0];
                item.put("check_result_content", r[1]);
                item.put("check_comments", r[2]);
                item.put("check_user_id", c.user.id);
                item.put("check_user_name", c.user.nickName);
                item.put("check_date_time", now());
            }
            c.message = "提交成功";
            return null;
        });
        b.user("Menu/GetAppAllowMenuListByUserId", c -> {
            String tenantId = c.tenant().id;
            if (!c.user.id.equals(c.need("user_id", "请先登录"))) {
                throw Call.fail("只能查看自己的菜单");
            }
            boolean admin = admin(c);
            List<Object> menus = new ArrayList<>();
            for (Map<String, Object> menu : c.store.rows(tenantId, "menu")) {
                if (admin || !Boolean.TRUE.equals(menu.get("admin_only"))) {
                    String list = BADGES.get(menu.get("module"));
                    menus.add(Store.row("module", menu.get("module"), "name", menu.get("name"),
                            "checked_count", list == null ? 0 : list(c, list).size()));
                }
            }
            return menus;
        });
        b.user("EquipmentV2/GetStateList", c -> {
            c.tenant();
            return c.store.init.get("equipment_state_list");
        });
    }

    /** The orders of the list for the user, newest first. */
    static List<Object> list(Call c, String path) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> task : c.store.rows(c.tenant().id, "check_task")) {
            if (LISTS.get(path).test(c, task)) {
                list.add(0, out(c, task));
            }
        }
        return list;
    }

    /** The order named by check_task_id, which the user must be allowed to see. */
    static Map<String, Object> task(Call c) {
        Map<String, Object> task = c.store.find(c.tenant().id, "check_task", c.need("check_task_id", "请选择工单"));
        if (task == null) {
            throw Call.fail("工单不存在");
        }
        if (!visible(c, task)) {
            throw Call.fail("无权查看该工单");
        }
        return task;
    }

    /** An order with its names, dates, state and what the user may do with it now. */
    static Map<String, Object> out(Call c, Map<String, Object> task) {
        Map<String, Object> row = new LinkedHashMap<>(task);
        for (String key : new String[]{"task_biz_type", "target_type", "dispatch_mode"}) {
            row.put(key, num(task.get(key)));
        }
        row.put("status_desc", STATUS.get(status(task)));
        row.put("start_date_time", task.get("plan_start_date_time"));
        row.put("end_date_time", task.get("plan_end_date_time"));
        row.put("created_date_time", task.get("task_created_date_time"));
        row.put("biz_action_type", num(task.get("target_type")));
        row.put("template_name", name(c, "template", task.get("template_id"), "template_name"));
        row.put("owner_team_name", name(c, "team", task.get("owner_team_id"), "team_name"));
        row.put("equipment_name", name(c, "equipment", task.get("equipment_id"), "equipment_name"));
        row.put("equipment_location_name", name(c, "equipment_location", task.get("equipment_location_id"), "location_name"));
        row.put("fault_name", name(c, "fault", task.get("fault_id"), "fault_name"));
        Store.User owner = task.get("owner_user_id") == null ? null : c.store.users.get(task.get("owner_user_id"));
        row.put("owner_user_name", owner == null ? null : owner.nickName);
        int status = status(task);
        boolean receiver = c.user.id.equals(task.get("received_user_id"));
        row.put("current_is_allow_dispatch", status == 10 && mayDispatch(c, task) ? 1 : 0);
        row.put("current_is_allow_redispatch", status == 20 && mayDispatch(c, task) ? 1 : 0);
        row.put("current_is_allow_receive", mayReceive(c, task) ? 1 : 0);
        row.put("current_is_allow_complete", status == 30 && receiver ? 1 : 0);
        row.put("current_is_allow_edit", status == 30 && receiver ? 1 : 0);
        row.put("current_is_allow_rate", status == 40 && c.user.id.equals(task.get("created_user_id")) ? 1 : 0);
        return row;
    }

    /** Sets the order's owner (a member, or the pool of a team or of everyone) and adds the dispatch step. */
    static void dispatched(Call c, Map<String, Object> task, int mode, String teamId, String userId, String comments) {
        checkOwner(c, mode, teamId, userId);
        task.put("dispatch_mode", String.valueOf(mode)); // kept as sent, like the fields CreateCheckTask stores
        task.put("owner_team_id", teamId == null ? "" : teamId);
        task.put("owner_user_id", mode == 1 ? userId : "");
        task.put("dispatch_user_id", c.user.id);
        task.put("dispatch_user_name", c.user.nickName);
        task.put("dispatch_date_time", now());
        task.put("dispatch_comments", comments);
        step(c, task, 20, mode == 1 ? "派给负责人" : "派单到工单池", comments);
    }

    static Object name(Call c, String kind, Object id, String key) {
        Map<String, Object> ref = c.store.find(c.tenant().id, kind, id);
        return ref == null ? null : ref.get(key);
    }

    /** The team must exist; a member owner must be an approved member, of the team when one is set. */
    static void checkOwner(Call c, int mode, String teamId, String userId) {
        String tenantId = c.tenant().id;
        if (teamId != null && c.store.find(tenantId, "team", teamId) == null) {
            throw Call.fail("班组不存在");
        }
        if (mode == 1) {
            Store.Member m = userId == null ? null : c.store.member(tenantId, userId);
            if (m == null || m.auditState != 1) {
                throw Call.fail(userId == null ? "请选择负责人" : "人员不是本组织成员");
            }
            if (teamId != null && !inTeam(c, teamId, userId)) {
                throw Call.fail("负责人不在该班组");
            }
        }
    }

    static void step(Call c, Map<String, Object> task, int code, String description, String comments) {
        task.put("status", code);
        c.store.add(c.tenant().id, "check_task_step", Store.row("check_task_id", task.get("check_task_id"), "step_code", code,
                "step_description", description, "step_comments", comments, "step_user_id", c.user.id,
                "step_user_name", c.user.nickName, "step_date_time", now()));
    }

    static void checkReceiver(Call c, Map<String, Object> task) {
        if (status(task) != 30) {
            throw Call.fail(status(task) < 30 ? "工单尚未接单" : "工单已完成");
        }
        if (!c.user.id.equals(task.get("received_user_id"))) {
            throw Call.fail("只有接单人可以处理该工单");
        }
    }

    /** The content of an item's result, checked against its control: an option id, or a date and time. */
    static String valid(Map<String, Object> item, String content) {
        if (content == null) {
            return null;
        }
        String type = String.valueOf(item.get("control_type"));
        boolean ok = true;
        if (type.equals("radio") || type.equals("checkbox")) {
            ok = ((List<?>) item.get("item_control_data_source_list")).stream()
                    .anyMatch(o -> content.equals(((Map<?, ?>) o).get("check_task_item_control_data_source_id")));
        } else if (type.equals("date")) {
            try {
                LocalDateTime.parse(content, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            } catch (DateTimeParseException e) {
                ok = false;
            }
        }
        if (!ok) {
            throw Call.fail("检查项「" + item.get("item_content") + "」的结果无效");
        }
        return content;
    }

    /** Copies of the order's rows of a kind (steps, items) in their order. */
    static List<Object> children(Call c, Map<String, Object> task, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : c.store.rows(c.tenant().id, kind)) {
            if (task.get("check_task_id").equals(row.get("check_task_id"))) {
                rows.add(new LinkedHashMap<>(row));
            }
        }
        rows.sort(Comparator.comparingInt(r -> num(r.getOrDefault("display_order", 0))));
        return new ArrayList<>(rows);
    }

    /** The order's equipment or locations; one is completed once the order is, or all its items are filled. */
    static List<Object> targets(Call c, String kind) {
        Map<String, Object> task = task(c);
        boolean filled = children(c, task, "check_task_item").stream().allMatch(i -> ((Map<?, ?>) i).get("check_result_content") != null);
        List<Object> list = children(c, task, kind);
        for (Object row : list) {
            @SuppressWarnings("unchecked") Map<String, Object> target = (Map<String, Object>) row;
            target.put("completed_status", status(task) >= 40 || filled && !children(c, task, "check_task_item").isEmpty() ? 1 : 0);
        }
        return list;
    }

    static boolean admin(Call c) {
        return c.store.member(c.tenant().id, c.user.id).isAdmin == 1;
    }

    static boolean involved(Call c, Map<String, Object> task) {
        String me = c.user.id;
        return me.equals(task.get("created_user_id")) || me.equals(task.get("owner_user_id")) || me.equals(task.get("received_user_id"));
    }

    static boolean visible(Call c, Map<String, Object> task) {
        return admin(c) || involved(c, task) || mayReceive(c, task);
    }

    static boolean mayDispatch(Call c, Map<String, Object> task) {
        return admin(c) || c.user.id.equals(task.get("created_user_id"));
    }

    /** A dispatched order may be received by its owner or, in the pool, by anyone of its team (of the tenant without one). */
    static boolean mayReceive(Call c, Map<String, Object> task) {
        if (status(task) != 20) {
            return false;
        }
        Object team = task.get("owner_team_id");
        return num(task.get("dispatch_mode")) == 1 ? c.user.id.equals(task.get("owner_user_id"))
                : team == null || "".equals(team) || inTeam(c, team, c.user.id);
    }

    static boolean inTeam(Call c, Object teamId, String userId) {
        return c.store.rows(c.tenant().id, "team_user").stream().anyMatch(r -> teamId.equals(r.get("team_id")) && userId.equals(r.get("user_id")));
    }

    static int status(Map<String, Object> task) {
        return num(task.get("status"));
    }

    static int num(Object value) {
        return value == null || "".equals(value) ? 0 : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    static String now() {
        return LocalDateTime.now().format(Store.TIME);
    }
}
