package backend;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend.
 * v1 repair tickets (Maintenance/*): a ticket moves 10 reported → 20 accepted → 30 repaired →
 * 40 confirmed (a rejected repair goes back to 20); each step checks the ticket's step and logs it.
 */
class RepairApi {
    static void register(Backend b) {
        b.user("Maintenance/CreateMaintenanceApply", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> e = EquipmentApi.equipment(c, tenantId, c.need("equipment_id", "请选择设备"));
            Map<String, Object> m = new LinkedHashMap<>(c.all());
            m.remove("tenant_id");
            for (String k : new String[]{"fault_type", "priority", "apply_equipment_state"}) {
                m.put(k, c.num(k, 0));
            }
            m.put("fault_description", c.need("fault_description", "请填写故障描述"));
            m.put("apply_user_id", c.user.id);
            m.put("apply_user_name", c.user.nickName);
            m.put("maintenance_no", String.format("WX%04d", c.store.rows(tenantId, "maintenance").size() + 1));
            m.put("equipment_id", e.get("equipment_id"));
            c.store.add(tenantId, "maintenance", m);
            step(c, tenantId, m, 10, "报修：" + m.get("fault_description"));
            c.message = "报修成功";
            return null;
        });
        b.user("Maintenance/GetMaintenanceList", c -> {
            String tenantId = c.tenant().id;
            int stepCode = c.num("step_code", 0);
            String equipmentId = c.opt("equipment_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : c.store.rows(tenantId, "maintenance")) {
                if ((stepCode == 0 || m.get("step_code").equals(stepCode)) && (equipmentId == null || equipmentId.equals(m.get("equipment_id")))) {
                    list.add(ticket(c, tenantId, m));
                }
            }
            return list;
        });
        b.user("Maintenance/GetMaintenance", c -> {
            Map<String, Object> row = ticket(c, c.tenant().id, maintenance(c, c.tenant().id, 0));
            if (row.get("repair_attachment_id") == null) {
                // the group the repair photos are uploaded into, stored with RepairPost
                row.put("repair_attachment_id", c.store.issue());
            }
            return row;
        });
        b.user("Maintenance/GetMaintenanceStepList", c -> {
            String tenantId = c.tenant().id;
            Object id = maintenance(c, tenantId, 0).get("maintenance_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : c.store.rows(tenantId, "maintenance_step")) {
                if (id.equals(s.get("maintenance_id"))) {
                    list.add(s);
                }
            }
            return list;
        });
        b.user("Maintenance/AcceptMaintenanceApply", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> m = maintenance(c, tenantId, 10);
            m.put("accepted_state", c.num("accepted_state", 0));
            m.put("accepted_user_id", c.need("accepted_user_id", "请选择维修人员"));
            m.put("accepted_user_name", c.p("accepted_user_name"));
            m.put("accepted_date_time", LocalDateTime.now().format(Store.TIME));
            m.put("accepted_description", c.p("accepted_description"));
            step(c, tenantId, m, 20, "受理，维修人员：" + m.get("accepted_user_name"));
            c.message = "受理成功";
            return null;
        });
        b.user("Maintenance/RepairPost", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> m = maintenance(c, tenantId, 20);
            for (String k : new String[]{"repair_start_date_time", "repair_end_date_time", "repair_times", "repair_attachment_id"}) {
                m.put(k, c.p(k));
            }
            m.put("repair_content", c.need("repair_content", "请填写维修内容"));
            m.put("repair_user_id", c.user.id);
            m.put("repair_user_name", c.user.nickName);
            step(c, tenantId, m, 30, "维修完成：" + m.get("repair_content"));
            c.message = "提交成功";
            return null;
        });
        b.user("Maintenance/AuditPost", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> m = maintenance(c, tenantId, 30);
            int state = c.num("audit_state", 0);
            m.put("audit_state", state);
            m.put("audit_user_id", c.user.id);
            m.put("audit_user_name", c.user.nickName);
            m.put("audit_opinion", c.p("audit_opinion"));
            m.put("audit_date_time", LocalDateTime.now().format(Store.TIME));
            step(c, tenantId, m, state == 1 ? 40 : 20, (state == 1 ? "确认完成" : "驳回重修") + (c.opt("audit_opinion") == null ? "" : "：" + c.p("audit_opinion")));
            m.put("is_completed", state == 1 ? 1 : 0);
            c.message = "提交成功";
            return null;
        });
        b.user("Maintenance/DeleteMaintenance", c -> {
            String tenantId = c.tenant().id;
            c.store.rows(tenantId, "maintenance").remove(maintenance(c, tenantId, 0));
            c.message = "删除成功";
            return null;
        });
    }

    /** The ticket named by maintenance_id; refused unless it is at the given step (0: any). */
    static Map<String, Object> maintenance(Call c, String tenantId, int atStep) {
        Map<String, Object> m = c.store.find(tenantId, "maintenance", c.need("maintenance_id", "维修单不存在"));
        if (m == null) {
            throw Call.fail("维修单不存在");
        }
        if (atStep != 0 && !m.get("step_code").equals(atStep)) {
            throw Call.fail("维修单状态已变更");
        }
        return m;
    }

    static void step(Call c, String tenantId, Map<String, Object> m, int code, String description) {
        m.put("step_code", code);
        m.put("step_description", description);
        String now = LocalDateTime.now().format(Store.TIME);
        if (code == 10) {
            m.put("apply_date_time", now);
        }
        c.store.add(tenantId, "maintenance_step", Store.row("maintenance_id", m.get("maintenance_id"), "step_code", code,
                "step_description", description, "step_date_time", now, "step_user_name", c.user.nickName));
    }

    static Map<String, Object> ticket(Call c, String tenantId, Map<String, Object> m) {
        Map<String, Object> row = new LinkedHashMap<>(m);
        Map<String, Object> e = c.store.find(tenantId, "equipment", m.get("equipment_id"));
        if (e != null) {
            Map<String, Object> eq = WorkApi.equipmentRow(c, tenantId, e);
            row.put("equipment_name", eq.get("equipment_name"));
            row.put("equipment_no", eq.get("equipment_no"));
            row.put("location_name", eq.get("equipment_location_name"));
            row.put("equipment_file_url", eq.get("equipment_attachment_url"));
        }
        row.put("apply_attachment_list", EquipmentApi.images(c, tenantId, m.get("apply_attachment_id")));
        row.put("repair_attachment_list", EquipmentApi.images(c, tenantId, m.get("repair_attachment_id")));
        return row;
    }
}
