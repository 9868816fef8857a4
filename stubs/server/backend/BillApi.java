/*
 * register sets up the customer and supplier routes through partner, which reuses the WorkApi and
 * SpareApi helpers, and the bill routes, which check requests with fill and move stock with stock.
 * stock first turns old and new lines into signed changes and sums them per part and warehouse in
 * an identity map. It checks the totals and only then writes, adding rows that did not exist, so a
 * refusal leaves stock as it was. For example, editing an in-bill of 5 units down to 3 gives
 * changes -5 and +3, so the stock row drops by 2 and is refused if it held fewer than 2. Edit
 * builds the new bill on a copy of the old one and copies the fields back only after stock
 * succeeds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend.
 * Customers and suppliers, and the stock bills. A bill of type 1 (in) adds the
 * actual quantity of each line to the part's spare_part_stock row of its warehouse; types 3 (out) and
 * 5 (claim) take it away, refused where the stock would fall below zero. Editing a bill takes its old
 * lines back before the new ones count; deleting takes them back.
 */
class BillApi {

    static void register(Backend b) {
        partner(b, "Customer", "customer", "客户", "short_name", "contact", "contact_position", "phone", "address", "delivery_info", "description");
        partner(b, "Supplier", "supplier", "供应商", "contact", "phone", "address", "description");
        String kind = "spare_part_bill_out_in";
        b.user("SparePartBillOutIn/GetSparePartBillOutInList", c -> {
            String tenantId = c.tenant().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> bill : c.store.rows(tenantId, kind)) {
                if (String.valueOf(bill.get("type")).equals(c.opt("type"))) {
                    list.add(out(c, tenantId, bill));
                }
            }
            return list;
        });
        b.user("SparePartBillOutIn/GetSparePartBillOutIn", c -> out(c, c.tenant().id, bill(c, c.tenant().id)));
        b.user("SparePartBillOutIn/CreateSparePartBillOutIn", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> bill = fill(c, tenantId, new LinkedHashMap<>());
            stock(c, tenantId, null, bill);
            bill.put("created_date_time", LocalDateTime.now().format(Store.TIME));
            c.store.add(tenantId, kind, bill);
            c.message = "添加成功";
            return Store.row(kind + "_id", bill.get(kind + "_id"));
        });
        b.user("SparePartBillOutIn/EditSparePartBillOutIn", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> bill = bill(c, tenantId);
            Map<String, Object> edited = fill(c, tenantId, new LinkedHashMap<>(bill));
            stock(c, tenantId, bill, edited);
            bill.putAll(edited);
            c.message = "保存成功";
            return null;
        });
        b.user("SparePartBillOutIn/DeleteSparePartBillOutIn", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> bill = bill(c, tenantId);
            stock(c, tenantId, bill, null);
            c.store.rows(tenantId, kind).remove(bill);
            c.message = "删除成功";
            return null;
        });
    }

    static Map<String, Object> bill(Call c, String tenantId) {
        Map<String, Object> bill = c.store.find(tenantId, "spare_part_bill_out_in", c.need("spare_part_bill_out_in_id", "请选择单据"));
        if (bill == null) {
            throw Call.fail("单据不存在");
        }
        return bill;
    }

    /** The bill's fields and lines from the JSON request, checked. */
    static Map<String, Object> fill(Call c, String tenantId, Map<String, Object> bill) {
        int type = c.num("type", 0);
        if (type != 1 && type != 3 && type != 5) {
            throw Call.fail("单据类型错误");
        }
        bill.put("type", type);
        if (c.store.find(tenantId, "warehouse", c.need("warehouse_id", "请选择仓库")) == null) {
            throw Call.fail("仓库不存在");
        }
        bill.put("warehouse_id", c.opt("warehouse_id"));
        if (c.num("biz_type", 0) / 100 != type) {
            throw Call.fail("请选择业务类型");
        }
        bill.put("biz_type", c.num("biz_type", 0));
        bill.put("use_type", c.num("use_type", type));
        bill.put("is_give_back", c.num("is_give_back", 0));
        bill.put("bill_date", c.opt("bill_date") == null ? LocalDateTime.now().format(Store.DAY) : c.opt("bill_date"));
        String no = c.opt("bill_out_in_no");
        bill.put("bill_out_in_no", no != null ? no : (type == 1 ? "RK" : type == 3 ? "CK" : "LY")
                + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS")));
        fill(c, bill, "operator_user_name", "department_name", "vendor_name", "customer_name", "description",
                "apply_user_name", "biz_no", "plan_give_back_date");
        List<Map<String, Object>> lines = new ArrayList<>();
        JsonArray items = c.json == null || !(c.json.get("SparePartBillOutInItemList") instanceof JsonArray) ? new JsonArray()
                : c.json.getAsJsonArray("SparePartBillOutInItemList");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            Map<String, Object> part = c.store.find(tenantId, "spare_part", item.has("spare_part_id") ? item.get("spare_part_id").getAsString() : null);
            if (part == null) {
                throw Call.fail("备件不存在");
            }
            int quantity = item.has("actual_quantity") ? item.get("actual_quantity").getAsInt() : 0;
            if (quantity <= 0) {
                throw Call.fail("备件数量必须大于0");
            }
            lines.add(Store.row("spare_part_bill_out_in_item_id", java.util.UUID.randomUUID().toString(),
                    "spare_part_id", part.get("spare_part_id"), "spare_part_name", part.get("name"), "spare_part_no", part.get("spare_part_no"),
                    "unit", part.get("unit"), "apply_quantity", quantity, "actual_quantity", quantity, "quantity", quantity));
        }
        if (lines.isEmpty()) {
            throw Call.fail("请添加备件");
        }
        bill.put("SparePartBillOutInItemList", lines);
        return bill;
    }

    /** Takes the old bill's lines back from the stock and counts the new bill's in (either may be null); all or none. */
    @SuppressWarnings("unchecked")
    static void stock(Call c, String tenantId, Map<String, Object> old, Map<String, Object> bill) {
        Map<Map<String, Object>, Integer> changed = new java.util.IdentityHashMap<>();
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> b : new Map[]{old, bill}) {
            for (Map<String, Object> line : b == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) b.get("SparePartBillOutInItemList")) {
                int sign = (Integer.valueOf(1).equals(b.get("type")) ? 1 : -1) * (b == old ? -1 : 1);
                lines.add(Store.row("spare_part_id", line.get("spare_part_id"), "spare_part_name", line.get("spare_part_name"),
                        "warehouse_id", b.get("warehouse_id"), "change", sign * (Integer) line.get("actual_quantity")));
            }
        }
        for (Map<String, Object> line : lines) {
            Map<String, Object> row = null;
            for (Map<String, Object> s : c.store.rows(tenantId, "spare_part_stock")) {
                if (s.get("spare_part_id").equals(line.get("spare_part_id")) && s.get("warehouse_id").equals(line.get("warehouse_id"))) {
                    row = s;
                }
            }
            for (Map<String, Object> s : changed.keySet()) {
                if (s.get("spare_part_id").equals(line.get("spare_part_id")) && s.get("warehouse_id").equals(line.get("warehouse_id"))) {
                    row = s;
                }
            }
            if (row == null) {
                row = Store.row("spare_part_id", line.get("spare_part_id"), "warehouse_id", line.get("warehouse_id"), "quantity", 0);
            }
            changed.put(row, (changed.containsKey(row) ? changed.get(row) : ((Number) row.get("quantity")).intValue()) + (Integer) line.get("change"));
        }
        for (Map<String, Object> line : lines) {
            for (Map.Entry<Map<String, Object>, Integer> e : changed.entrySet()) {
                if (e.getValue() < 0 && e.getKey().get("spare_part_id").equals(line.get("spare_part_id"))) {
                    throw Call.fail(line.get("spare_part_name") + "库存不足");
                }
            }
        }
        for (Map.Entry<Map<String, Object>, Integer> e : changed.entrySet()) {
            if (!c.store.rows(tenantId, "spare_part_stock").contains(e.getKey())) {
                c.store.rows(tenantId, "spare_part_stock").add(e.getKey());
            }
            e.getKey().put("quantity", e.getValue());
        }
    }

    /** A bill as answered, with its warehouse name and creation time. */
    static Map<String, Object> out(Call c, String tenantId, Map<String, Object> bill) {
        Map<String, Object> answer = new LinkedHashMap<>(bill);
        Map<String, Object> warehouse = c.store.find(tenantId, "warehouse", bill.get("warehouse_id"));
        answer.put("warehouse_name", warehouse == null ? "" : warehouse.get("warehouse_name"));
        answer.put("str_created_date_time", bill.get("created_date_time"));
        return answer;
    }

    /** List, get, create, edit and delete of customers or suppliers (KIND_id, KIND_name required and unique, and the fields). */
    static void partner(Backend b, String area, String kind, String label, String... fields) {
        b.user(area + "/Get" + area + "List", c -> WorkApi.copies(c, kind));
        b.user(area + "/Get" + area, c -> SpareApi.named(c, c.tenant().id, kind, label));
        b.user(area + "/Create" + area, c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> row = Store.row("tenant_id", tenantId, kind + "_name", SpareApi.freeName(c, tenantId, kind, label, null));
            fill(c, row, fields);
            c.store.add(tenantId, kind, row);
            c.message = "添加成功";
            return Store.row(kind + "_id", row.get(kind + "_id"));
        });
        b.user(area + "/Edit" + area, c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> row = SpareApi.named(c, tenantId, kind, label);
            row.put(kind + "_name", SpareApi.freeName(c, tenantId, kind, label, row));
            fill(c, row, fields);
            c.message = "保存成功";
            return null;
        });
        b.user(area + "/Delete" + area, c -> {
            String tenantId = c.tenant().id;
            c.store.rows(tenantId, kind).remove(SpareApi.named(c, tenantId, kind, label));
            c.message = "删除成功";
            return null;
        });
    }

    static void fill(Call c, Map<String, Object> row, String... fields) {
        for (String key : fields) {
            row.put(key, c.opt(key) == null ? "" : c.opt(key));
        }
    }
}
