package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend.
 * Spare parts: categories, units, warehouses and the parts. A part's stock is kept per
 * warehouse in rows of kind "spare_part_stock" {spare_part_id, warehouse_id, quantity} (the stock
 * bills change them); a part is answered with the sum as quantity and, while its stock warning is on,
 * is_stock_state 3 below min_quantity, 1 above max_quantity, else 2.
 */
class SpareApi {
    static final String NONE = Store.ROOT;

    static void register(Backend b) {
        named(b, "SparePartCategory/GetSparePartCategoryList", "SparePartCategory/CreateSparePartCategory",
                "SparePartCategory/EditSparePartCategory", "SparePartCategory/DeleteSparePartCategory", "spare_part_category", "备件分类");
        named(b, "Unit/GetUnitList", "Unit/CreateUnit", "Unit/EditUnit", "Unit/DeleteUnit", "unit", "单位");
        named(b, "Warehouse/GetWarehouseList", "Warehouse/CreateWarehouse", "Warehouse/EditWarehouse", "Warehouse/DeleteWarehouse", "warehouse", "仓库");
        b.user("SparePart/GetSparePartList", c -> {
            String tenantId = c.tenant().id;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> part : c.store.rows(tenantId, "spare_part")) {
                list.add(out(c, tenantId, part));
            }
            return list;
        });
        b.user("SparePart/GetSparePart", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> answer = out(c, tenantId, part(c, tenantId));
            List<Object> photos = new ArrayList<>();
            for (Map<String, Object> item : c.store.rows(tenantId, "attachment_item")) {
                if (item.get("attachment_id").equals(answer.get("attachment_id"))) {
                    photos.add(new LinkedHashMap<>(item));
                }
            }
            answer.put("sparepart_attachment_list", photos);
            return answer;
        });
        b.user("SparePart/CreateSparePart", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> part = fill(c, tenantId, Store.row("state", 1, "display_order", 0), null);
            c.store.add(tenantId, "spare_part", part);
            c.message = "添加成功";
            return Store.row("spare_part_id", part.get("spare_part_id"));
        });
        b.user("SparePart/EditSparePart", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> part = part(c, tenantId);
            part.putAll(fill(c, tenantId, new LinkedHashMap<>(part), part.get("spare_part_id")));
            c.message = "保存成功";
            return null;
        });
        b.user("SparePart/DeleteSparePart", c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> part = part(c, tenantId);
            c.store.rows(tenantId, "spare_part").remove(part);
            c.store.rows(tenantId, "spare_part_stock").removeIf(s -> part.get("spare_part_id").equals(s.get("spare_part_id")));
            c.message = "删除成功";
            return null;
        });
    }

    /** List, create, rename and delete of a kind of named rows (KIND_id, KIND_name), names unique in the tenant. */
    static void named(Backend b, String list, String create, String edit, String delete, String kind, String label) {
        b.user(list, c -> WorkApi.copies(c, kind));
        b.user(create, c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> row = c.store.add(tenantId, kind, Store.row(kind + "_name", freeName(c, tenantId, kind, label, null)));
            c.message = "添加成功";
            return Store.row(kind + "_id", row.get(kind + "_id"));
        });
        b.user(edit, c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> row = named(c, tenantId, kind, label);
            String name = freeName(c, tenantId, kind, label, row);
            for (Map<String, Object> part : c.store.rows(tenantId, "spare_part")) {
                if (kind.equals("unit") && row.get("unit_name").equals(part.get("unit"))) {
                    part.put("unit", name);
                }
            }
            row.put(kind + "_name", name);
            c.message = "保存成功";
            return null;
        });
        b.user(delete, c -> {
            String tenantId = c.tenant().id;
            Map<String, Object> row = named(c, tenantId, kind, label);
            for (Map<String, Object> part : c.store.rows(tenantId, "spare_part")) {
                if (row.get(kind + "_id").equals(part.get(kind + "_id")) || kind.equals("unit") && row.get("unit_name").equals(part.get("unit"))) {
                    throw Call.fail("该" + label + "已被备件使用，不能删除");
                }
            }
            for (Map<String, Object> stock : c.store.rows(tenantId, "spare_part_stock")) {
                if (row.get(kind + "_id").equals(stock.get(kind + "_id")) && ((Number) stock.get("quantity")).intValue() != 0) {
                    throw Call.fail("该" + label + "还有库存，不能删除");
                }
            }
            c.store.rows(tenantId, kind).remove(row);
            c.message = "删除成功";
            return null;
        });
    }

    static Map<String, Object> named(Call c, String tenantId, String kind, String label) {
        Map<String, Object> row = c.store.find(tenantId, kind, c.need(kind + "_id", "请选择" + label));
        if (row == null) {
            throw Call.fail(label + "不存在");
        }
        return row;
    }

    static String freeName(Call c, String tenantId, String kind, String label, Map<String, Object> self) {
        String name = c.need(kind + "_name", label + "名称不能为空");
        for (Map<String, Object> row : c.store.rows(tenantId, kind)) {
            if (row != self && name.equals(row.get(kind + "_name"))) {
                throw Call.fail(label + "名称已存在");
            }
        }
        return name;
    }

    static Map<String, Object> part(Call c, String tenantId) {
        Map<String, Object> part = c.store.find(tenantId, "spare_part", c.need("spare_part_id", "请选择备件"));
        if (part == null) {
            throw Call.fail("备件不存在");
        }
        return part;
    }

    /** The part's fields from the request (create or edit), checked; partId is the part being edited. */
    static Map<String, Object> fill(Call c, String tenantId, Map<String, Object> part, Object partId) {
        part.put("name", c.need("name", "备件名称不能为空"));
        for (String key : new String[]{"spec", "manufacturer", "vendor_name", "replacement_cycle", "description"}) {
            part.put(key, c.opt(key) == null ? "" : c.opt(key));
        }
        String no = c.opt("spare_part_no");
        for (Map<String, Object> other : c.store.rows(tenantId, "spare_part")) {
            if (no != null && no.equals(other.get("spare_part_no")) && !other.get("spare_part_id").equals(partId)) {
                throw Call.fail("备件编码已存在");
            }
        }
        part.put("spare_part_no", no == null ? "" : no);
        String categoryId = c.opt("spare_part_category_id");
        if (categoryId != null && c.store.find(tenantId, "spare_part_category", categoryId) == null) {
            throw Call.fail("备件分类不存在");
        }
        part.put("spare_part_category_id", categoryId);
        String unit = c.opt("unit");
        if (unit != null && c.store.rows(tenantId, "unit").stream().noneMatch(u -> unit.equals(u.get("unit_name")))) {
            throw Call.fail("单位不存在");
        }
        part.put("unit", unit == null ? "" : unit);
        String attachmentId = c.opt("attachment_id") == null || NONE.equals(c.opt("attachment_id")) ? null : c.opt("attachment_id");
        if (attachmentId != null && c.store.rows(tenantId, "attachment_item").stream().noneMatch(i -> attachmentId.equals(i.get("attachment_id")))) {
            throw Call.fail("附件不存在");
        }
        part.put("attachment_id", attachmentId);
        try {
            part.put("purchase_price", c.opt("purchase_price") == null ? 0.0 : Double.parseDouble(c.opt("purchase_price")));
        } catch (NumberFormatException e) {
            throw Call.fail("采购价格格式错误");
        }
        int warn = c.num("is_open_stock_warn", 0);
        part.put("is_open_stock_warn", warn == 1 ? 1 : 0);
        part.put("min_quantity", c.num("min_quantity", 0));
        part.put("max_quantity", c.num("max_quantity", 0));
        if (warn == 1 && (c.opt("min_quantity") == null || c.opt("max_quantity") == null)) {
            throw Call.fail("请输入最小和最大库存");
        }
        if (warn == 1 && c.num("min_quantity", 0) > c.num("max_quantity", 0)) {
            throw Call.fail("最小库存不能大于最大库存");
        }
        return part;
    }

    /** A part as answered: its fields, category name, first photo, stock summed over the warehouses and stock state. */
    static Map<String, Object> out(Call c, String tenantId, Map<String, Object> part) {
        Map<String, Object> answer = new LinkedHashMap<>(part);
        Map<String, Object> category = c.store.find(tenantId, "spare_part_category", part.get("spare_part_category_id"));
        answer.put("spare_part_category_name", category == null ? "" : category.get("spare_part_category_name"));
        answer.put("attachment_id", part.get("attachment_id") == null ? NONE : part.get("attachment_id"));
        answer.put("sparepart_attachment_url", "");
        for (Map<String, Object> item : c.store.rows(tenantId, "attachment_item")) {
            if (item.get("attachment_id").equals(part.get("attachment_id"))) {
                answer.put("sparepart_attachment_url", item.get("file_url"));
                break;
            }
        }
        int quantity = 0;
        for (Map<String, Object> stock : c.store.rows(tenantId, "spare_part_stock")) {
            if (part.get("spare_part_id").equals(stock.get("spare_part_id"))) {
                quantity += ((Number) stock.get("quantity")).intValue();
            }
        }
        answer.put("quantity", quantity);
        boolean warn = Integer.valueOf(1).equals(part.get("is_open_stock_warn"));
        answer.put("is_stock_state", warn && quantity < (Integer) part.get("min_quantity") ? 3
                : warn && quantity > (Integer) part.get("max_quantity") ? 1 : 2);
        return answer;
    }
}
