package backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend.
 * Inspection items (Item/*, rows "item" of an equipment class, flagged for spot check, patrol and
 * maintenance), schemes (Scheme/*, rows "scheme" with their items as "scheme_item" rows) and plans
 * (Plan/*, rows "plan" that keep their scheme, owner, dates and cycle, with the equipment they cover
 * as "plan_equipment" rows). Reads need a member of the tenant, writes its admin.
 */
class InspectionApi {
    static final List<String> ITEM_TEXTS = Arrays.asList("part", "item_content", "item_standard", "item_method", "item_tool", "unit", "description");
    static final List<String> ITEM_NUMBERS = Arrays.asList("is_daily_item", "is_patrol_item", "is_maintenance_item", "cycle", "cycle_type",
            "check_type", "val_min", "val_max", "is_auto_check", "is_must_take_photo", "state", "display_order");

    static void register(Backend b) {
        b.user("Item/GetItemList", c -> {
            String tenantId = c.tenant().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> item : c.store.rows(tenantId, "item")) {
                list.add(item(c, tenantId, item));
            }
            return list;
        });
        b.user("Item/GetItem", c -> {
            String tenantId = c.tenant().id;
            return item(c, tenantId, find(c, tenantId, "item", "检查项目"));
        });
        b.user("Item/CreateItem", c -> {
            String tenantId = admin(c);
            Map<String, Object> item = new LinkedHashMap<>();
            fillItem(c, tenantId, item);
            c.store.add(tenantId, "item", item);
            c.message = "添加成功";
            return null;
        });
        b.user("Item/EditItem", c -> {
            String tenantId = admin(c);
            Map<String, Object> item = find(c, tenantId, "item", "检查项目");
            Map<String, Object> edited = new LinkedHashMap<>(item);
            fillItem(c, tenantId, edited);
            item.putAll(edited);
            c.message = "保存成功";
            return null;
        });
        b.user("Item/DeleteItem", c -> {
            String tenantId = admin(c);
            Map<String, Object> item = find(c, tenantId, "item", "检查项目");
            c.store.rows(tenantId, "item").remove(item);
            c.store.rows(tenantId, "scheme_item").removeIf(r -> item.get("item_id").equals(r.get("item_id")));
            c.message = "删除成功";
            return null;
        });

        b.user("Scheme/GetSchemeList", c -> WorkApi.copies(c, "scheme"));
        b.user("Scheme/GetScheme", c -> {
            String tenantId = c.tenant().id;
            return new LinkedHashMap<>(find(c, tenantId, "scheme", "检查方案"));
        });
        b.user("Scheme/CreateScheme", c -> {
            String tenantId = admin(c);
            Map<String, Object> scheme = new LinkedHashMap<>();
            fillScheme(c, scheme);
            c.store.add(tenantId, "scheme", scheme);
            c.message = "创建成功";
            return Store.row("scheme_id", scheme.get("scheme_id"));
        });
        b.user("Scheme/EditScheme", c -> {
            String tenantId = admin(c);
            fillScheme(c, find(c, tenantId, "scheme", "检查方案"));
            c.message = "保存成功";
            return null;
        });
        b.user("Scheme/DeleteScheme", c -> {
            String tenantId = admin(c);
            Map<String, Object> scheme = find(c, tenantId, "scheme", "检查方案");
            for (Map<String, Object> plan : c.store.rows(tenantId, "plan")) {
                if (scheme.get("scheme_id").equals(plan.get("scheme_id"))) {
                    throw Call.fail("该方案已被检查计划“" + plan.get("plan_name") + "”使用，不能删除");
                }
            }
            c.store.rows(tenantId, "scheme").remove(scheme);
            c.store.rows(tenantId, "scheme_item").removeIf(r -> scheme.get("scheme_id").equals(r.get("scheme_id")));
            c.message = "删除成功";
            return null;
        });
        b.user("Scheme/GetSchemeItemList", c -> {
            String tenantId = c.tenant().id;
            Object schemeId = find(c, tenantId, "scheme", "检查方案").get("scheme_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> item : c.store.rows(tenantId, "item")) {
                if (linked(c, tenantId, "scheme_item", "scheme_id", schemeId, "item_id", item.get("item_id"))) {
                    list.add(item(c, tenantId, item));
                }
            }
            return list;
        });
        b.user("Scheme/GetSchemeRelateItemList", c -> {
            String tenantId = c.tenant().id;
            Object schemeId = find(c, tenantId, "scheme", "检查方案").get("scheme_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> item : c.store.rows(tenantId, "item")) {
                Map<String, Object> row = item(c, tenantId, item);
                row.put("checked_count", linked(c, tenantId, "scheme_item", "scheme_id", schemeId, "item_id", item.get("item_id")) ? 1 : 0);
                list.add(row);
            }
            return list;
        });
        b.user("Scheme/SetSchemeRelateItem", c -> {
            String tenantId = admin(c);
            Object schemeId = find(c, tenantId, "scheme", "检查方案").get("scheme_id");
            for (String itemId : ids(c, tenantId, "item_id_list", "item", "检查项目")) {
                if (!linked(c, tenantId, "scheme_item", "scheme_id", schemeId, "item_id", itemId)) {
                    c.store.add(tenantId, "scheme_item", Store.row("scheme_id", schemeId, "item_id", itemId));
                }
            }
            c.message = "添加成功";
            return null;
        });
        b.user("Scheme/RemoveSchemeRelateItem", c -> {
            String tenantId = admin(c);
            Object schemeId = find(c, tenantId, "scheme", "检查方案").get("scheme_id");
            List<String> itemIds = ids(c, tenantId, "item_id_list", "item", "检查项目");
            c.store.rows(tenantId, "scheme_item").removeIf(r -> schemeId.equals(r.get("scheme_id")) && itemIds.contains(r.get("item_id")));
            c.message = "移除成功";
            return null;
        });

        b.user("Plan/GetPlanList", c -> {
            String tenantId = c.tenant().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> plan : c.store.rows(tenantId, "plan")) {
                list.add(plan(c, tenantId, plan));
            }
            return list;
        });
        b.user("Plan/GetPlan", c -> {
            String tenantId = c.tenant().id;
            return plan(c, tenantId, find(c, tenantId, "plan", "检查计划"));
        });
        b.user("Plan/CreatePlan", c -> {
            String tenantId = admin(c);
            Map<String, Object> plan = new LinkedHashMap<>();
            fillPlan(c, tenantId, plan);
            c.store.add(tenantId, "plan", plan);
            c.message = "创建成功";
            return Store.row("plan_id", plan.get("plan_id"));
        });
        b.user("Plan/EditPlan", c -> {
            String tenantId = admin(c);
            Map<String, Object> plan = find(c, tenantId, "plan", "检查计划");
            Map<String, Object> edited = new LinkedHashMap<>(plan);
            fillPlan(c, tenantId, edited);
            plan.putAll(edited);
            c.message = "保存成功";
            return Store.row("plan_id", plan.get("plan_id"));
        });
        b.user("Plan/DeletePlan", c -> {
            String tenantId = admin(c);
            Map<String, Object> plan = find(c, tenantId, "plan", "检查计划");
            c.store.rows(tenantId, "plan").remove(plan);
            c.store.rows(tenantId, "plan_equipment").removeIf(r -> plan.get("plan_id").equals(r.get("plan_id")));
            c.message = "删除成功";
            return null;
        });
        b.user("Plan/GetPlanRelateEquipmentList", c -> {
            String tenantId = c.tenant().id;
            Object planId = find(c, tenantId, "plan", "检查计划").get("plan_id");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : c.store.rows(tenantId, "equipment")) {
                Map<String, Object> full = WorkApi.equipmentRow(c, tenantId, e);
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"equipment_id", "equipment_no", "equipment_name", "equipment_class_id",
                        "equipment_class_name", "equipment_location_name", "equipment_attachment_url"}) {
                    row.put(key, full.get(key));
                }
                row.put("checked_count", linked(c, tenantId, "plan_equipment", "plan_id", planId, "equipment_id", e.get("equipment_id")) ? 1 : 0);
                list.add(row);
            }
            return list;
        });
        b.user("Plan/SetPlanRelateEquipment", c -> {
            String tenantId = admin(c);
            Object planId = find(c, tenantId, "plan", "检查计划").get("plan_id");
            List<String> equipmentIds = ids(c, tenantId, "equipment_id_list", "equipment", "设备");
            c.store.rows(tenantId, "plan_equipment").removeIf(r -> planId.equals(r.get("plan_id")));
            for (String equipmentId : equipmentIds) {
                c.store.add(tenantId, "plan_equipment", Store.row("plan_id", planId, "equipment_id", equipmentId));
            }
            c.message = "保存成功";
            return null;
        });
    }

    static String admin(Call c) {
        return c.tenant(c.need("tenant_id", "请先选择组织"), true).id;
    }

    /** The row of the kind named by its KIND_id parameter. */
    static Map<String, Object> find(Call c, String tenantId, String kind, String what) {
        Map<String, Object> row = c.store.find(tenantId, kind, c.need(kind + "_id", "请选择" + what));
        if (row == null) {
            throw Call.fail(what + "不存在");
        }
        return row;
    }

    static boolean linked(Call c, String tenantId, String kind, String ownerKey, Object ownerId, String key, Object id) {
        for (Map<String, Object> r : c.store.rows(tenantId, kind)) {
            if (ownerId.equals(r.get(ownerKey)) && id.equals(r.get(key))) {
                return true;
            }
        }
        return false;
    }

    /** The ids of a repeated parameter (none when absent), each an existing row of the kind. */
    static List<String> ids(Call c, String tenantId, String key, String kind, String what) {
        List<String> ids = new ArrayList<>();
        for (String id : c.params.getOrDefault(key, new ArrayList<>())) {
            if (c.store.find(tenantId, kind, id) == null) {
                throw Call.fail(what + "不存在");
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    static Map<String, Object> item(Call c, String tenantId, Map<String, Object> item) {
        Map<String, Object> row = new LinkedHashMap<>(item);
        Map<String, Object> type = c.store.find(tenantId, "equipment_class", item.get("equipment_class_id"));
        row.put("equipment_class_name", type == null ? "" : type.get("name"));
        return row;
    }

    /** Item fields from the request over the row's; content, an existing class and one business are needed. */
    static void fillItem(Call c, String tenantId, Map<String, Object> item) {
        for (String key : ITEM_TEXTS) {
            if (c.p(key) != null) {
                item.put(key, c.p(key));
            }
        }
        for (String key : ITEM_NUMBERS) {
            if (c.opt(key) != null) {
                item.put(key, c.num(key, 0));
            }
        }
        if (c.opt("equipment_class_id") != null) {
            item.put("equipment_class_id", c.opt("equipment_class_id"));
        }
        if (item.get("item_content") == null || item.get("item_content").toString().trim().isEmpty()) {
            throw Call.fail("请输入检查项目名称");
        }
        if (item.get("equipment_class_id") == null || c.store.find(tenantId, "equipment_class", item.get("equipment_class_id")) == null) {
            throw Call.fail("请选择设备类型");
        }
        if (!one(item, "is_daily_item") && !one(item, "is_patrol_item") && !one(item, "is_maintenance_item")) {
            throw Call.fail("请至少选择一项适用业务");
        }
    }

    static void fillScheme(Call c, Map<String, Object> scheme) {
        scheme.put("scheme_name", c.need("scheme_name", "请输入方案的名称"));
        for (String key : new String[]{"is_daily_check", "is_patrol_check", "is_maintenance_check"}) {
            scheme.put(key, c.num(key, 0));
        }
        if (!one(scheme, "is_daily_check") && !one(scheme, "is_patrol_check") && !one(scheme, "is_maintenance_check")) {
            throw Call.fail("请选择方案适用的业务");
        }
        if (c.p("description") != null) {
            scheme.put("description", c.p("description"));
        }
    }

    static boolean one(Map<String, Object> row, String key) {
        return Integer.valueOf(1).equals(row.get(key));
    }

    /** Plan fields from the request: name, dates (end not before start), cycle, type, an existing scheme, a member as owner. */
    static void fillPlan(Call c, String tenantId, Map<String, Object> plan) {
        plan.put("plan_name", c.need("plan_name", "请输入计划名称"));
        LocalDate start = day(c, "plan_start_date_time", "请选择计划开始时间");
        LocalDate end = day(c, "plan_end_date_time", "请选择计划结束时间");
        if (end.isBefore(start)) {
            throw Call.fail("计划结束时间不能早于开始时间");
        }
        int cycleType = c.num("cycle_type", -1);
        int cycle = c.num("cycle", 0);
        if (!Arrays.asList(0, 1, 3, 5, 7).contains(cycleType)) {
            throw Call.fail("请选择循环次数");
        }
        if (cycleType != 0 && cycle <= 0) {
            throw Call.fail("请输入周期");
        }
        int bizType = c.num("biz_type", -1);
        if (bizType != 1 && bizType != 3 && bizType != 5) {
            throw Call.fail("请选择计划类型");
        }
        String schemeId = c.need("scheme_id", "请选择方案");
        if (c.store.find(tenantId, "scheme", schemeId) == null) {
            throw Call.fail("检查方案不存在");
        }
        String ownerId = c.opt("owner_user_id");
        Store.Member owner = ownerId == null ? null : c.store.member(tenantId, ownerId);
        if (ownerId != null && (owner == null || owner.auditState != 1)) {
            throw Call.fail("负责人不是本组织成员");
        }
        plan.put("plan_start_date_time", start.format(Store.DAY));
        plan.put("plan_end_date_time", end.format(Store.DAY));
        plan.put("cycle_type", cycleType);
        plan.put("cycle", cycleType == 0 ? 0 : cycle);
        plan.put("biz_type", bizType);
        plan.put("scheme_id", schemeId);
        if (ownerId != null) {
            plan.put("owner_user_id", ownerId);
            plan.put("owner_user_name", c.store.users.get(ownerId).nickName);
        }
        if (c.p("description") != null) {
            plan.put("description", c.p("description"));
        }
    }

    static LocalDate day(Call c, String key, String failMessage) {
        String value = c.need(key, failMessage);
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value, Store.DAY);
        } catch (DateTimeParseException e) {
            throw Call.fail("日期格式错误");
        }
    }

    static Map<String, Object> plan(Call c, String tenantId, Map<String, Object> plan) {
        Map<String, Object> row = new LinkedHashMap<>(plan);
        Map<String, Object> scheme = c.store.find(tenantId, "scheme", plan.get("scheme_id"));
        row.put("scheme_name", scheme == null ? "" : scheme.get("scheme_name"));
        return row;
    }
}
