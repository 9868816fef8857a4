package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend.
 * Tenant work data for the repair work order: faults, templates, teams, equipment classes,
 * equipment, the location tree, QR codes and CheckTaskV2/CreateCheckTask.
 */
class WorkApi {
    static void register(Backend b) {
        b.user("Fault/GetFaultList", c -> copies(c, "fault"));
        b.user("Template/GetTemplateList", c -> copies(c, "template"));
        b.user("Team/GetTeamList", c -> copies(c, "team"));
        b.user("Team/GetTeamUserListByTeamId", c -> {
            String tenantId = c.tenant().id;
            String teamId = c.need("team_id", "请选择班组");
            if (c.store.find(tenantId, "team", teamId) == null) {
                throw Call.fail("班组不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Store.User u : c.store.staff(tenantId)) {
                for (Map<String, Object> tu : c.store.rows(tenantId, "team_user")) {
                    if (teamId.equals(tu.get("team_id")) && u.id.equals(tu.get("user_id"))) {
                        list.add(Store.row("user_id", u.id, "name", u.nickName));
                    }
                }
            }
            return list;
        });
        b.user("EquipmentV2/GetClassList", c -> copies(c, "equipment_class"));
        b.user("EquipmentV2/GetEquipmentList", c -> equipmentList(c, c.tenant().id, null));
        b.user("EquipmentV2/GetEquipmentListByClassId", c -> equipmentList(c, c.tenant().id, c.need("equipment_class_id", "请选择设备类型")));
        b.user("EquipmentV2/GetLocationList", c -> {
            String tenantId = c.tenant().id;
            String parentId = c.opt("parent_id") != null ? c.opt("parent_id") : Store.ROOT;
            Map<String, Object> parent = c.store.find(tenantId, "equipment_location", parentId);
            if (parent == null && !Store.ROOT.equals(parentId)) {
                throw Call.fail("位置不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : c.store.rows(tenantId, "equipment_location")) {
                if (parentId.equals(row.get("parent_id"))) {
                    list.add(location(c, tenantId, row));
                }
            }
            list.sort(Comparator.comparing(row -> ((Number) row.getOrDefault("display_order", 0)).intValue()));
            return list;
        });
        b.user("QRCodeManager/ParseQRCode", c -> {
            String tenantId = c.tenant().id;
            String code = c.need("code", "二维码内容为空");
            for (Map<String, Object> e : c.store.rows(tenantId, "equipment")) {
                if (code.equals(e.get("qr_code"))) {
                    Map<String, Object> answer = equipmentRow(c, tenantId, e);
                    answer.put("action_type", 1);
                    answer.put("location_name", answer.get("equipment_location_name"));
                    return answer;
                }
            }
            for (Map<String, Object> loc : c.store.rows(tenantId, "equipment_location")) {
                if (code.equals(loc.get("qr_code"))) {
                    return Store.row("action_type", 3, "equipment_location_id", loc.get("equipment_location_id"),
                            "location_name", loc.get("location_name"), "equipment_location_name", loc.get("location_name"));
                }
            }
            for (Map<String, Object> task : c.store.rows(tenantId, "check_task")) {
                if (code.equals(task.get("qr_code"))) {
                    return Store.row("action_type", 5, "check_task_id", task.get("check_task_id"),
                            "task_biz_type", Integer.parseInt((String) task.get("task_biz_type")));
                }
            }
            throw Call.fail("无法识别的二维码");
        });
        b.user("CheckTaskV2/CreateCheckTask", c -> {
            String tenantId = c.tenant().id;
            int bizType = c.num("task_biz_type", 0);
            int dispatchMode = c.num("dispatch_mode", 0);
            if (bizType != 1 && bizType != 3 && bizType != 5 && bizType != 7) {
                throw Call.fail("工单类型错误");
            }
            if (dispatchMode != 0 && dispatchMode != 1 && dispatchMode != 3 && dispatchMode != 5) {
                throw Call.fail("派单方式错误");
            }
            String[][] refs = {{"template_id", "template", "模板"}, {"equipment_id", "equipment", "设备"},
                    {"equipment_location_id", "equipment_location", "位置"}, {"fault_id", "fault", "故障"},
                    {"owner_team_id", "team", "班组"}};
            for (String[] ref : refs) {
                if (c.opt(ref[0]) != null && c.store.find(tenantId, ref[1], c.opt(ref[0])) == null) {
                    throw Call.fail(ref[2] + "不存在");
                }
            }
            for (String key : new String[]{"owner_user_id", "apply_user_id"}) {
                Store.Member m = c.opt(key) == null ? null : c.store.member(tenantId, c.opt(key));
                if (c.opt(key) != null && (m == null || m.auditState != 1)) {
                    throw Call.fail("人员不是本组织成员");
                }
            }
            if (dispatchMode == 1 && c.opt("owner_user_id") == null) {
                throw Call.fail("请选择负责人");
            }
            Map<String, Object> task = c.store.add(tenantId, "check_task", c.all());
            task.put("tenant_id", tenantId);
            task.put("task_no", c.store.newTaskNo());
            task.put("qr_code", "task:" + task.get("check_task_id"));
            task.put("created_user_id", c.user.id);
            task.put("created_user_name", c.user.nickName);
            task.put("task_created_date_time", LocalDateTime.now().format(Store.TIME));
            c.message = "创建成功";
            return Store.row("check_task_id", task.get("check_task_id"), "task_no", task.get("task_no"));
        });
    }

    /** Copies of a kind's rows in the caller's tenant. */
    static List<Object> copies(Call c, String kind) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> row : c.store.rows(c.tenant().id, kind)) {
            list.add(new LinkedHashMap<>(row));
        }
        return list;
    }

    /** The tenant's equipment (of one class, when classId is set), with class and location names. */
    static List<Object> equipmentList(Call c, String tenantId, String classId) {
        if (classId != null && c.store.find(tenantId, "equipment_class", classId) == null) {
            throw Call.fail("设备类型不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> e : c.store.rows(tenantId, "equipment")) {
            if (classId == null || classId.equals(e.get("equipment_class_id"))) {
                list.add(equipmentRow(c, tenantId, e));
            }
        }
        return list;
    }

    static Map<String, Object> equipmentRow(Call c, String tenantId, Map<String, Object> e) {
        Map<String, Object> row = new LinkedHashMap<>(e);
        Map<String, Object> type = c.store.find(tenantId, "equipment_class", e.get("equipment_class_id"));
        Map<String, Object> loc = c.store.find(tenantId, "equipment_location", e.get("equipment_location_id"));
        row.put("equipment_class_name", type == null ? "" : type.get("name"));
        row.put("equipment_location_name", loc == null ? "" : loc.get("location_name"));
        row.put("equipment_attachment_url", EquipmentApi.firstImage(c, tenantId, e));
        return row;
    }

    static Map<String, Object> location(Call c, String tenantId, Map<String, Object> row) {
        Map<String, Object> answer = new LinkedHashMap<>(row);
        Map<String, Object> parent = c.store.find(tenantId, "equipment_location", row.get("parent_id"));
        int children = 0;
        for (Map<String, Object> other : c.store.rows(tenantId, "equipment_location")) {
            children += row.get("equipment_location_id").equals(other.get("parent_id")) ? 1 : 0;
        }
        answer.put("haschild", children > 0 ? 1 : 0);
        answer.put("parent_location_name", parent == null ? "" : parent.get("location_name"));
        return answer;
    }
}
